/*
 * Fixed-point geometry on a 256-unit circle: `arcTan` and `findAngle` binary-search the dConfig
 * tangent table, and `lenCos`/`lenSin` fold an angle into one quadrant to scale a length by the
 * sine and cosine tables. `sc` and `getDistance` are table-free integer approximations. The box
 * helpers treat a `short[4]` or `int[4]` as left, top, right, bottom. It also decodes
 * zero-terminated GBK strings and big-endian integers, and opens URLs.
 */
package com.zalrovex.lib.tool;

import android.content.Intent;
import android.net.Uri;

import com.zalrovex.lib.HualeActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Extending `Utils` lets callers reach the file and rectangle helpers through this class as well.
 */
public class Tools extends Utils {
	/**
	 * Selector values for the `type` argument of `sc`.
	 */
	public static final int SIN = 0;
	public static final int COS = 1;

	public static void loadUrl(String url) {
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Starts an `ACTION_VIEW` intent for the parsed URI from the activity held in
		// `HualeActivity.huale`.
		HualeActivity.huale.startActivity(it);
	}

	// 返回角度对应的值, 一圈为256
	public static int arcTan(int dX, int dY) {
		int t_angle = 0;
		if ((dX == 0) && (dY == 0)) {
			t_angle = 0;
		} else {
			int t_x = dX;
			if (t_x < 0) {
				t_x = -t_x;
			}
			int t_y = dY;
			if (t_y < 0) {
				t_y = -t_y;
			}
			// The smaller-over-larger ratio keeps the fixed-point quotient within 0..4096, the
			// table's range. Steeper vectors are mirrored about 64 units (a quarter turn).
			if (t_x >= t_y) {
				t_angle = findAngle((t_y << dConfig.MATH_DATA_FRACTION_BITS) / t_x);
			} else {
				t_angle = 64 - findAngle((t_x << dConfig.MATH_DATA_FRACTION_BITS) / t_y);
			}
			// Quadrant fix-up. Example: dX=-3, dY=-3 gives ratio 4096, `findAngle` returns 32, and
			// both negative adds 128, giving 160. Results lie in 0..256, and 256 is possible for a
			// tiny negative dY.
			if (dX >= 0) {
				if (dY < 0) {
					t_angle = 256 - t_angle;
				}
			} else {
				if (dY >= 0) {
					t_angle = 128 - t_angle;
				} else {
					t_angle += 128;
				}
			}
		}
		return t_angle;
	}

	/**
	 * Five halvings of `t_step` (8, 4, 2, 1, 0) narrow `t_low`/`t_high` around `value` within
	 * table indices 0..32. The final test returns the nearer bound, and a tie goes to `t_low`.
	 * Example: `value` 4096 ends with low 31 and high 32, and 32 is nearer.
	 */
	public static int findAngle(int value) {
		int t_low = 0;
		int t_high = 32;
		int t_mid = 16;
		int t_step = 16;
		while (t_step > 0) {
			t_step >>= 1;
			if (dConfig.m_tanTable[t_mid] > value) {
				t_high = t_mid;
				t_mid -= t_step;
			} else {
				t_low = t_mid;
				t_mid += t_step;
			}
		}
		if ((dConfig.m_tanTable[t_high] - value) >= (value - dConfig.m_tanTable[t_low])) {
			t_high = t_low;
		}
		return t_high;
	}

	public static int lenCos(int len, int angle) {
		int t_tempAngle = angle;
		// Folds 0..256 into 0..64; an angle outside that range gives a negative or too-large table
		// index. Example: 128 becomes 128, then 0.
		if (t_tempAngle >= 128) {
			t_tempAngle = 256 - t_tempAngle;
		}
		if (t_tempAngle > 64) {
			t_tempAngle = 128 - t_tempAngle;
		}
		int t_r = (dConfig.m_cosTable[t_tempAngle] * len) >> dConfig.MATH_DATA_FRACTION_BITS;
		// Cosine is negative in the second and third quadrants; `lenCos(100, 128)` gives cos table
		// entry 4096, so 100, negated to -100.
		if ((angle > 64) && (angle < 192)) {
			t_r = -t_r;
		}
		return t_r;

	}

	public static int lenSin(int len, int angle) {
		int t_tempAngle = angle;
		if (t_tempAngle >= 128) {
			t_tempAngle = 256 - t_tempAngle;
		}
		if (t_tempAngle > 64) {
			t_tempAngle = 128 - t_tempAngle;
		}
		int t_r = (dConfig.m_sinTable[t_tempAngle] * len) >> dConfig.MATH_DATA_FRACTION_BITS;
		// Sine is negative past the half turn: `lenSin(100, 192)` folds to 64, giving 100 and then
		// -100.
		if (angle > 128) {
			t_r = -t_r;
		}
		return t_r;
	}

