/*
 * Keeps per-type counts of the bubbles on the board plus a separate running total, and picks the
 * type of the next bubble to shoot from those counts. nextBubbleIndex first offers a special item
 * through getSmallRate when any item rate is positive. Otherwise it picks a random colour among
 * those still present, falls back to a scan when none is found, and redraws after repeated
 * results. The static fields hold game-wide tallies, rates and paint flags shared with other
 * classes. updateBubbles must run before any counting or picking method, because it allocates the
 * count array those methods index.
 */
package com.cyvitix.Bubble.game;

import android.util.Log;

import com.zalrovex.lib.HualeConfig;

import java.util.Random;
import java.util.Vector;

public class BubbleManager {
	/** 普通球上限 **/
	public static final int NORMAL_BALL_MAX_ID = 6;
	// 在边界以下的标准部分开始移动
	public static final float BOUNDARY_Y = 650;
	public static final int flashyTime = 100;
	/**
	 * Computed once when the class loads, so later changes to the configured screen size are not
	 * reflected; a width of 720 gives 360.
	 */
	public static final int HALF_SCREEN_W = (int) (HualeConfig.CONF_SCREEN_WIDTH * 0.5);
	public static final int HALF_SCREEN_H = (int) (HualeConfig.CONF_SCREEN_HEIGHT * 0.5);
	/**
	 * Static tallies shared by all instances; none of the methods here read or write them.
	 */
	public static int glassCount = 0;
	public static int coinCount = 0;
	public static int dyeYellowCount = 0;
	public static int dyeGreenCount = 0;
	public static int dyeRedCount = 0;
	public static int dyeBlueCount = 0;
	public static int dyePinkCount = 0;
	public static int dyeBrownCount = 0;
	public static int dyePurpleCount = 0;
	public static int diffuseYellowCount = 0;
	public static int diffuseGreenCount = 0;
	public static int diffuseRedCount = 0;
	public static int diffuseBlueCount = 0;
	public static int diffusePinkCount = 0;
	public static int diffuseBrownCount = 0;
	public static int diffusePurpleCount = 0;
	public static int downCount = 0;
	public static int starCount = 0;
	public static int secretCount = 0;
	public static int iceCount = 0;
	
	public static int importantCount = 0;

	public static int bossCount = 0;
	
	public static int dropsCount = 0; //一次拉取变色状态玻璃数量
	
	public static int DROPS_COUNT = 0; //一次拉取变色状态玻璃数量上限
	
	public static int LIDS_COUNT = 0; //一次拉取盖子数量上限
	
	/**
	 * Static, so it is shared across instances, and it counts every getRandomColor call, recursive
	 * ones included.
	 */
	private static int randomCount = 0;

	/**
	 * Each rate is the chance that an item is granted once getSmallRate has picked that item's
	 * quarter; any positive rate makes nextBubbleIndex try items first.
	 */
	static public double smallColorRate = 0; // 色彩单品概率
	static public double smallIronRate = 0; // 铁单品概率
	static public double smallBombRate = 0; // 炸弹单品概率

	static public double smallDetoxicateRate = 0; // 解毒单品概率

	/**
	 * These four counts are incremented by getSmallRate each time the matching item is handed out.
	 */
	public static double smallColorCount = 0; // 色彩单品数量 总及
	static public double smallIronCount = 0; // 铁单品数量
	static public double smallBombCount = 0; // 炸弹单品数量

	static public double smallDetoxicateCount = 0; // 解毒单品
	
	public static int boundaryPositionCount = 600;

