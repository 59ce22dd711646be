package mot.client.proxy;

/**
 * The requests of a client to a game server over the network.
 */
public class RemoteConnectionServerProxy extends ServerProxy
{
}
