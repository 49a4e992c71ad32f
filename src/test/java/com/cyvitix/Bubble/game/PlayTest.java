package com.cyvitix.Bubble.game;

import android.graphics.Point;

import com.cyvitix.Bubble.Bars.SelectForm;
import com.cyvitix.player.Player;
import com.meltalix.Bubble.script.ScriptLib;
import com.zalrovex.device.Device;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.UIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Playing a level by taps. Level 1 (STOP, SCORE) fixes the first shots' colours (bubbleOrderArr):
 * yellow, then blue, then yellow. After its start the rows lie at y = 75 + 36 * row; the dog's
 * points are at (173, 352) and (88, 312), "touch to continue" ends it. Level 5 is a DOWN level with
 * the props colour, iron and bomb in its slots (item1..3 at 320, 372, 424 .. +44, y 6..50).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private static void waitForPlay(Device device) {
		assertTrue(device.waitFor("gameform", 10000));
		long end = System.currentTimeMillis() + 15000;
		while (!(FrozenGame.gameRunning && FrozenGame.canTouchBtn) && System.currentTimeMillis() < end) {
			device.run(100);
		}
		assertTrue(FrozenGame.gameRunning && FrozenGame.canTouchBtn);
	}

	@Test
	public void level1ShotsAttachBurstAndDropThenTheKeyBubbleEndsTheLevelAndALevel5PropAndTheFieldMove() throws Exception {
		Device device = new Device();
		assertTrue(device.waitFor("main", 8000));
		device.tap(240, 365); // play: the map, the pet walks to level 1, its stage shop opens
		assertTrue(device.waitFor("stageshop", 15000));
		device.run(1000);
		device.tap(240, 632); // the stage shop's play
		waitForPlay(device);
		PuzzleBubble[][] grid = FrozenGame.bubblePlay;

		// the dog's first point: a yellow shot into an empty spot of row 3 sticks, nothing bursts
		device.tap(180, 360);
		device.run(2500);
		assertNotNull(grid[3][3]);
		assertEquals(0, grid[3][3].color);
		assertEquals(0, FrozenGame.score);
		assertEquals(29, FrozenGame.limitShoot);
		assertEquals(1, FrozenGame.newbieDialogueState1);

		// the second point: the blue shot meets three blues, they burst, the green under them falls
		device.tap(100, 330);
		device.run(2500);
		assertNull(grid[0][1]);
		assertNull(grid[0][2]);
		assertNull(grid[1][2]);
		assertNull(grid[2][2]);
		assertNull(grid[1][3]);
		assertTrue(FrozenGame.score > 0);
		assertEquals(1, FrozenGame.flyStarState); // the first star's 100 is reached
		assertEquals(2, FrozenGame.newbieDialogueState1);
		device.tap(240, 500); // touch to continue: the dog goes
		device.run(500);
		assertEquals(-1, FrozenGame.newbieDialogueState1);

		// a yellow shot beside the key bubble (yellow) and its yellow: the key is gone, the
		// level ends, the shots left fly, three stars (2500) are saved and the extra level starts;
		// the hidden bubble over the key shows as a plain yellow, and the key leaves its count
		grid[6][1].color = 37;
		BubbleManager.secretCount = 1;
		device.tap(268, 300);
		device.run(1000);
		assertFalse(FrozenGame.gameRunning);
		assertEquals(0, grid[6][1].color);
		assertEquals(0, BubbleManager.importantCount);
		long end = System.currentTimeMillis() + 20000;
		while (FrozenGame.showExtraLevelState != 1 && System.currentTimeMillis() < end) {
			device.run(200);
		}
		assertEquals(1, FrozenGame.showExtraLevelState);
		int[][] saved = (int[][])LocalDB.get("levelStateArr");
		assertEquals(3, saved[0][SelectForm.LEVEL_SAVE_ITEM_STAR]);
		assertTrue(saved[0][SelectForm.LEVEL_SAVE_ITEM_BESTSCORE] >= 2500);
		assertEquals(1, saved[1][SelectForm.LEVEL_SAVE_ITEM_CANUNLOCK]);
		assertEquals(7, FrozenGame.limitShoot);

		// level 5, started as the stage shop's play starts it: its field creeps down
		LocalDB.setInt("puzzleLevel", 5);
		LocalDB.setInt("gameGold", 500);
		Player.gameGold = 500;
		UIManager.loading("FrozenGame", "gameform", false);
		waitForPlay(device);
		double down = FrozenGame.moveDown;
		PuzzleBubble top = FrozenGame.bubblePlay[0][0];
		double y = top.realY;
		device.run(1000);
		assertTrue(FrozenGame.moveDown > down);
		assertEquals(FrozenGame.moveDown - down, top.realY - y, 0.01);

		// the colour prop (5 owned): the next shot is the colour bubble, 4 are left and saved
		device.tap(342, 28);
		device.run(800);
		assertEquals(7, FrozenGame.currentColor);
		assertEquals(4, ((int[])LocalDB.get("gamePropSaveArr"))[0]);

		// the iron prop (none owned) opens the tip, which buys 3 for 200 gold; play goes on
		device.tap(394, 28);
		assertTrue(device.waitFor("buyballtip", 3000));
		assertFalse(FrozenGame.gameRunning);
		device.run(2200);
		device.tap(240, 498);
		assertTrue(device.waitFor("gameform", 3000));
		assertEquals(3, ((int[])LocalDB.get("gamePropSaveArr"))[1]);
		assertEquals(300, LocalDB.getInt("gameGold"));
		assertTrue(FrozenGame.gameRunning);

		// the bomb prop (none owned): the tip's close buys nothing
		device.tap(446, 28);
		assertTrue(device.waitFor("buyballtip", 3000));
		device.run(2200);
		device.tap(408, 314);
		assertTrue(device.waitFor("gameform", 3000));
		assertEquals(0, ((int[])LocalDB.get("gamePropSaveArr"))[2]);
		assertEquals(300, LocalDB.getInt("gameGold"));
		assertTrue(FrozenGame.gameRunning);

		// an aiming arrow's flip ends after its tween; the pigs come in, wait and go back out
		Arrow arrow = Launcher.arrowCollectionArr.elementAt(0);
		arrow.changeActionPlay();
		ScriptLib.pig1 = new Component(null);
		ScriptLib.pig2 = new Component(null);
		FrozenGame.canPigShow = true;
		((FrozenGame)Device.top()).onTimesUp(FrozenGame.pigShowTimerId, null, 0);
		device.run(5500);
		assertFalse(arrow.actionPlayEnd);
		assertEquals(-200, ScriptLib.pig1.x, 0.01);
		assertEquals(680, ScriptLib.pig2.x, 0.01);

		// a rainbow shot at (2, 5), under row 4's green and red (0 1 1 2 2 ..), takes them and
		// the green and red beside them, each once; two blues of row 3 added to the group match
		// no neighbour of the shot, so both leave it
		PuzzleBubble[][] field = FrozenGame.bubblePlay;
		PuzzleBubble shot = field[10][4];
		field[10][4] = null;
		shot.xPos = 2;
		shot.yPos = 5;
		shot.color = 7;
		Vector<Object> group = new Vector<Object>();
		shot.checkJump(group, shot.getNeighbors(new Point(2, 5), false), true);
		assertEquals(5, group.size());
		group.add(field[0][3]);
		group.add(field[1][3]);
		Method rule = PuzzleBubble.class.getDeclaredMethod("checkColourBubble", Vector.class);
		rule.setAccessible(true);
		rule.invoke(shot, group);
		assertEquals(5, group.size());
		assertFalse(group.contains(field[1][3]));
	}

	@Test
	public void aCurveWithItsControlPointAtTheMiddleHasStepsAndAShortCurveStartsAtItsStart() throws Exception {
		assertEquals(3, Bezier.init(new Point(0, 0), new Point(50, 0), new Point(100, 0), 30));
		assertArrayEquals(new double[] {100, 0, 0}, Bezier.getAnchorPoint(3), 0.01);
		assertEquals(0, Bezier.init(new Point(0, 0), new Point(5, 5), new Point(10, 0), 30));
		FutureTask<double[]> start = new FutureTask<double[]>(() -> Bezier.getAnchorPoint(0));
		new Thread(start).start(); // a hang would keep the test's thread
		assertArrayEquals(new double[] {0, 0, 45}, start.get(5, TimeUnit.SECONDS), 0.01);
	}
}
