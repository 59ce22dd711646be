package mot.client.proxy;

/**
 * Holds the proxy of the game the client plays.
 */
public class ProxyStore
{
	/**
	 * One proxy for the whole program; a later setInstance replaces the earlier one.
	 */
	private static ServerProxy instance;

	/**
	 * The proxy of the game, or null before a game.
	 */
	public static ServerProxy getInstance()
	{
		return instance;
	}

	/**
	 * True once a game has a proxy.
	 */
	public static boolean hasInstance()
	{
		return instance != null;
	}

	/**
	 * Makes the proxy that of the game.
	 */
	public static void setInstance(ServerProxy proxy)
	{
		instance = proxy;
	}
}
