/*
 * Writes a Graph to an XML file with XMLWriter and reads it back with XMLBean.read, checking its
 * dates, lines and values. It also checks that an element with no matching setter in Graph makes
 * the read fail with an ApplicationError.
 */
package mot.common.bean.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

public class GraphTest
{
	@Test
	public void graphWrittenAndReadBackGivesTheSameStatistics() throws Exception
	{
		Graph graph = new Graph();
		graph.add("population", 3001, 10);
		graph.add("population", 3002, 25);
		graph.add("population", 3003, 20);
		// 7,000,000,000 is beyond the int range, so a value that comes back equal shows that
		// values are kept as long through writing and reading.
		graph.add("money", 3002, 7000000000L);
		graph.setLastDate(3003);
		XMLWriter w = new XMLWriter(null, null, "statistics", true);
		graph.toXML(w);
		// The file is written under the build's target folder, not a temporary folder, and stays
		// there after the test.
		File file = new File("target/graph-test.xml");
		w.save(file);

		Graph read = (Graph)XMLBean.read(file, Graph.class);
		assertEquals(3003, read.getLastDate());
		assertEquals(2, read.getGraphLines().length);
		// 3001 is the earliest date over all lines, taken from the population line, as money
		// starts only at 3002.
		assertEquals(3001, read.getMinimumDate());
		assertEquals(25, read.getMaximumValue("population"));
		assertEquals(3003, read.getLast("population").getDate());
		assertEquals(20, read.getLast("population").getValue());
		assertEquals(7000000000L, read.getLast("money").getValue());
		assertEquals(3, read.getLines().get("population").getStatsData().length);
		// A line that was never added gives null rather than an empty entry.
		assertNull(read.getLast("research"));
	}

	@Test
	public void elementWithoutSetterIsRefused()
	{
		String xml = "<graph><last-date>3000</last-date><colour>red</colour></graph>";
		try
		{
			XMLBean.read(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), Graph.class);
			fail("read an element that Graph has no setter for");
		}
		catch (ApplicationError e)
		{
			// The message names the element and the full name of the class being read.
			assertEquals("No setter for <colour> in mot.common.bean.stats.Graph", e.getMessage());
		}
	}
}
