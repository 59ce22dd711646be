/*
 * Holds the data for a command that sets a project design on one or more named planets, along with
 * a repeat count and an all-idle flag. The single-planet constructor and `setPlanet` store the
 * name as a one-element array, so the data is always read through `getPlanets`. The no-argument
 * constructor and the setters let the fields be filled in one by one.
 */
package mot.common.command_delegates;

import mot.common.designs.ProjectDesign;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;

public class SetProjectCmdDeligate extends CommandDeligate
{
	private String[] planets;
	private ProjectDesign project;
	private int repeat;
	private boolean allIdle;

	/**
	 * Constructor.
	 */
	public SetProjectCmdDeligate()
	{
		super();
	}

	/**
	 * Constructor.
	 */
	public SetProjectCmdDeligate(String planet, ProjectDesign project, int repeat, boolean allIdle) throws ApplicationError
	{
		super();
		// Wrapping the single name lets callers treat one planet and many planets the same way.
		planets = new String[1];
		planets[0] = planet;
		this.project = project;
		this.repeat = repeat;
		this.allIdle = allIdle;
	}

	/**
	 * Constructor.
	 */
	public SetProjectCmdDeligate(String[] planets, ProjectDesign project, int repeat, boolean allIdle) throws ApplicationError
	{
		super();
		this.planets = planets;
		this.project = project;
		this.repeat = repeat;
		this.allIdle = allIdle;
	}

	/**
	 * Property Access method  
	 */
	public void setPlanet(String planet)
	{
		// Replaces any earlier planet list with a one-element array.
		planets = new String[1];
		planets[0] = planet;
	}
	
	/**
	 * Property Access method  
	 */
	public void setPlanets(String[] planets)
	{
		this.planets = planets;
	}
	
	/**
	 * Property Access method  
	 */
	public String[] getPlanets()
	{
		return planets;
	}


	/**
	 * Property Access method  
	 */
	public void setProject(ProjectDesign project)
	{
		this.project = project;
	}

	/**
	 * Property Access method  
	 */
	public ProjectDesign getProject()
	{
		return project;
	}

	/**
	 * Property Access method  
	 */
	public void setRepeat(int repeat)
	{
		this.repeat = repeat;
	}

	/**
	 * Property Access method  
	 */
	public int getRepeat()
	{
		return repeat;
	}

	/**
	 * Property Access method  
	 */
	public boolean isAllIdle()
	{
		return allIdle;
	}

	/**
	 * Property Access method  
	 */
	public void setAllIdle(boolean allIdle)
	{
		this.allIdle = allIdle;
	}

	/**
	 * Method to get the string name.
	 * @return String
	 */
	@Override
	public String toString()
	{
		// The text combines the sequence inherited from `CommandDeligate` with the planets and the
		// project.
		return ("SetProjectCmdDeligate " + getSequence() + " " + Comp.toString(planets) + " to " + project);
	}
}