	/**
	 * Parabolic estimate in degrees scaled so 8100 means 1. Example: `sc(COS, 60)` gives
	 * 8100-3600=4500. Angles above 360 are reduced by repeated subtraction, and negative angles
	 * are not adjusted.
	 */
	public static int sc(int type, int degrees) {
		for (; degrees > 360;) {
			degrees -= 360;
		}
		int f = 1;
		if (degrees >= 180) {
			degrees -= 180;
			f = -1;
		}
		if (degrees > 90) {
			degrees = 180 - degrees;
			if (type == COS) {
				f *= -1;
			}
		}
		if (type == SIN) {
			degrees = 90 - degrees;
		}
		return f * (90 * 90 - degrees * degrees);
	}

	public static int getDistance(int dx, int dy) {
		if (dx < 0) {
			dx = -dx;
		}
		if (dy < 0) {
			dy = -dy;
		}
		// Integer approximation of the Euclidean length as max + min·(1 − 1/2 − 1/4 + 1/8) using
		// shifts. Example: dx=8, dy=6 gives 14-3-1+0=10.
		return dx + dy - (Math.min(dx, dy) >> 1) - (Math.min(dx, dy) >> 2) + (Math.min(dx, dy) >> 3);
	}

	/**
	 * 长方形碰撞检测
	 */
	public static boolean intersection(short[] tocheck, short[] target) {
		// A zero-width box in either argument never intersects.
		if ((tocheck[0] == tocheck[2]) || (target[0] == target[2])) { // 判断任何一个是线会导致出错
			return false;
		}
		// Touching edges count as overlap, since the comparisons include equality.
		return (((tocheck[0] <= target[2] && tocheck[2] >= target[0]) && (tocheck[1] <= target[3] && tocheck[3] >= target[1])) || (tocheck[0] >= target[0] && tocheck[2] <= target[2] && tocheck[1] >= target[1] && tocheck[3] <= target[3]));
	}

	/**
	 * 长方形碰撞检测
	 */
	public static boolean isIntersecting(int[] tocheck, short[] target) {
		if ((tocheck[0] == tocheck[2]) || (target[0] == target[2])) { // 判断任何一个是线会导致出错
			return false;
		}
		return (((tocheck[0] <= target[2] && tocheck[2] >= target[0]) && (tocheck[1] <= target[3] && tocheck[3] >= target[1])) || (tocheck[0] >= target[0] && tocheck[2] <= target[2] && tocheck[1] >= target[1] && tocheck[3] <= target[3]));
	}

	/**
	 * 是否为长方形
	 */
	public static boolean isEmpty(short[] s) {
		// True only when all four coordinates are nonzero.
		return s[0] != 0 && s[1] != 0 && s[2] != 0 && s[3] != 0;
	}

	/**
	 * 移动长方形
	 */
	public static final void shiftBox(short[] box, int dx, int dy) {
		// Moves the box in place by adding the offset to both x edges and both y edges.
		box[0] += dx;
		box[2] += dx;
		box[1] += dy;
		box[3] += dy;
	}

	/**
	 * 判断指定点是否包含在长方形内
	 */
	public static boolean isPointerInBox(int x, int y, short[] box) {
		// Bounds are inclusive on all four edges.
		return (x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3]);
	}

	public static boolean isPointerInBox(int x, int y, int[] box) {
		return (x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3]);
	}

	/**
	 * 合并长方形
	 */
	public static void union(short[] box, short[] target) {
		// Grows `box` in place to the bounding box of both; `target` is not changed.
		box[0] = (short) (box[0] < target[0] ? box[0] : target[0]);
		box[1] = (short) (box[1] < target[1] ? box[1] : target[1]);
		box[2] = (short) (box[2] > target[2] ? box[2] : target[2]);
		box[3] = (short) (box[3] > target[3] ? box[3] : target[3]);
	}

	public static String ReadString(DataInputStream dis) {
		try {
			ArrayList<Byte> stringByte = new ArrayList<Byte>();
			for (int i = 0;; ++i) {
				// Reads until a 0 byte, which is consumed but not kept. End of stream throws
				// `EOFException`, an `IOException`, so the method returns null.
				byte data = dis.readByte();
				if (data != 0) {
					stringByte.add(data);
				} else {
					break;
				}
			}

			byte[] datas = new byte[stringByte.size()];
			for (int i = 0; i < datas.length; ++i) {
				datas[i] = stringByte.get(i).byteValue();
			}

			return new String(datas, "GBK");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static final int readFromByteArray(final byte[] data, final int offset, final int len) {
		int param = 0;
		int mbit;

		// Big-endian: the byte at `offset` lands in the highest position. Masking drops the sign
		// extension of each byte.
		for (int i = len - 1; i >= 0; i -= 1) {
			mbit = (len - i - 1) << 3;
			param |= (((data[offset + i] << mbit) & (0xFF << mbit)));
		}

		// Sign-extends 1- and 2-byte values. Example: {0xFF, 0xFE} with len 2 builds 0xFFFE, then
		// the short cast gives -2. Three bytes stay unsigned.
		switch (len) {
			case 1:
				param = (byte) param;
				break;
			case 2:
				param = (short) param;
				break;
		}
		return param;
	}
}
