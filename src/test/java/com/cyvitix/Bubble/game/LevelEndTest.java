package com.cyvitix.Bubble.game;

import com.cyvitix.Bubble.Bars.SelectForm;
import com.cyvitix.player.Player;
import com.meltalix.Bubble.script.ScriptLib;
import com.zalrovex.device.Device;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.tool.LocalDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Interrupting and ending a level, from level 1 (each start costs the splash and the map's first
 * visit): pause and quit, continue, failed with its life, gift and keys, no lives, and a win with
 * the extra level. Level 1 clears with one shot at its key bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
	/** Waits for play to take touches, then skips the guide dog. */
	private static void play(Device device) {
		assertTrue(device.waitFor("gameform", 8000));
		for (int i = 0; i < 100 && !(FrozenGame.gameRunning && FrozenGame.canTouchBtn); i++) {
			device.run(100);
		}
		device.tap(110, 812);
		device.run(500);
		assertTrue(FrozenGame.gameRunning);
	}

	/** From the start through the map's first visit and level 1's stage shop into play. */
	private static Device playLevel1() {
		Device device = new Device();
		assertTrue(device.waitFor("main", 8000));
		device.tap(240, 365);
		assertTrue(device.waitFor("stageshop", 15000));
		device.run(1000); // the shop drops in
		device.tap(240, 632);
		play(device);
		return device;
	}

	/** The last shot goes wide: the continue offer opens. */
	private static void missTheLastShot(Device device) {
		FrozenGame.limitShoot = 1;
		device.tap(20, 500);
		assertTrue(device.waitFor("remedy", 3000));
		assertFalse(FrozenGame.gameRunning);
		device.run(2000); // the buttons drop in
	}

	@Test
	public void pauseResumesQuittingLosesTheLevelWithALifeAndKeysPassIt() {
		Device device = playLevel1();

		// the pause button (38) freezes play; continue (56) resumes it
		device.tap(400, 814);
		assertTrue(device.waitFor("pause", 2000));
		assertFalse(FrozenGame.gameRunning);
		device.run(1600); // the buttons spring in
		device.tap(240, 352);
		assertTrue(device.waitFor("gameform", 3000));
		assertTrue(FrozenGame.gameRunning);

		// Android pauses the activity while playing: the pause form opens; menu (58) asks to quit,
		// no (61) goes back to play
		device.controller.pause();
		device.controller.resume();
		assertTrue(device.waitFor("pause", 1000));
		assertFalse(FrozenGame.gameRunning);
		device.run(1600);
		device.tap(240, 438);
		assertTrue(device.waitFor("quitgame", 3000));
		device.run(2000); // it springs in
		device.tap(335, 498);
		assertTrue(device.waitFor("gameform", 3000));
		assertTrue(FrozenGame.gameRunning);

		// home (59), then yes (60): the level is lost, the failed form takes the last life
		Player.gameLife = 1;
		LocalDB.setInt("gameLife", 1);
		LocalDB.setInt("unlockLevelKeyCount", 2);
		device.tap(400, 814);
		assertTrue(device.waitFor("pause", 2000));
		device.run(1600);
		device.tap(240, 518);
		assertTrue(device.waitFor("quitgame", 3000));
		device.run(2000);
		device.tap(145, 498);
		assertTrue(device.waitFor("failed", 3000));
		LocalDB.unserialize();
		assertEquals(0, LocalDB.getInt("gameLife"));
		device.run(3000); // it drops in

		// the discount gift (30) goes to billing, which answers unpaid: the form stays, play stays
		// frozen
		ShadowLog.clear();
		device.tap(365, 608);
		device.run(500);
		assertEquals("doBilling 3", ShadowLog.getLogsForTag("Facade").get(0).msg);
		assertEquals("failed", Device.top().name);
		assertFalse(FrozenGame.gameRunning);

		// the key panel opens (31) and closes (34); opened again, two keys pass the level (33)
		Component panel = Device.top().findByName("skipKeyTip");
		device.tap(240, 448);
		device.run(700);
		assertEquals(40, panel.x, 0.01);
		device.tap(402, 338);
		device.run(700);
		assertEquals(-560, panel.x, 0.01);
		device.tap(240, 448);
		device.run(700);
		device.tap(240, 468);
		assertTrue(device.waitFor("select", 5000));
		LocalDB.unserialize();
		assertEquals(0, LocalDB.getInt("unlockLevelKeyCount"));
		int[][] levels = (int[][])LocalDB.get("levelStateArr");
		assertEquals(SelectForm.LEVEL_BTN_STATE_UNLOCKED, levels[0][SelectForm.LEVEL_SAVE_ITEM_BTNSTATE]);
		assertEquals(1, levels[1][SelectForm.LEVEL_SAVE_ITEM_CANUNLOCK]);

		// no lives: level 1 does not start, outoflife opens; free coins (54) grant nothing
		device.run(3000);
		device.tap(82, 704);
		assertTrue(device.waitFor("outoflife", 6000));
		assertEquals("Insufficient HP!", ShadowToast.getTextOfLatestToast());
		device.run(2000);
		device.tap(240, 508);
		assertTrue(device.waitFor("select", 3000));
		assertEquals(0, Player.gameLife);
	}

	@Test
	public void continuingCostsGoldAndAWonLevelSavesItsStarsAndTheMapGoesOnToTheNext() {
		Device device = playLevel1();
		Player.gameGold = 700;
		LocalDB.setInt("gameGold", 700);
		int colourProps = ((int[])LocalDB.get("gamePropSaveArr"))[0];

		// play on (63) pays 600 gold for 10 more shots and a colour prop
		missTheLastShot(device);
		device.tap(240, 445);
		device.run(300);
		assertEquals("gameform", Device.top().name);
		assertTrue(FrozenGame.gameRunning);
		assertEquals(10, FrozenGame.limitShoot);
		LocalDB.unserialize();
		assertEquals(100, LocalDB.getInt("gameGold"));
		assertEquals(colourProps + 1, ((int[])LocalDB.get("gamePropSaveArr"))[0]);

		// with 100 gold left, play on fails the level
		missTheLastShot(device);
		device.tap(240, 445);
		assertTrue(device.waitFor("failed", 3000));
		assertEquals("coin not enough", ShadowToast.getTextOfLatestToast());
		assertEquals(100, Player.gameGold);
		LocalDB.unserialize();
		assertEquals(4, LocalDB.getInt("gameLife"));

		// replay (28); a shot at a lightning bubble clears its row, the shot with it, and the
		// counts keep to the field (1 of 31 gone: 3 %)
		device.run(3000);
		device.tap(115, 608);
		play(device);
		FrozenGame.bubblePlay[1][3].color = 29;
		device.tap(89, 203);
		device.run(2500);
		assertEquals(3, ScriptLib.puzzlepercent);

		// win by a lightning bubble beside the key, whose row goes with the key's count: three
		// stars, so the extra level follows, shot by shot, then success
		FrozenGame.bubblePlay[4][2].color = 29;
		device.tap(189, 200);
		device.run(800);
		assertEquals(0, BubbleManager.importantCount);
		for (int i = 0; i < 40 && !"success".equals(Device.top().name); i++) {
			device.tap(240, 300);
			device.run(800);
		}
		assertTrue(device.waitFor("success", 1000));
		assertEquals(1, FrozenGame.showExtraLevelState);
		int[][] levels = (int[][])LocalDB.get("levelStateArr");
		assertEquals(3, levels[0][SelectForm.LEVEL_SAVE_ITEM_STAR]);
		assertEquals(SelectForm.LEVEL_BTN_STATE_THREESTAR, levels[0][SelectForm.LEVEL_SAVE_ITEM_BTNSTATE]);
		assertEquals(levels[0][SelectForm.LEVEL_SAVE_ITEM_SCORE], levels[0][SelectForm.LEVEL_SAVE_ITEM_BESTSCORE]);
		assertEquals(1, levels[1][SelectForm.LEVEL_SAVE_ITEM_CANUNLOCK]);
		assertTrue(Device.top().findByName("newscorelabel").isValid());

		// next (80): the map moves the pet on to level 2 and opens its stage shop; the gold of the
		// extra level's coins was saved as the game closed
		int gold = Player.gameGold;
		assertTrue(gold > 100);
		device.run(1600);
		device.tap(365, 608);
		assertTrue(device.waitFor("stageshop", 15000));
		assertEquals(2, ScriptLib.puzzlelevel);
		LocalDB.unserialize();
		assertEquals(gold, LocalDB.getInt("gameGold"));
	}
}
