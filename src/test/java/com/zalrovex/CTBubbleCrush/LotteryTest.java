package com.zalrovex.CTBubbleCrush;

import com.cyvitix.Bubble.Bars.SelectForm;
import com.cyvitix.player.Player;
import com.meltalix.Bubble.script.ScriptLib;
import com.zalrovex.device.Device;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.UIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lottery wheel (form 15) and the daily spin. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
	/** What the saved state holds that a prize can raise. */
	private static int[] prizes() {
		int[] props = LocalDB.isExist("gamePropSaveArr") ? (int[])LocalDB.get("gamePropSaveArr") : new int[4];
		int[][] stage = LocalDB.isExist("stageShopPropCountArr") ? (int[][])LocalDB.get("stageShopPropCountArr")
				: new int[7][2];
		return new int[] {LocalDB.isExistInt("unlockLevelKeyCount") ? LocalDB.getInt("unlockLevelKeyCount") : 0,
				LocalDB.isExistInt("unlockSceneRailKeyCount") ? LocalDB.getInt("unlockSceneRailKeyCount") : 0,
				props[0], props[2], LocalDB.getInt("gameLife"), stage[0][0], LocalDB.getInt("lotteryNum")};
	}

	@Test
	public void aSpinWithSpinsLeftCostsNoGoldAndSavesOnePrize() throws Exception {
		Device device = new Device();
		assertTrue(device.waitFor("main", 8000));
		Player.gameGold = 500;
		LocalDB.setInt("gameGold", 500);
		LocalDB.setInt("lotteryNum", 1);
		int[] before = prizes();
		// as the map's lottery button (select 69) opens it with a spin saved
		Player.lotteryNum = LocalDB.getInt("lotteryNum");
		UIManager.openForm(null, "lottery");
		device.run(3800);
		assertTrue(ScriptLib.spinbtn.isValid());

		device.tap(240, 552);
		Field stopAngle = ScriptLib.class.getDeclaredField("stopAngle"); // the wheel's stop angle
		stopAngle.setAccessible(true);
		stopAngle.setFloat(Huale.script, 330);
		device.run(3500);
		assertEquals(0, LocalDB.getInt("lotteryNum"));
		// the wheel turns on after its first tween: close (43) waits for it
		device.tap(432, 128);
		device.run(1000);
		assertEquals("lottery", Device.top().name);
		// the wheel turns to the prize's angle, then the reward panel shows
		for (int i = 0; i < 300 && !ScriptLib.lottRewardState; i++) {
			device.run(100);
		}
		assertTrue(ScriptLib.lottRewardState);
		device.run(700);
		device.tap(402, 238);
		device.run(700);
		device.tap(432, 128);
		device.run(800);
		assertEquals("main", Device.top().name);

		LocalDB.unserialize();
		assertEquals(500, LocalDB.getInt("gameGold"));
		int[] after = prizes();
		// key, rail key, colour props, bomb props, lives, stage prop 0, spin (the one spent comes back)
		String[] names = {"key", "rail", "colour", "bomb", "lives", "stage0", "spin"};
		List<String> won = new ArrayList<String>();
		for (int i = 0; i < after.length; i++) {
			int d = after[i] - before[i] + (i == 6 ? 1 : 0);
			if (d != 0) {
				won.add(names[i] + "+" + d);
			}
		}
		assertEquals(1, won.size());
		assertTrue(won.toString(), Arrays.asList("key+1", "rail+1", "colour+10", "colour+3", "bomb+10", "bomb+3",
				"lives+3", "lives+5", "lives+10", "stage0+10", "stage0+20", "spin+1").contains(won.get(0)));
	}

	@Test
	public void theDailySpinComesOnTheFirstLaunchAndOnTheNextDay() {
		Device device = new Device();
		assertTrue(device.waitFor("main", 8000));
		Player.lotteryNum = 0; // as a fresh start has it: the other case's prize may leave a spin in memory
		int spins = LocalDB.isExistInt("lotteryNum") ? LocalDB.getInt("lotteryNum") : 0;
		// the map's start (SelectForm.initialize) judges the day: the first one gives a spin, the
		// same day again none
		SelectForm.dayRewardJudge();
		assertEquals(spins + 1, LocalDB.getInt("lotteryNum"));
		SelectForm.dayRewardJudge();
		assertEquals(spins + 1, LocalDB.getInt("lotteryNum"));

		// a later start on the day after the last visit, with the spins saved and none in memory
		LocalDB.setString("nextTimerArr", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		LocalDB.setInt("lotteryNum", 3);
		Player.lotteryNum = 0;
		SelectForm.dayRewardJudge();
		assertEquals(4, LocalDB.getInt("lotteryNum"));
	}
}