	/** 炸弹 **/
	public static final int TYPE_BOMB = 9;
	/** 玻璃 **/
	public static final int TYPE_GLASS = 25;
	/** 彩色球 **/
	public static final int TYPE_COLOUR = 7;
	/** 铁 **/
	public static final int TYPE_IRON = 8;
	/** 黄毒球 **/
	public static final int TYPE_POISON_YELLOW = 30;
	/** 绿毒球 **/
	public static final int TYPE_POISON_GREEN = 31;
	/** 红毒球 **/
	public static final int TYPE_POISON_RED = 32;
	/** 蓝毒球 **/
	public static final int TYPE_POISON_BLUE = 33;
	/** 粉毒球 **/
	public static final int TYPE_POISON_PINK = 34;
	/** 褐毒球 **/
	public static final int TYPE_POISON_BROWN = 35;
	/** 紫毒球 **/
	public static final int TYPE_POISON_PURPLE = 36;
	/** 秘密球 **/
	public static final int TYPE_SECRET = 37;
	/** 冰球 **/
	public static final int TYPE_ICE = 38;
	/** 重要黄球 **/
	public static final int TYPE_IMPORTANT_YELLOW = 39;
	/** 重要绿球 **/
	public static final int TYPE_IMPORTANT_GREEN = 40;
	/** 重要红球 **/
	public static final int TYPE_IMPORTANT_RED = 41;
	/** 重要蓝球 **/
	public static final int TYPE_IMPORTANT_BLUE = 42;
	/** 重要粉球 **/
	public static final int TYPE_IMPORTANT_PINK = 43;
	/** 重要褐球 **/
	public static final int TYPE_IMPORTANT_BROWN = 44;
	/** 重要紫球 **/
	public static final int TYPE_IMPORTANT_PURPLE = 45;
	/** 星球 **/
	public static final int TYPE_STAR = 46;
	/** 解毒球 **/
	public static final int TYPE_DETOXICATE = 47;
	/** BOSS **/
	public static final int TYPE_BOSS = 80;
	/** 道具球：黄色 **/
	public static final int TYPE_ITEM_YELLOW = 48;
	/** 道具球：绿色 **/
	public static final int TYPE_ITEM_GREEN = 49;
	/** 道具球：红色 **/
	public static final int TYPE_ITEM_RED = 50;
	/** 道具球：蓝色 **/
	public static final int TYPE_ITEM_BLUE = 51;
	/** 道具球：粉色 **/
	public static final int TYPE_ITEM_PINK = 52;
	/** 道具球：褐色 **/
	public static final int TYPE_ITEM_BROWN = 53;
	/** 道具球：紫色 **/
	public static final int TYPE_ITEM_PURPLE = 54;
	
	
	/** 扩散球：黄色 **/
	public static final int TYPE_DIFFUSE_YELLOW = 17;
	/** 扩散球：绿色 **/
	public static final int TYPE_DIFFUSE_GREEN = 18;
	/** 扩散球：红色 **/
	public static final int TYPE_DIFFUSE_RED = 19;
	/** 扩散球：蓝色 **/
	public static final int TYPE_DIFFUSE_BLUE = 20;
	/** 扩散球：粉色 **/
	public static final int TYPE_DIFFUSE_PINK = 21;
	/** 扩散球：褐色 **/
	public static final int TYPE_DIFFUSE_BROWN = 22;
	/** 扩散球：紫色 **/
	public static final int TYPE_DIFFUSE_PURPLE = 23;


	/** Down **/
	public static final int TYPE_DOWN = 24;
	/** REMOVE_DYE_YELLOW **/
	public static final int TYPE_DYE_YELLOW = 10;
	/** REMOVE_DYE_GREEN **/
	public static final int TYPE_DYE_GREEN = 11;
	/** REMOVE_DYE_RED **/
	public static final int TYPE_DYE_RED = 12;
	/** REMOVE_DYE_BLUE **/
	public static final int TYPE_DYE_BLUE = 13;
	/** REMOVE_DYE_PINK **/
	public static final int TYPE_DYE_PINK = 14;
	/** REMOVE_DYE_BROWN **/
	public static final int TYPE_DYE_BROWN = 15;
	/** REMOVE_DYE_PURPLE **/
	public static final int TYPE_DYE_PURPLE = 16;
	/** 硬币爆炸特效*** */
	public static final int TYPE_COIN = 28;
	/** 灯泡** */
	public static final int TYPE_LIGHTING = 29;

	public static final int TYPE_WOOD = 26;
	public static final int TYPE_STONE = 27;

	/**
	 * Filled by initBalls, which appends to it and never clears it.
	 */
	public static Vector<Bubble> allBubbles = new Vector<Bubble>();
	public static boolean canPaintCurrentBubble = true;// 是否可以画出当前球
	public static boolean canPaintChange = true;// 是否可以画移动的球
	public static boolean canPaintNextBubble = true;// 是否可以画下个球
	static public boolean isShowCurrentBubble = true;// 是否可以画出当前球
	static public boolean isShowNextBubble = true;// 是否可以画出下个球



