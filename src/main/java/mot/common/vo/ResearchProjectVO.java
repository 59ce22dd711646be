/*
 * Describes one research project by its description text, its technology name and an int amount of
 * work, each with a getter and a setter.
 */
package mot.common.vo;

public class ResearchProjectVO implements ValueObject {

	private String description;
	private String technology;
	/**
	 * An int with no range check; nothing here lowers it or compares it with anything.
	 */
	private int work;

	public ResearchProjectVO() {

	}

	public ResearchProjectVO(String description, String technology, int work) {
		this.description = description;
		this.technology = technology;
		this.work = work;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setTechnology(String technology) {
		this.technology = technology;
	}

	public String getTechnology() {
		return this.technology;
	}

	public void setWork(int work) {
		this.work = work;
	}

	public int getWork() {
		return this.work;
	}

	/**
	 * Uses only the description, so two projects with the same description print the same whatever
	 * their technology or work.
	 */
	@Override
	public String toString() {
		return "ResearchProjectVO [" + this.getDescription() + "]";
	}
}
