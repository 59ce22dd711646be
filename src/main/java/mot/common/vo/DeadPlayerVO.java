/*
 * Wraps one PlayerVO as a named value object and takes its name from the wrapped player.
 */
package mot.common.vo;

public class DeadPlayerVO implements NamedValueObject {

	private PlayerVO player;

	public DeadPlayerVO() {

	}

	public DeadPlayerVO(PlayerVO player) {
		this.player = player;
	}

	/**
	 * Returns null when no player is set, as after the no-arg constructor.
	 */
	public String getName() {
		if (player != null) {
			return player.getName();
		} else {
			return null;
		}
	}

	public PlayerVO getPlayer() {
		return player;
	}


	public void setPlayer(PlayerVO player) {
		this.player = player;
	}

}
