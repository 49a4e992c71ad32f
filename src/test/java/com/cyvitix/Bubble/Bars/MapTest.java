package com.cyvitix.Bubble.Bars;

import com.cyvitix.player.Player;
import com.meltalix.Bubble.script.ScriptLib;
import com.zalrovex.device.Device;
import com.zalrovex.lib.scene.HualeMap;
import com.zalrovex.lib.scene.SceneManager;
import com.zalrovex.lib.scene.SceneObject;
import com.zalrovex.lib.tool.LocalDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The level map (select) and the stage shop (stageshop). On the map, with the camera at the bottom,
 * level 1 shows at 50..114, 672..736 and level 2 at 150..214, 672..736.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	private static Device toMainMenu() {
		Device device = new Device();
		assertTrue(device.waitFor("main", 8000));
		return device;
	}

	@Test
	public void firstVisitOpensTheStageShopOfLevel1WhereAStagePropCostsGoldAndLockedLevelsDoNothing() {
		Device device = toMainMenu();
		device.tap(240, 365);
		assertTrue(device.waitFor("stageshop", 15000));
		// the pet walked to level 1, which is now open, and its stage shop came
		assertEquals(1, ScriptLib.puzzlelevel);
		assertEquals(SelectForm.LEVEL_BTN_STATE_ACTIVATE, SelectForm.levelStateArr[0][SelectForm.LEVEL_SAVE_ITEM_BTNSTATE]);
		assertEquals(SelectForm.level_btn_list.elementAt(0).x, SelectForm.heroAnimal.x, 0.5f);

		// level 1's first slot holds stage prop 0, 200 gold; the first run has no gold
		device.run(1000); // the shop drops in
		device.tap(90, 395);
		assertTrue(device.waitFor("buyspecialtip", 6000));
		device.run(2000);
		device.tap(150, 508);
		assertTrue(device.waitFor("cointip", 6000));
		assertEquals("Insufficient Gold Coins!", ShadowToast.getTextOfLatestToast());
		device.run(2000);
		device.tap(325, 488);
		assertTrue(device.waitFor("stageshop", 6000));

		Player.gameGold = 1000;
		device.tap(90, 395);
		assertTrue(device.waitFor("buyspecialtip", 6000));
		device.run(2000);
		device.tap(150, 508);
		assertTrue(device.waitFor("stageshop", 6000));
		assertEquals(800, Player.gameGold);
		assertEquals(5, ((int[][])LocalDB.get("stageShopPropCountArr"))[0][0]);
		assertEquals(StageShopForm.BTN_USE, StageShopForm.btnItemStateArr[0]);

		device.tap(426, 132); // the shop's back
		assertTrue(device.waitFor("select", 6000));
		device.run(500);
		device.tap(182, 704); // level 2, locked
		device.run(1500);
		assertEquals("select", Device.top().name);
		device.drag(82, 704, 82, 724); // a straight pan over level 1 is no tap
		device.run(1500);
		assertEquals("select", Device.top().name);
		device.tap(82, 704); // level 1
		assertTrue(device.waitFor("stageshop", 6000));
	}

	@Test
	public void livesComeBackAfterTimeAway() {
		Device device = toMainMenu();
		LocalDB.setBoolean("firstEnterGame", false);
		device.tap(240, 365);
		assertTrue(device.waitFor("select", 8000));
		device.tap(80, 813); // back to the main menu: the map saves the life count and the time
		assertTrue(device.waitFor("main", 8000));
		// two lives left, 20:30 to the next, and the map left 71 minutes ago (two lives of 35)
		LocalDB.setInt("gameLife", 2);
		LocalDB.setInt("lifeMinute", 20);
		LocalDB.setInt("lifeSecond", 30);
		LocalDB.setLong("spaceTimer", LocalDB.getLong("spaceTimer") - 71 * 60);
		device.tap(240, 365);
		assertTrue(device.waitFor("select", 8000));
		assertEquals(4, Player.gameLife);
		assertEquals(19, Player.lifeMinute);
	}

	@Test
	public void theMapsCellsAreFoundByPositionAndAnAutoMoveWalksToItsEnd() {
		Device device = toMainMenu();
		LocalDB.setBoolean("firstEnterGame", false);
		device.tap(240, 365);
		assertTrue(device.waitFor("select", 8000));
		// the map: 8 x 42 cells of 60 x 61, none blocked
		HualeMap map = SceneManager.currentScene().map;
		map.physicalLayerData[1][0] = 1;
		assertFalse(map.passable(59, 61, 1));
		assertTrue(map.passable(61, 60, 1));
		assertTrue(map.passable(479, 2561, 1));

		// 8 px a step, x first, the last step cut at the end point
		SceneObject o = new SceneObject();
		o.property = new int[] {0, 0, 8};
		o.z = 100;
		o.setXY((short)100, (short)100);
		o.autoMoveEndX = 120;
		o.autoMoveEndY = 84;
		for (int i = 0; i < 5; i++) {
			o.autoMove();
		}
		assertEquals(120, o.x(), 0);
		assertEquals(84, o.y(), 0);
		o.autoMoveEndX = 104;
		o.autoMoveEndY = 90;
		for (int i = 0; i < 3; i++) {
			o.autoMove();
		}
		assertEquals(104, o.x(), 0);
		assertEquals(90, o.y(), 0);
		// below z 100 the map blocks every step: the move ends after four
		o.z = 0;
		o.flag = 2048;
		SceneObject.autoMoveNumInScript = 1;
		o.autoMoveEndX = 200;
		for (int i = 0; i < 4; i++) {
			o.autoMove();
		}
		assertEquals(0, SceneObject.autoMoveNumInScript);
		assertEquals(104, o.x(), 0);
	}
}
