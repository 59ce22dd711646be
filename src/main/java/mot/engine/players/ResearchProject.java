package mot.engine.players;

import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;

/**
 * A player's research of one technology: the work done so far towards its research cost.
 */
public class ResearchProject extends XMLBean
{
	private Technology technology;

	private Player player;

	private int work;

	/**
	 * Constructor.
	 */
	private ResearchProject()
	{
	}

	/**
	 * Constructor.
	 */
	public ResearchProject(Technology technology, Player player)
	{
		// Work starts at 0; the player sets carried-over work with setWork.
		this.technology = technology;
		this.player = player;
	}

	/**
	 * Access method.
	 */
	public Technology getTechnology()
	{
		return technology;
	}

	/**
	 * Access method.
	 */
	public int getWork()
	{
		return work;
	}

	/**
	 * Property Access method.
	 */
	public void setWork(int work)
	{
		this.work = work;
	}

	/**
	 * Adds work; when the work reaches the research cost the player discovers the technology and
	 * the work beyond the cost goes to the player's next project.
	 */
	public void addResearch(int more) throws ApplicationError
	{
		work += more;
		// For example, at cost 100, work 90 plus 25 gives 115: the technology is discovered and 15
		// starts the next project. At most one completion happens per call.
		if (work >= technology.getCostToResearch())
		{
			// The player replaces its project during this call, so this object is finished
			// afterwards.
			player.completeResearch(this, work - technology.getCostToResearch());
		}
	}

	/**
	 * The technology and the work done of its cost.
	 */
	public String getProjectDescription()
	{
		return technology.getFullNameSpaceSeperated() + " " + work + "/" + technology.getCostToResearch();
	}

	@Override
	protected String getElementName()
	{
		return "research-project";
	}
}
