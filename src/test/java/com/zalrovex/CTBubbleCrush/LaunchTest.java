/*
 * Starts the game on a Device under Robolectric and checks that the splash form leads to main
 * within 8 s. It then checks that LocalDB holds the starting gold, lives and life limits, and that
 * a second start leaves changed saved values alone.
 */
package com.zalrovex.CTBubbleCrush;

import com.zalrovex.device.Device;
import com.zalrovex.lib.tool.LocalDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void firstRunShowsSplashThenMainAndSavesTheStartingValues() {
		Device device = new Device();
		device.run(300);
		assertEquals("splash", Device.top().name);
		assertTrue(device.waitFor("main", 8000));

		// Unserialize before the reads, so the checks see what the start wrote out.
		LocalDB.unserialize();
		assertFalse(LocalDB.getBoolean("gameOnce"));
		assertEquals(0, LocalDB.getInt("gameGold"));
		assertEquals(5, LocalDB.getInt("gameLife"));
		assertEquals(5, LocalDB.getInt("lifeMax"));
		assertEquals(35, LocalDB.getInt("lifeMinuteMax"));

		// a second start is no first run: what was saved stays
		LocalDB.setInt("gameGold", 70);
		// Serialized so the second Device start finds gold 70. The later read of 70 gold and 5
		// lives shows the starting values were not written again.
		LocalDB.serialize();
		new Device().run(300);
		LocalDB.unserialize();
		assertEquals(70, LocalDB.getInt("gameGold"));
		assertEquals(5, LocalDB.getInt("gameLife"));
	}
}
