package mot.common.util;

import java.util.LinkedList;
import java.util.Random;

/**
 * Random numbers for the game. Each kind of draw first takes the values queued for it, first in
 * first out, so that a test can force the outcome; with its queue empty it draws at random.
 */
public class Utils
{
	/**
	 * One generator and three separate queues; a value queued for one kind of draw is never used
	 * by another.
	 */
	private static final Random random = new Random();

	private static final LinkedList<Double> nextProbabilities = new LinkedList<Double>();

	private static final LinkedList<Integer> nextInts = new LinkedList<Integer>();

	private static final LinkedList<Double> nextDoubles = new LinkedList<Double>();

	/**
	 * True with the given probability: the draw in [0,1) is below p.
	 */
	public static synchronized boolean random(double p)
	{
		// A queued draw is used as is, so queueing 0 makes any positive p succeed and queueing 1
		// makes every p up to 1 fail.
		double draw = nextProbabilities.isEmpty() ? random.nextDouble() : nextProbabilities.removeFirst();
		return draw < p;
	}

	/**
	 * A whole number in [0,bound).
	 */
	public static synchronized int randomInt(int bound)
	{
		// A queued value is returned without the bound applied; with an empty queue, a bound of 0
		// or less throws.
		return nextInts.isEmpty() ? random.nextInt(bound) : nextInts.removeFirst();
	}

	/**
	 * A number in [0,1).
	 */
	public static synchronized double randomDouble()
	{
		return nextDoubles.isEmpty() ? random.nextDouble() : nextDoubles.removeFirst();
	}

	/**
	 * Queues the draw of a coming call to random(p).
	 */
	public static synchronized void setNextRandomProbability(double draw)
	{
		nextProbabilities.addLast(draw);
	}

	/**
	 * Empties the queue of draws for random(p), then queues one.
	 */
	public static synchronized void clearAndSetNextRandomProbability(double draw)
	{
		nextProbabilities.clear();
		nextProbabilities.addLast(draw);
	}

	/**
	 * Empties the queue of draws for random(p).
	 */
	public static synchronized void clearNextRandomProbability()
	{
		nextProbabilities.clear();
	}

	/**
	 * Queues the result of a coming call to randomInt.
	 */
	public static synchronized void setNextRandomInt(int value)
	{
		nextInts.addLast(value);
	}

	/**
	 * Empties the queue of randomInt results.
	 */
	public static synchronized void clearNextRandomInt()
	{
		nextInts.clear();
	}

	/**
	 * Queues the result of a coming call to randomDouble.
	 */
	public static synchronized void setNextRandomDouble(double value)
	{
		nextDoubles.addLast(value);
	}

	/**
	 * Empties the queue of randomDouble results.
	 */
	public static synchronized void clearNextRandomDouble()
	{
		nextDoubles.clear();
	}
}