	/**
	 * Set by updateBubbles; only its size is read here, to size countBubbles.
	 */
	private Vector<Bubble> bubbles = null;

	/**
	 * Indexed by type constant: plain colours 0-6, poison 30-36, important 39-45, items 48-54.
	 * nextBubbleIndex and hasColor read index+30 and index+39, so they need at least 46 entries.
	 */
	private int[] countBubbles = null;

	/**
	 * Types outside the array are not tallied, but they still change the total when addCount is
	 * true, so the total and the per-type counts can diverge.
	 */
	public void addBubble(int color, boolean addCount) {
		if (color >= 0 && color < countBubbles.length) {
			countBubbles[color]++;
		}
		if (addCount) {
			// 总数
			bubblesLeft++;
		}

	}
	/**
	 * Neither count is floored at zero, so an unmatched reduction leaves a negative value.
	 */
	public void reduceBubble(int color, boolean reduceCount) {
		if (color >= 0 && color < countBubbles.length) {
			countBubbles[color]--;
		}
		if (reduceCount) {
			// 总数
			bubblesLeft--;
		}
	}
	/**
	 * Cleared by removeAllBubbles; updateBubbles leaves it unchanged.
	 */
	private int bubblesLeft = 0;

	/**
	 * lastColor holds the last colour returned and repeatCount counts repeats of it. It starts at
	 * -2, so the third equal result in a row triggers a redraw.
	 */
	public int repeatCount = -2;
	public int lastColor = -1;

	public int countBubbles() {
		return bubblesLeft;

	}

	/**
	 * Returns an item type or a colour 0-6, treating a colour as present when its plain, important
	 * or poison form is counted.
	 */
	public int nextBubbleIndex(final Random rand) {

		int count = -1;
		int select;
		int index = -1;
		int cst = 0;
		// getSmallRate returns -1 when its second draw misses, and the colour path below then
		// runs.
		if (smallColorRate > 0 || smallBombRate > 0 || smallIronRate > 0 || smallDetoxicateRate > 0) {
			select = getSmallRate();
			if (select >= 0) {
				return select;
			}
		} 
		// The remainder lies in -6..6, so flipping the sign gives 0..6, with 0 about half as
		// likely as each other value.
		select = rand.nextInt() % 7;
		if (select < 0) {
			Log.e("tag", "   select  ===  " + select);
			select = -select;
		}

		// 查找次数上限，超过后从现有的球中选取颜色
		int limit = select * 50;
		if (limit <= 0) {
			limit = 50;
		}
		// Walks colours 0..6 cyclically and stops on the (select+1)-th present one. With colours 1
		// and 4 present and select 2, the hits are 1, then 4, then 1 again, so the result is 1.
		while (count != select) {
			index++;
			if (index == 7) {
				index = 0;
			}
			if (countBubbles[index] != 0 || countBubbles[index + TYPE_IMPORTANT_YELLOW] != 0
					|| countBubbles[index + TYPE_POISON_YELLOW] != 0) {
				count++;
			}
			// This branch runs only when no colour is present, because otherwise select+1 hits
			// come within 7*(select+1) steps, which is below the limit. It takes the colour offset
			// of the highest-numbered nonzero important, item or poison type; for example, type 50
			// gives 2. With none found the result is 0.
			if (limit < 0) {
				int i = 0;
				while (i < countBubbles.length) {
					if (countBubbles[i] != 0) {
						if (i >= TYPE_IMPORTANT_YELLOW && i <= TYPE_IMPORTANT_PURPLE)
							cst = (i - TYPE_IMPORTANT_YELLOW);
						if (i >= TYPE_ITEM_YELLOW && i <= TYPE_ITEM_PURPLE)
							cst = (i - TYPE_ITEM_YELLOW);
						if (i >= TYPE_POISON_YELLOW && i <= TYPE_POISON_PURPLE)
							cst = (i - TYPE_POISON_YELLOW);
					}
					i++;
				}
				index = cst;
				break;
			}
			limit--;
		}
		

		if (lastColor == index) {
			repeatCount++;

		} else {
			repeatCount = -2;
			lastColor = -1;

		}
		lastColor = index;

		// The nested call starts with the counter at -2, so it cannot redraw again. It may still
		// return the same colour, and it records its own result in lastColor.
		if (repeatCount >= 0) {
			repeatCount = -2;
			index = nextBubbleIndex(new Random(System.currentTimeMillis()));

		}

		return index;
	}

