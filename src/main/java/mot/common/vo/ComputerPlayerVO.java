/*
 * Extends PlayerVO with a single boolean, isMonsterPlayer. The full constructor forwards the name,
 * color and home planet name to PlayerVO and then stores the flag.
 */
package mot.common.vo;

import mot.common.bean.PlayerColor;

public class ComputerPlayerVO extends PlayerVO {

	private boolean isMonsterPlayer;

	public ComputerPlayerVO() {

	}

	public ComputerPlayerVO(String name, PlayerColor color,	String homePlanetName, boolean isMonsterPlayer) {
		super(name, color, homePlanetName);
		this.isMonsterPlayer = isMonsterPlayer;
	}

	public boolean isMonsterPlayer() {
		return isMonsterPlayer;
	}

	public void setMonsterPlayer(boolean isMonsterPlayer) {
		this.isMonsterPlayer = isMonsterPlayer;
	}

	/**
	 * Output shows only the inherited name, not the flag.
	 */
	@Override
	public String toString() {
		return "ComputerPlayerVO [" + getName() + "]";
	}

}
