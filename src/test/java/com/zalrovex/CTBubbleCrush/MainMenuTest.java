package com.zalrovex.CTBubbleCrush;

import android.content.Intent;
import android.media.MediaPlayer;

import com.cyvitix.player.GameSound;
import com.h.a.z.u.Facade;
import com.zalrovex.device.Device;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.tool.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu's jobs, one after the other from one start (each start costs the 5 s splash). */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void musicHelpVoteMoreGamesExitAndBack() throws Exception {
		Device device = new Device();
		assertTrue(device.waitFor("main", 8000));
		device.run(2200); // the buttons slide in

		// the menu's music, asked for again, goes on (a restart would prepare its player again)
		Object music = get(SoundManager.class, null, "currentMusic");
		MediaPlayer player = (MediaPlayer)get(music.getClass(), music, "player");
		int[] prepared = new int[1];
		player.setOnPreparedListener(p -> prepared[0]++);
		GameSound.mainSound();
		device.run(100);
		assertEquals(0, prepared[0]);
		assertTrue(player.isPlaying());

		// music 47 and sound 48 turn off and say so in LocalDB
		device.tap(355, 715);
		device.tap(125, 715);
		assertFalse(SoundManager.musicOn);
		assertFalse(LocalDB.getBoolean("music"));
		assertFalse(LocalDB.getBoolean("sound"));

		// help 52: its banner reaches the SDK, the pages scroll to the end with the slip following
		// getEnd, and 39 goes back
		ShadowLog.clear();
		device.tap(240, 458);
		assertTrue(device.waitFor("help", 3000));
		boolean banner = false;
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Facade")) {
			banner |= l.msg.startsWith("showAd BANNER LEFT_TOP");
		}
		assertTrue(banner);
		device.run(1200);
		Component slip = Device.top().findByName("slip");
		assertEquals(155, slip.y, 0.01); // 4 pages show: label top + 5
		device.drag(240, 640, 240, 0);
		device.drag(240, 640, 240, 0);
		assertEquals(580, slip.y, 0.01); // all 13 show: label height + 80
		device.tap(240, 768);
		assertTrue(device.waitFor("main", 3000));

		// vote 50: 87 opens the store page of the config's voteurl, 86 closes
		device.tap(100, 625);
		assertTrue(device.waitFor("vote", 3000));
		device.run(2200);
		device.tap(345, 518);
		Intent store = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Facade.Instance().getConfObj().optString("voteurl"), store.getDataString());
		device.tap(135, 518);
		assertTrue(device.waitFor("main", 3000));

		// more games 46
		device.tap(240, 625);
		Intent more = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(HualeConfig.URL_MORE_GAME, more.getDataString());

		// exit (engine code 5): the first Back asks for another, the second closes it; so does 27
		device.tap(380, 625);
		assertTrue(device.waitFor("exit", 3000));
		device.run(2200);
		device.back();
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("again"));
		device.back();
		assertTrue(device.waitFor("main", 3000));
		device.tap(380, 625);
		assertTrue(device.waitFor("exit", 3000));
		device.run(2200);
		device.tap(335, 508);
		assertTrue(device.waitFor("main", 3000));

		// Back on main quits through the SDK, which finishes the activity
		device.back();
		assertTrue(device.activity.isFinishing());

		// the save of the leaving activity's onPause (libGDX's pause waits for a GL thread the
		// device has not got); the next start reads music and sound off
		LocalDB.serialize();
		SoundManager.musicOn = SoundManager.soundOn = true;
		new Device();
		assertFalse(SoundManager.musicOn);
		assertFalse(SoundManager.soundOn);
	}

	private static Object get(Class<?> c, Object o, String field) throws Exception {
		java.lang.reflect.Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(o);
	}
}
