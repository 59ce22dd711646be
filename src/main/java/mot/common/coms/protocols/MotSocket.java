package mot.common.coms.protocols;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import mot.common.lang.L;
import mot.common.util.Logger;
import mot.common.util.ValidationError;

/**
 * One end of a connection between a client and a game server: requests, results and events pass
 * as serialised objects.
 */
public class MotSocket
{
	private final ObjectOutputStream out;

	private final ObjectInputStream in;

	/**
	 * Connects to the server at the address "host:port".
	 */
	public MotSocket(String addr) throws ValidationError
	{
		this(open(addr));
	}

	/**
	 * The end of a connection accepted by a server.
	 */
	public MotSocket(Socket socket) throws ValidationError
	{
		try
		{
			out = new ObjectOutputStream(socket.getOutputStream());
			// Flushing sends the stream header now. The other end's ObjectInputStream constructor
			// waits for that header, so both ends would wait forever if each opened its input
			// first.
			out.flush();
			in = new ObjectInputStream(socket.getInputStream());
		}
		catch (IOException e)
		{
			Logger.logError("MotSocket() " + socket, e);
			throw new ValidationError(L.failedToConnect);
		}
	}

	private static Socket open(String addr) throws ValidationError
	{
		try
		{
			// Splits at the last colon: "localhost:4000" gives host "localhost" and port 4000.
			// With no colon, substring(0, -1) throws and the caller gets failedToConnect.
			int colon = addr.lastIndexOf(':');
			// The port is trimmed before parsing; a port that is not a number throws
			// NumberFormatException, which is caught below.
			return new Socket(addr.substring(0, colon), Integer.parseInt(addr.substring(colon + 1).trim()));
		}
		catch (IOException | RuntimeException e)
		{
			Logger.logError("MotSocket.open() " + addr, e);
			throw new ValidationError(L.failedToConnect);
		}
	}

	/**
	 * Sends the object, as it is now.
	 */
	public synchronized void _write(Object o) throws IOException
	{
		// Synchronized so objects written from several threads do not interleave in the stream.
		out.writeObject(o);
		// Reset forgets the objects already sent. An object sent again then goes with its current
		// state, not as a reference to the earlier copy, and the stream's table of sent objects
		// does not keep growing.
		out.reset();
		out.flush();
	}

	/**
	 * Waits for the next object from the other end.
	 */
	public Object _read() throws IOException, ClassNotFoundException
	{
		return in.readObject();
	}
}
