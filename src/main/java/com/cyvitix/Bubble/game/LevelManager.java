/*
 * Parses level text into bubble grids: blank lines separate levels, and each level is
 * space-separated tokens, 11 per row. The constructor first loads or creates a 90-entry row-count
 * array in LocalDB. It uses the extra-level array when showExtraLevelState is 0 and the normal one
 * otherwise. getLevel then records each level's row count in that array, in level order.
 * getCurrentLevel returns a parsed grid by index.
 */
package com.cyvitix.Bubble.game;

import com.zalrovex.lib.tool.LocalDB;

import java.util.Vector;

/**
 * 关卡管理类
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LevelManager {
	public int[] arcadeLevelRowArr;
	public int[] puzzle1LevelRowArr;
	public int[] puzzle2LevelRowArr;
	public int[] puzzle3LevelRowArr;
	private int currentLevel;
	private boolean gameMode = false;
	private boolean canSave = false;
	public Vector<int[][]> levelList;
	private int rowOfBubbles;
	// Static, so the most recently constructed LevelManager fills them; indexed by level order.
	public static int[] gameLevelRowLengthArr;
	public static int[] gameExtraLevelRowLengthArr;
	public int currentRow = 0;

	/**
	 * 关卡管理类构造函数
	 * @param levels 关卡数据
	 * @param showExtraLevelState 附加关卡显示
	 */
	public LevelManager(String levels, int showExtraLevelState) {
		// On first run an all-zero array is stored and serialized; later runs load the stored
		// array, and getLevel overwrites its entries.
		if (showExtraLevelState == 0) {
			if (!LocalDB.isExist("gameExtraLevelRowLengthArr")) {
				gameExtraLevelRowLengthArr = new int[90];
				for (int i = 0; i < 90; i++) {
					gameExtraLevelRowLengthArr[i] = 0;
				}
				LocalDB.set("gameExtraLevelRowLengthArr",
						gameExtraLevelRowLengthArr);
				LocalDB.serialize();
			} else {
				gameExtraLevelRowLengthArr = (int[]) LocalDB
						.get("gameExtraLevelRowLengthArr");
			}
		} else {
			if (!LocalDB.isExist("gameLevelRowLengthArr")) {
				gameLevelRowLengthArr = new int[90];
				for (int i = 0; i < 90; i++) {
					gameLevelRowLengthArr[i] = 0;
				}
				LocalDB.set("gameLevelRowLengthArr", gameLevelRowLengthArr);
				LocalDB.serialize();
			} else {
				gameLevelRowLengthArr = (int[]) LocalDB
						.get("gameLevelRowLengthArr");
			}
		}

		levelList = new Vector();

		// The row-count arrays hold 90 entries, so the text may contain at most 90 levels.
		String[] levelTexts = levels.split("\n\n");

		for (int i = 0; i < levelTexts.length; i++)
			levelList.add(getLevel(levelTexts[i], showExtraLevelState));
		this.rowOfBubbles = 0;

	}

	private int[][] getLevel(String data, int showExtraLevelState) {
		// Newlines become spaces and double spaces are collapsed once; any empty tokens left are
		// skipped in the loop below.
		data = data.replaceAll(" \n", " ");
		data = data.replaceAll("\n", " ");
		data = data.replaceAll("  ", " ");

		String[] tokens = data.split(" ");

		// 每行11个气泡
		this.currentRow = (tokens.length / 11);

		if (showExtraLevelState == 0) {
			gameExtraLevelRowLengthArr[this.rowOfBubbles] = this.currentRow;
			this.rowOfBubbles += 1;
		} else {
			gameLevelRowLengthArr[this.rowOfBubbles] = this.currentRow;
			this.rowOfBubbles += 1;
		}

		// The grid is indexed [column][row] and starts as all -1, meaning empty.
		int[][] grid = new int[11][this.currentRow];

		for (int j = 0; j < this.currentRow; j++) {
			for (int i = 0; i < 11; i++) {
				grid[i][j] = -1;
			}
		}

		int column = 0;
		int row = 0;

		// "-" is an explicit empty cell and 0 to 100 are bubble codes; other numbers are skipped
		// without using a column, and a non-numeric token makes parseInt throw
		// NumberFormatException.
		for (int i = 0; i < tokens.length; i++) {
			if (tokens[i].equals("-")) {
				grid[column][row] = -1;
				column += 1;
			} else if (tokens[i].equals(""))
				continue;
			else if ((Integer.parseInt(tokens[i]) >= 0)
					&& (Integer.parseInt(tokens[i]) <= 100)) {
				grid[column][row] = Integer.parseInt(tokens[i]);
				column += 1;
			}

			// After 11 columns, parsing moves to the next row and stops once every row is filled.
			if (column == 11) {
				row += 1;
				if (row == this.currentRow) {
					break;
				}
				column = 0;
			}
		}

		return grid;
	}

	public int[][] getCurrentLevel(int level) {
		this.currentLevel = level;
		// Returns null when level is at or past the level count.
		return ((this.currentLevel < this.levelList.size()) ? this.levelList
				.get(this.currentLevel) : null);
	}
}
