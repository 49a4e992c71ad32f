/*
 * Shows the aiming launcher: a rotating sprite holding the loaded bubble, plus a dotted aim line
 * made of Arrow sprites. resetAngle supplies both the sprite rotation and the aim direction. Each
 * paint traces the line from the launcher centre one unit at a time and stores sample points in
 * pointCollectionArr. At a side wall it bounces once through otherPointCollection, then places,
 * colours and draws the arrows on those points. A shared counter and a 0.2-second tween make one
 * arrow at a time play its next animation action, cycling along the row.
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

import java.util.Vector;

/**
 * 发射器
 */
public class Launcher extends Component {

	/**
	 * 线长
	 */
	public static int ARROW_LENGTH = 1;

	/**
	 * 提示线
	 */
	public static Vector<Arrow> arrowCollectionArr = new Vector<Arrow>();

	/**
	 * 计数器
	 */
	public static int changeArrowActionCount = 0;

	/**
	 * 当前气泡X
	 */
	public int currentBubbleX = 0;

	/**
	 * 当前气泡Y
	 */
	public int currentBubbleY = 0;
	/**
	 * 旋转角度
	 */
	private float angle = 0;

	/**
	 * 提示线方向角(弧度)
	 */
	private double angle1 = 0;

	/**
	 * 点的集合
	 */
	private float[][] pointCollectionArr = new float[100][2];

	public Component arrow;
	public Component arrow2;
	public int launcherBubbleRotateCount = 20;
	private double xc = 0;
	private double yc = 0;
	/**
	 * Moving end of the traced aim line; paint resets it to the launcher centre on every call.
	 */
	private float cueBallLineEndX = 0;
	private float cueBallLineEndY = 0;
	/**
	 * Colour index of the loaded bubble; a negative value hides the bubble, and 10 or more gives
	 * the arrows colour 7.
	 */
	public int currentColor;
	public float xPos;
	public float yPos;
	/**
	 * Bubble drawn inside the launcher; its texture action is the colour index, and it rotates
	 * with the launcher.
	 */
	private Bubble bubbles;
	/**
	 * 是否链接线与气泡相交
	 */
	public boolean isIntersectCueBallLine = false;

	/**
	 * 在拐点是否与气泡相交
	 */
	public boolean isIntersectCueBallLine2 = false;

	/**
	 * 在拐点的位置
	 */
	private int bucklingCount = 0;

	public Launcher(Component parent) {
		super(parent);
	}

