package com.cyvitix.Bubble.game;

import com.zalrovex.lib.tool.LocalDB;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The level text: levels apart by a blank line, 11 cells a row, "-" empty, types 0..100. */
public class LevelManagerTest {
	@Test
	public void levelsAreBlankLineSeparatedRowsOfElevenCellsAndTheRowCountsAreKept() {
		LocalDB.unserialize();
		LocalDB.set("gameLevelRowLengthArr", new int[90]);
		LevelManager m = new LevelManager("0 1 2 3 4 5 6 0 1 2 3\n1 - 80 - - - - - - - 39\n\n"
				+ "- - 101 7 - - - - - - - -\n- 9 9 9 9 9 9 9 9 9 9\n1 2\n", 1);

		int[][] first = m.getCurrentLevel(0); // indexed [column][row]
		assertEquals(11, first.length);
		assertEquals(2, first[0].length);
		assertEquals(6, first[6][0]);
		assertEquals(-1, first[1][1]);
		assertEquals(80, first[2][1]);
		assertEquals(39, first[10][1]);

		// 101 takes no cell; the tokens past the last full row of 11 are dropped
		int[][] second = m.getCurrentLevel(1);
		assertEquals(2, second[0].length);
		assertEquals(7, second[2][0]);
		assertEquals(-1, second[10][0]);
		assertEquals(-1, second[0][1]);
		assertEquals(9, second[10][1]);

		assertEquals(2, LevelManager.gameLevelRowLengthArr[0]);
		assertEquals(2, LevelManager.gameLevelRowLengthArr[1]);
		assertNull(m.getCurrentLevel(2));
	}
}
