/*
 * Holds one project entry as plain fields: a ProjectDesign, the number of turns to complete it and
 * a long cost to purchase it, each with a getter and a setter. Nothing here computes or checks
 * these values.
 */
package mot.common.vo;

import mot.common.designs.ProjectDesign;

public class PlanetProjectVO implements ValueObject {

	private int turnsToComplete;
	private long costToPurchase;
	private ProjectDesign design;

	public PlanetProjectVO() {

	}

	/**
	 * Takes the design first, ahead of the two numbers. The no-arg form leaves the design null and
	 * both numbers zero.
	 */
	public PlanetProjectVO(ProjectDesign design, int turnsToComplete,
			long costToPurchase) {
		this.turnsToComplete = turnsToComplete;
		this.costToPurchase = costToPurchase;
		this.design = design;
	}

	public void setTurnsToComplete(int turnsToComplete) {
		this.turnsToComplete = turnsToComplete;
	}

	public int getTurnsToComplete() {
		return this.turnsToComplete;
	}

	public void setCostToPurchase(long costToPurchase) {
		this.costToPurchase = costToPurchase;
	}

	public long getCostToPurchase() {
		return this.costToPurchase;
	}

	public void setDesign(ProjectDesign design) {
		this.design = design;
	}

	public ProjectDesign getDesign() {
		return this.design;
	}

	/**
	 * Prints a fixed label with no field values, so log output does not tell two projects apart.
	 */
	@Override
	public String toString() {
		return "PlanetProjectVO";
	}

}
