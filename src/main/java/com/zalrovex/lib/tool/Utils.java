/*
 * Shared helpers: `read` maps a file type code to a libGDX `FileHandle` under an internal asset
 * folder, and `getTextFile` loads one as a string. It also draws random ints, tests points and
 * rectangles, converts coordinates and triggers vibration. Rectangle layouts differ by method: the
 * `short[]` `isPointInRect` takes x, y, width, height, while `isRectIntersect` and `isContain`
 * take left, top, right, bottom.
 */
package com.zalrovex.lib.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.zalrovex.lib.HualeConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Utils {
	/**
	 * Type codes select the folder in `read`: QUESTVAR and SCENE both use scene/, and ABSOLUTE
	 * treats the name as a plain file path.
	 */
	public static final byte FILE_TYPE_ACTOR = 1, FILE_TYPE_RAW = 2, FILE_TYPE_MAP = 3, FILE_TYPE_SCENE = 4, FILE_TYPE_XML = 5, FILE_TYPE_FONT = 6, FILE_TYPE_PIC = 7, FILE_TYPE_SOUND = 8, FILE_TYPE_CG = 9, FILE_TYPE_QUESTVAR = 10, FILE_TYPE_SCRIPT = 11, FILE_TYPE_ABSOLUTE = 12;
	public static final Random random = new Random();

	/**
	 * 生成随机数
	 */
	public static int random(int min, int max) {
		// Inclusive range: `random(3, 5)` takes a non-negative value mod 3, giving 0..2, and adds
		// 3 to get 3..5. It needs `max >= min`.
		return Math.abs(random.nextInt()) % (max - min + 1) + min;
	}
	
	public static int getRandomInt(int max){
		// Returns 0 to `max`-1; `Random.nextInt` rejects a non-positive `max`.
		return random.nextInt(max);
	}

	/**
	 * 检测点是否在由两个对角点确定的矩形内
	 */
	public static boolean isPointInRect(float tarX, float tarY, float tlX, float tlY, float brX, float brY) {
		boolean xWithin = false;
		// Corners may come in either order. Each axis is tested inclusively between the smaller
		// and larger coordinate, so corners (10,0) and (0,10) accept x from 0 to 10.
		if (tlX > brX) {
			xWithin = !(tarX > tlX || tarX < brX);
		} else {
			xWithin = !(tarX < tlX || tarX > brX);
		}
		if (xWithin) {
			if (tlY > brY) {
				return !(tarY > tlY || tarY < brY);
			} else {
				return !(tarY < tlY || tarY > brY);
			}
		} else {
			return false;
		}
	}

	/**
	 * 检测点是否和矩形重叠
	 */
	public static boolean isPointInRect(int x, int y, short[] rect) {
		boolean isIn = false;
		int ax = rect[0];// 左上点x
		int ay = rect[1];// 左上点y
		int aw = rect[2];// 宽
		int ah = rect[3]; // 高

		// OR-ing both values leaves the sign bit set if either is negative, so a negative width or
		// height is never hit.
		if ((aw | ah) >= 0) {
			if (x >= ax && y >= ay) {
				aw += ax;
				ah += ay;
				// The right and bottom edges are exclusive. The `aw < ax` and `ah < ay` checks
				// accept sums that wrapped past the int range. Example: {2,2,3,3} contains (4,4)
				// but not (5,5).
				if ((aw < ax || aw > x) && (ah < ay || ah > y)) {
					isIn = true;
				}
			}
		}

		return isIn;
	}

	/**
	 * 检测矩形碰撞
	 */
	public static boolean isRectIntersect(int[] rect0, int[] rect1) {
		boolean isIntersect = false;
		if (rect0 != null && rect1 != null) {

			// Touching edges count as intersecting; a null array gives false.
			if (rect0[0] > rect1[2] || rect1[0] > rect0[2]) {
			} else if (rect0[1] > rect1[3] || rect1[1] > rect0[3]) {
			} else {
				isIntersect = true;
			}

		}
		return isIntersect;
	}

	/**
	 * 检测矩形碰撞
	 */
	public static boolean isRectIntersect(short[] rect0, short[] rect1) {
		boolean isIntersect = false;
		if (rect0 != null && rect1 != null) {

			if (rect0[0] > rect1[2] || rect1[0] > rect0[2]) {
			} else if (rect0[1] > rect1[3] || rect1[1] > rect0[3]) {
			} else {
				isIntersect = true;
			}

		}
		return isIntersect;
	}

	public static boolean isContain(short[] rect, short[] r) {
		// Converts both left/top/right/bottom boxes to x, y, width, height before calling
		// `contains`.
		return contains(rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1], r[0], r[1], r[2] - r[0], r[3] - r[1]);
	}

	/**
	 * 检测矩形(X, Y, W, H)是否完全包含矩形(rX, rY, rW, rH), 考虑整数溢出
	 */
	public static boolean contains(int X, int Y, int W, int H, int rX, int rY, int rW, int rH) {
		boolean isContain = false;

		int w = W;
		int h = H;
		// Any negative size fails at once.
		if ((w | h | rW | rH) >= 0) {
			int x = X;
			int y = Y;
			if (rX >= x && rY >= y) {
				w += x;
				rW += rX;
				// When a right edge wraps past the int range, it is treated as unbounded. Example:
				// outer (0,0,10,10) and inner (2,2,5,5) give 7<=10, so it is contained. A
				// zero-width inner box fails unless the outer edge wrapped.
				if (rW <= rX ? w < x && rW <= w : w < x || rW <= w) {
					h += y;
					rH += rY;
					if (rH <= rY ? h < y && rH <= h : h < y || rH <= h) {
						isContain = true;
					}
				}
			}
		}
		return isContain;
	}

	/**
	 * 震动手机,dur单位毫秒
	 */
	public static void shakePhone(short dur) {
		// Vibrates for `dur` milliseconds.
		Gdx.input.vibrate(dur);
	}

	public static String getTextFile(String fileName, byte type) {
		String str = null;
		// Reads `available()` bytes in one call and decodes them with the platform default
		// charset; an `IOException` yields an empty string.
		InputStream dis = read(fileName, type).read();
		try {
			byte[] text = new byte[dis.available()];
			dis.read(text);
			str = new String(text);
		} catch (IOException e) {
			e.printStackTrace();
			str = "";
		}
		StreamUtils.closeQuietly(dis);

		return str;
	}

	public static FileHandle read(String fileName, byte type) {
		FileHandle fh = null;
		switch (type) {
			case FILE_TYPE_ACTOR:
				fh = Gdx.files.internal("actor/" + fileName);
				// Actor files fall back to a subfolder named by `LangManager.lang()` when the
				// plain path is absent; other types are returned without an existence check.
				if (!fh.exists()) {
					fh = Gdx.files.internal("actor/" + LangManager.lang() + "/" + fileName);
				}
				break;
			case FILE_TYPE_RAW:
				fh = Gdx.files.internal("raw/" + fileName);
				break;
			case FILE_TYPE_MAP:
				fh = Gdx.files.internal("map/" + fileName);
				break;
			case FILE_TYPE_SCENE:
				fh = Gdx.files.internal("scene/" + fileName);
				break;
			case FILE_TYPE_XML:
				fh = Gdx.files.internal("xml/" + fileName);
				break;
			case FILE_TYPE_FONT:
				fh = Gdx.files.internal("font/" + fileName);
				break;
			case FILE_TYPE_PIC:
				fh = Gdx.files.internal("texture/" + fileName);
				break;
			case FILE_TYPE_SOUND:
				fh = Gdx.files.internal("snd/" + fileName);
				break;
			case FILE_TYPE_CG:
				fh = Gdx.files.internal("cg/" + fileName);
				break;
			case FILE_TYPE_QUESTVAR:
				fh = Gdx.files.internal("scene/" + fileName);
				break;
			case FILE_TYPE_SCRIPT:
				fh = Gdx.files.internal("scene/sd/" + fileName);
				break;
			case FILE_TYPE_ABSOLUTE:
				fh = new FileHandle(new File(fileName));
				break;
			default:
				throw new RuntimeException("Oh ou, no this file type");
		}

		return fh;
	}

	// 根据指定的计算公式将笛卡尔坐标系Y转换为屏幕上的Y坐标
	public static float descar2screen(float y, float h) {
		// Flips a bottom-up Y into a top-down screen Y for a box of height `h`: y=0 and h=50 give
		// `CONF_SCREEN_HEIGHT` − 50.
		return (HualeConfig.CONF_SCREEN_HEIGHT - y) - h;
	}

	// 将二维数组中的行和列转换为一维数组中的下标.用于解析地图(MAP)文件
	public static int point2indexInArray(int row, int column, int columns) {
		// Row-major index: row 2, column 3 with 10 columns gives 23. Negative results are clamped
		// to 0.
		int i = row * columns + column;
		return i < 0 ? 0 : i;
	}
}
