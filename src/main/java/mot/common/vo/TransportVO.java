/*
 * Extends MoveableOwnedObjectVO with a task description string and a one-character content code;
 * the three class constants give the codes for colonists, troops and a space station.
 */
package mot.common.vo;

import mot.common.bean.Location;

public class TransportVO extends MoveableOwnedObjectVO {

	public static char CONTENT_TYPE_COLONISTS = 'C';
	public static char CONTENT_TYPE_TROOPS = 'T';
	public static char CONTENT_TYPE_SPACE_STATION = 'S';

	/**
	 * The full constructor does not take a content code, so taskContent stays the zero char, which
	 * matches none of the three constants, until setTaskContent is called.
	 */
	private char taskContent;
	private String taskDescription;

	public TransportVO() {

	}

	public TransportVO(String name, String owner, Location location,
			NavigatorVO navigator, OrbitVO orbit, int speed, int fuel, String taskDescription) {
		super(name, owner, location, navigator, orbit, speed, fuel);
		this.taskDescription = taskDescription;
	}

	public String getTaskDescription() {
		return taskDescription;
	}

	public void setTaskDescription(String taskDescription) {
		this.taskDescription = taskDescription;
	}

	@Override
	public String toString() {
		return "TransportVO [" + getName() + "]";
	}

	public char getTaskContent() {
		return taskContent;
	}

	/**
	 * Accepts any char; it is not checked against the three constants.
	 */
	public void setTaskContent(char taskContent) {
		this.taskContent = taskContent;
	}

}
