package mot.common.util;

/**
 * Static logging to standard error, or into memory until the log is flushed.
 */
public class Logger
{
	/**
	 * True when debug messages are logged.
	 */
	public static boolean debugEnabled;

	private static boolean inMemory;

	private static final StringBuilder contents = new StringBuilder();

	/**
	 * Switches debug logging on.
	 */
	public static void setDebug()
	{
		debugEnabled = true;
	}

	/**
	 * Access method.
	 */
	public static boolean isDebug()
	{
		return debugEnabled;
	}

	/**
	 * Keeps the log in memory (true) until flushLog, or writes each line at once (false).
	 */
	public static synchronized void setInMemory(boolean memory)
	{
		// Switching back to direct output does not flush what is held; call flushLog first.
		inMemory = memory;
	}

	/**
	 * Drops the log kept in memory.
	 */
	public static synchronized void clearContents()
	{
		contents.setLength(0);
	}

	/**
	 * Writes out the log kept in memory.
	 */
	public static synchronized void flushLog()
	{
		System.err.print(contents);
		System.err.flush();
		// Cleared after printing, so each held line is printed at most once.
		contents.setLength(0);
	}

	/**
	 * Logs a debug message when debug logging is on.
	 */
	public static void logDebug(String message)
	{
		if (debugEnabled)
		{
			log("DEBUG", message);
		}
	}

	/**
	 * Logs a warning.
	 */
	public static void logWarning(String message)
	{
		log("WARNING", message);
	}

	/**
	 * Logs an error.
	 */
	public static void logError(String message)
	{
		log("ERROR", message);
	}

	/**
	 * Logs an error with the exception that caused it.
	 */
	public static void logError(String message, Throwable cause)
	{
		java.io.StringWriter trace = new java.io.StringWriter();
		cause.printStackTrace(new java.io.PrintWriter(trace));
		// The stack trace follows on its own lines within one log entry.
		log("ERROR", message + System.lineSeparator() + trace);
	}

	/**
	 * Synchronized with the buffer methods, so a line is never appended while the buffer is
	 * printed or cleared.
	 */
	private static synchronized void log(String level, String message)
	{
		String line = level + " " + message;
		if (inMemory)
		{
			contents.append(line).append(System.lineSeparator());
		}
		else
		{
			System.err.println(line);
		}
	}
}
