/*
 * Checks the queues of forced random draws in Utils, and how BasicNameValueList treats repeated,
 * absent and non-numeric names.
 */
package mot.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest
{
	@Test
	public void queuedDrawsAreTakenFirstInFirstOut()
	{
		Utils.clearNextRandomProbability();
		Utils.setNextRandomProbability(0.29);
		Utils.setNextRandomProbability(0.31);
		// Queued draws are used in order: 0.29 is below 0.3 and gives true, then 0.31 gives false.
		assertTrue(Utils.random(0.3));
		assertFalse(Utils.random(0.3));
		Utils.setNextRandomProbability(0.9);
		// clearAndSet drops the 0.9 queued before it, so 0.1 is the next draw.
		Utils.clearAndSetNextRandomProbability(0.1);
		assertTrue(Utils.random(0.3));
		Utils.setNextRandomInt(4);
		Utils.clearNextRandomInt();
		Utils.setNextRandomInt(7);
		// The 4 was cleared, so 7 is the next int drawn.
		assertEquals(7, Utils.randomInt(10));
	}

	@Test
	public void valueOfAnAbsentOrInvalidNameIsZero()
	{
		BasicNameValueList traders = new BasicNameValueList();
		traders.add("Bears", "12");
		traders.add("Lizards", "lots");
		traders.add("Bears", 15);
		// The second add for Bears replaces "12" with 15 instead of adding an entry, which is why
		// the size stays 2.
		assertEquals(15, traders.getParameterAsValidInt("Bears"));
		// "lots" is not a number and Birds is absent; both give 0.
		assertEquals(0, traders.getParameterAsValidInt("Lizards"));
		assertEquals(0, traders.getParameterAsValidInt("Birds"));
		assertEquals(2, traders.getSize());
		assertTrue(Comp.in("Lizards", traders));
	}
}
