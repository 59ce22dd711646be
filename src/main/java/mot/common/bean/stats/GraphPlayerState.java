package mot.common.bean.stats;

import java.io.Serializable;

/**
 * Simple class to associate a graph with a player.  
 * 
 */
public class GraphPlayerState implements Serializable  
{
	private String playerName;
	private Graph graph;
	
	/**
	 * Constructor.
	 */
	public GraphPlayerState() 
	{
	}
	
	/**
	 * Constructor.
	 */
	public GraphPlayerState(String playerName, Graph graph)
	{
		// Holds the given graph itself, so later changes to it show through this state.
		this.playerName = playerName;
		this.graph = graph;
	}
	
	/**
	 * Property Access method  
	 */
	public String getPlayerName() 
	{
		return playerName;
	}
	
	/**
	 * Property Access method  
	 */
	public void setPlayerName(String playerName) 
	{
		this.playerName = playerName;
	}
	
	/**
	 * Property Access method  
	 */
	public Graph getGraph()
	{
		return graph;
	}
	
	/**
	 * Property Access method  
	 */
	public void setGraph(Graph graph)
	{
		this.graph = graph;
	}
	
}