	public Launcher(int currentColor) {
		super(null);
		// 发射器
		this.currentColor = currentColor;
		setTexture(HualeTexture.createAnimation("launcher",
				0));
		try {
			Rect spriteArea = ((AnimationTexture) this.texture).anim
					.RE_GetCurFrameRect(0, false);
			setWidthHeight(spriteArea.width(), spriteArea.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.xPos = HualeConfig.CONF_SCREEN_WIDTH * 0.5f;
		this.yPos = HualeConfig.CONF_SCREEN_HEIGHT - 160;

		// 提示线
		for (int j = 0; j < 30; j++) {
			// The arrow list is static and shared, so each Launcher built with this constructor
			// appends another 30 arrows.
			arrowCollectionArr.add(new Arrow());
		}

		bubbles = new Bubble(0, 0, this.currentColor, null);
		this.resetBubbles();
	}

	public int getTypeId() {
		return Sprite.TYPE_LAUNCH_BUBBLE;
	}

	/**
	 * 改变当前所属颜色
	 * 
	 * @param newColor
	 *            颜色标记
	 */
	public void changeColor(int newColor) {
		this.currentColor = newColor;
		((AnimationTexture) this.bubbles.texture).setAction((short) this.currentColor);
	}

	/**
	 * 获取气泡现在的颜色
	 * 
	 * @return 气泡现在的颜色
	 */
	public int getCurrentColor() {
		return this.currentColor;

	}

	/**
	 * f is the sprite rotation, applied negated in paint; d is the aim direction in radians.
	 */
	public void resetAngle(float f, double d) {
		this.angle = f;
		this.angle1 =d;
	}

	@Override
	public void paint(SpriteBatch c, float x, float y) {
		this.cueBallLineEndX = this.x + this.width / 2;
		this.cueBallLineEndY = this.y + this.height / 2;
		this.pointCollectionArr[0][0] = this.cueBallLineEndX;
		this.pointCollectionArr[0][1] = this.cueBallLineEndY;
		this.isIntersectCueBallLine = false;
		int cueBallLineLength = 0;
		int cueLen = 0;
		// Each step moves one unit along (-cos angle1, -sin angle1): angle1 0 steps left by 1, and
		// π/2 steps toward smaller y by 1. The trace stops at the first wall hit or after 470
		// steps.
		do {
			cueBallLineLength++;
			this.cueBallLineEndX = (float) (this.cueBallLineEndX + -Math
					.cos(this.angle1));
			this.cueBallLineEndY = (float) (this.cueBallLineEndY + -Math
					.sin(this.angle1));

			// A sample is stored every 16 steps, so step 48 fills index 3; the index is capped at
			// 49.
			if (cueBallLineLength % 16 == 0) {

				if (cueBallLineLength / 16 >= 50) {
					cueLen = 49;
				} else {
					cueLen = cueBallLineLength / 16;
				}
				if (cueLen > 0) {
					this.pointCollectionArr[cueLen][0] = this.cueBallLineEndX;
					this.pointCollectionArr[cueLen][1] = this.cueBallLineEndY;
				}

			}

			// Leaving the 9..471 x range counts as a wall hit: the last step is undone so the
			// bounce starts inside, and the reflected path continues numbering from index cueLen.
			if (this.cueBallLineEndX < 9d
					|| this.cueBallLineEndX > 471d) {
				// 左右墙壁
				this.cueBallLineEndX = (float) (this.cueBallLineEndX - -Math
						.cos(this.angle1));
				this.cueBallLineEndY = (float) (this.cueBallLineEndY - -Math
						.sin(this.angle1));
				this.isIntersectCueBallLine = true;
				this.isIntersectCueBallLine2 = false;
				this.otherPointCollection(c, this.cueBallLineEndX,
						this.cueBallLineEndY, cueLen);
			}

		} while (!this.isIntersectCueBallLine && cueBallLineLength < 470);

		int i;
		// Arrow i sits on sample point i, so samples past the last arrow are computed but never
		// shown.
		if (FrozenGame.isShowArrow) {
			for (i = 0; i < arrowCollectionArr.size(); i++) {
				arrowCollectionArr.elementAt(i).setPosition(
						pointCollectionArr[i][0], pointCollectionArr[i][1]);

				int arrowColor = 0;
				if (currentColor >= 10) {
					arrowColor = 7;
				} else {
					arrowColor = currentColor;
				}
				((AnimationTexture) arrowCollectionArr.elementAt(i).texture)
						.setPlayMode((byte) 4, (short) arrowColor);
				if (FrozenGame.isShowLauncher) {
					arrowCollectionArr.elementAt(i).paint(c);
				} else {
					// Without isShowLauncher, only the first 20 arrows are drawn.
					if (i < 20) {
						arrowCollectionArr.elementAt(i).paint(c);
					}
				}
			}
			// Only one arrow animates at a time: the counter advances only in the tween callback,
			// so while actionPlayEnd is true later paints skip this block.
			if (arrowCollectionArr.size() > 0) {
				changeArrowActionCount = changeArrowActionCount > 29 ? 0
						: changeArrowActionCount;
				if (!arrowCollectionArr.elementAt(changeArrowActionCount).actionPlayEnd) {
					arrowCollectionArr.elementAt(changeArrowActionCount).actionPlayEnd = true;
					// Saves the arrow's action so the callback can restore it; during the 0.2 s
					// alpha tween the arrow shows action + 1.
					final short actionId = ((AnimationTexture) arrowCollectionArr
							.elementAt(changeArrowActionCount).texture)
							.getAction();
					((AnimationTexture) arrowCollectionArr.elementAt(
							changeArrowActionCount).texture)
							.setAction((short) (actionId + 1));
					Tween.to(arrowCollectionArr.elementAt(changeArrowActionCount),
							Huale.TWEEN_MODE_ALPHA_1F, 0.2f).target(1)
							.start(Huale.tweenManager)
							.setCallback(new TweenCallback() {
								
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									arrowCollectionArr
											.elementAt(changeArrowActionCount).actionPlayEnd = false;
									((AnimationTexture) arrowCollectionArr
											.elementAt(changeArrowActionCount).texture)
											.setAction(actionId);
									changeArrowActionCount++;
								}
							});
				}
			}
		}
		this.currentBubbleX = (int) (this.x + this.width / 2 - this.bubbles.width / 2);
		this.currentBubbleY = (int) (this.y + this.height / 2 - this.bubbles.height / 2);

		if (this.currentColor >= 0 && BubbleManager.canPaintCurrentBubble
				&& BubbleManager.canPaintChange && BubbleManager.isShowCurrentBubble) {
			// 发射机中心
			this.bubbles.draw(c, this.currentBubbleX,
					this.currentBubbleY);
		}
		// 发射机旋转

		this.setRotate(this.width / 2, this.height / 2, -this.angle);
		this.bubbles.setRotate(this.bubbles.width / 2,
				this.bubbles.height / 2, -this.angle);
		super.paint(c, x, y);
	}

	/**
	 * 第二个点的位置
	 * 
	 * @param c
	 *            显示图形对象
	 * @param x
	 *            拐点X
	 * @param y
	 *            拐点Y
	 * @param cueLen
	 *            拐点前的点数
	 */
	public void otherPointCollection(SpriteBatch c, float x, float y,
			int cueLen) {
		this.bucklingCount = cueLen;
		// Stepping along π − angle1 flips the x component and keeps y: (-cos(π−a), -sin(π−a)) =
		// (cos a, -sin a), a mirror bounce off a vertical wall.
		double angle = Math.PI;
		boolean isLeft = false;
		// x below 10 means the left wall was hit, so the bounce runs right until x passes 300.
		// Otherwise it runs left until x drops under 200, and in both cases it stops after 300
		// steps.
		if (x < 10) {
			isLeft = true;
		}
		int cueBallLineLength = 0;
		do {
			cueBallLineLength++;
			x = (float) (x + -Math.cos(angle - this.angle1));
			y = (float) (y + -Math.sin(angle - this.angle1));
			// Samples every 20 steps continue after the wall point: with cueLen 5, step 40 writes
			// index 7. 300 steps add at most 15, so the highest index is 49 + 15 = 64, inside the
			// 100 rows.
			if (cueBallLineLength % 20 == 0) {
				int pointIndex = cueLen + cueBallLineLength / 20;
				if (pointIndex > 0) {
					this.pointCollectionArr[pointIndex][0] = x;
					this.pointCollectionArr[pointIndex][1] = y;
				}

			}
			if (isLeft) {
				if (x > 300) {
					x = (float) (x - -Math.cos(angle - this.angle1));
					y = (float) (y - -Math.sin(angle - this.angle1));
					this.isIntersectCueBallLine2 = true;
				}
			} else {

				if (x < 200) {
					x = (float) (x - -Math.cos(angle - this.angle1));
					y = (float) (y - -Math.sin(angle - this.angle1));
					this.isIntersectCueBallLine2 = true;
				}

			}

		} while (!this.isIntersectCueBallLine2 && cueBallLineLength < 300);

	}

	public void resetBubbles() {
		this.bubbles.setPosition(x + width / 2 - this.bubbles.width / 2, y
				+ height / 2 - this.bubbles.height / 2);
	}

	public void resetPosition() {
		this.setPosition(xPos - this.width * 0.5f, yPos - this.height * 0.5f);
	}
}