	/**
	 * Zeroes the counts but keeps the array, so its size from updateBubbles is unchanged.
	 */
	public void removeAllBubbles() {
		bubblesLeft = 0;
		if (countBubbles != null) {
			for (int i = countBubbles.length - 1; i >= 0; i--) {
				countBubbles[i] = 0;
			}
		}
	}

	/**
	 * Draws a type in [minColor, maxColor]; if that type is absent it walks upward to a present
	 * one, and it restarts the draw after reaching maxColor. Because randomCount is not reset on
	 * success, every 50th call returns -1 whatever the counts are.
	 */
	public int getRandomColor(int maxColor, int minColor) {
		randomCount++;
		if (randomCount < 50) {
			
			int num = getRandomNum(maxColor, minColor);
			if (!isExistBubble(num)) {
				do {
					if (num >= maxColor) {
						num = getRandomColor(maxColor, minColor);
						return num;
					}
					num++;
				} while (!isExistBubble(num));
			}
			return num;
		} else {
			randomCount = 0;
			return -1;
		}
		
	}

	/***
	 * 获取随机数
	 * 
	 * @param max
	 *            最大数
	 * @param min
	 *            最小数
	 * @return 随机数
	 */
	private int getRandomNum(int max, int min) {
		if (max <= min) {
			return -1;
		}
		// Both ends are included; with min 0 and max 6, Math.random()*7 truncates to 0..6.
		return min + (int) (Math.random() * ((max - min) + 1));
	}

	

	/**
	 * 判断数组是否存在指定的球
	 * 
	 * @param num
	 * @return
	 */
	private boolean isExistBubble(int num) {
		// Types outside the array count as absent.
		boolean isExist = false;
		if (num >= 0 && num < countBubbles.length) {
			if (countBubbles[num] > 0) {
				isExist = true;
			} else {
				isExist = false;
			}
		}
		return isExist;
	}

	/**
	 * 获得小关卡所得球
	 * 
	 * @return
	 */
	private int getSmallRate() {
		// Each quarter of the first draw picks one item, and a second draw is tested against that
		// item's rate. With smallColorRate 0.4, a colour item comes back on 0.25*0.4 = 10% of
		// calls.
		int temp = -1;
		double rd = 0;

		double rdone = 0;
		rd = Math.random();
		if (rd <= 0.25) {
			rdone = Math.random();

			if (rdone <= smallColorRate) {
				temp = TYPE_COLOUR;
				smallColorCount += 1;
			}
		} else if (rd <= 0.5) {
			rdone = Math.random();
			if (rdone <= smallIronRate) {
				temp = TYPE_IRON;
				smallIronCount++;
			}
		} else if (rd <= 0.75) {
			rdone = Math.random();
			if (rdone <= smallBombRate) {
				temp = TYPE_BOMB;
				smallBombCount++;
			}
		} else if (rd < 1) {
			rdone = Math.random();
			if (rdone <= smallDetoxicateRate) {
				temp = TYPE_DETOXICATE;
				smallDetoxicateCount++;
			}
		}

		return temp;
	}
	
	/**
	 * Only c is range-checked; the important and poison lookups at c+39 and c+30 rely on the array
	 * being long enough.
	 */
	public boolean hasColor(int c) {
		return c >= 0 && c < countBubbles.length && (countBubbles[c] > 0 || countBubbles[c + TYPE_IMPORTANT_YELLOW] > 0 || countBubbles[c + TYPE_POISON_YELLOW] > 0);
	}
	
	public static void initBalls() {
		if (allBubbles == null)
			allBubbles = new Vector<Bubble>();
		for (int k = 0; k < 100; k++) {
			// k%100 equals k here, so each of the 100 bubbles gets its loop index as the third
			// argument.
			Bubble bs = new Bubble(0, 0, (k % 100), null);
			allBubbles.addElement(bs);
		}
	}
	
	public void updateBubbles(Vector<Bubble> bs) {
		bubbles = bs;
		// A new zeroed array replaces the old one, so all per-type counts are discarded and must
		// be rebuilt with addBubble.
		countBubbles = new int[bubbles.size()];
    }
	
	public void clearBubbles (){
		// Only the vector reference is dropped; countBubbles and bubblesLeft keep their values.
		bubbles = null;
	}
}
