package mot.common.command_delegates;

import mot.common.bean.PlayerAssets;

/**
 * Request to trade assets with another player: a swap (both sides), a gift (offered only) or a
 * demand (wanted only).
 */
public class AssetsCmdDeligate extends CommandDeligate
{
	private final String player;

	/**
	 * Null for a demand; both sides are set for a swap.
	 */
	private final PlayerAssets offered;

	/**
	 * Null for a gift.
	 */
	private final PlayerAssets wanted;

	/**
	 * Constructor; a side not traded is null.
	 */
	public AssetsCmdDeligate(String player, PlayerAssets offered, PlayerAssets wanted)
	{
		this.player = player;
		this.offered = offered;
		this.wanted = wanted;
	}

	/**
	 * The other player's name.
	 */
	public String getPlayer()
	{
		return player;
	}

	/**
	 * What the player gives, or null.
	 */
	public PlayerAssets getOffered()
	{
		return offered;
	}

	/**
	 * What the player asks for, or null.
	 */
	public PlayerAssets getWanted()
	{
		return wanted;
	}
}
