/*
 * Pairs a player name string with one ResearchProjectVO; both are plain references set by the
 * constructor or by the setters.
 */
package mot.common.vo;

public class ResearchProjectUpdateVO implements ValueObject {

	private String player;
	private ResearchProjectVO project;

	public ResearchProjectUpdateVO() {

	}

	public ResearchProjectUpdateVO(String player, ResearchProjectVO project) {
		this.player = player;
		this.project = project;
	}

	/**
	 * Prints the project's description, or the text null when no project is set, so it does not
	 * throw on a missing project.
	 */
	@Override
	public String toString() {
		return "UserResearchProjectVO [" + ((project == null) ? "null" : project.getDescription()) + "]";
	}

	public String getPlayer() {
		return player;
	}

	public void setPlayer(String player) {
		this.player = player;
	}

	public ResearchProjectVO getProject() {
		return project;
	}

	public void setProject(ResearchProjectVO project) {
		this.project = project;
	}

}
