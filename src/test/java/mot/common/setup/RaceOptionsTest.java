/*
 * Checks that race options take precedence over the general ones, so Bears are resourceful and
 * Humans are not, and that a RaceOptions for Bears built with null as its second argument has no
 * resourceful option of its own.
 */
package mot.common.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mot.common.bean.PlayerCharacterBasic;

public class RaceOptionsTest
{
	@Test
	public void aRaceOptionOverridesTheGeneralOne() throws Exception
	{
		SetupOptions bears = OptionsFactory.getSetupOptions("Bears");
		assertTrue(new PlayerCharacterBasic(bears).isResourceful());
		assertFalse(new PlayerCharacterBasic(OptionsFactory.getSetupOptions("Humans")).isResourceful());
		assertEquals(0.5, bears.getOptionAsDouble("chance-to-discover-salvaged-technology"), 0);
		assertNull(new RaceOptions("Bears", null, OptionsFactory.getGeneralOptions()).getOption("resourceful"));
	}
}
