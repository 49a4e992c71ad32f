/*
 * Base entity for a loaded Scene. init resets script state and records the spawn point, and
 * active4paint binds the object to its scene and builds its animation texture. moveAStepTowards
 * computes a target in dstX and dstY and tests it against the map. For objects whose class has
 * flag 2, it also tests exact collision boxes against the hero and the scene's other objects. It
 * then moves each unblocked axis separately. autoMove drives moveAStepTowards toward autoMoveEndX
 * and autoMoveEndY until the object arrives or repeatedly fails to move. Box collisions depend on
 * checkClassFlag, which needs scene, and active4paint sets scene.
 */
package com.zalrovex.lib.scene;

import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.tool.Tools;
import com.zalrovex.lib.tool.dDebug;

import java.util.Vector;

public class SceneObject extends Component {
	/**
	 * Target of the last moveAStepTowards call. It is kept after the call returns so autoMove can
	 * compare it with the end point.
	 */
	public short dstX, dstY;

	public short for_dir;
	public short nextFace;
	public boolean hasWord;
	public byte[] curScriptConditions;

	public short[] tempBox = new short[4];
	public int faceIndex = -1;

	public Vector vTaskList = new Vector();

	public Scene scene;

	/** Index into scene.anims, the action shown first, draw layer, z (100 = no collisions). */
	public short actorClassSceneId, defaultActionId, layerId, z;
	/** Script id for ScriptMaster.hasScript; -1 = none. */
	public int scriptId = -1;
	public boolean isUnderScriptControl;
	/** Touch rect l, t, r, b relative to the object. */
	public short[] activeCollisionRect;
	/** [2] = step, [4] = hp. */
	public int[] property;
	/** Editor parameters, null when the object has none. */
	public short[] parameters;

	public short cutInState = -1, cutOutState = -1;
	public short state;
	/** Bitmask tested by checkFlag. */
	public int flag;

	public short autoMoveEndX, autoMoveEndY, autoEndMoveDir;
	public int autoMoveDirChangeCounter;
	/**
	 * Shared by all objects: autoMove lowers it by one when a move flagged 2048 finishes.
	 */
	public static int autoMoveNumInScript;

	public SceneObject() {
		super(null);
	}

	@Override
	public void initialize() {
		super.initialize();
	}
	
	public void init() {
		initScriptInfo();

		// Records the spawn point from the current coordinates, so the position must be set before
		// init.
		pointerFirstBornX = (short) x();
		pointerFirstBornY = (short) y();

		initProperty();
	}

	public void getWidthAndHeight(String actorName, short actor_id) {
		// A throwaway object holds the texture, so this object's own texture is left alone. Only
		// width and height are copied back, and on any exception they keep their previous values.
		SceneObject sobj = new SceneObject();
		sobj.setTexture(HualeTexture.createAnimation(actorName, actor_id));
		try {
			Rect spriteArea = ((AnimationTexture) sobj.texture).anim
					.RE_GetCurFrameRect(actor_id, false);
			width = spriteArea.width();
			height = spriteArea.height();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean active4paint;

	public void active4paint(Scene scene) {
		this.scene = scene;
		active4paint = true;
		// The texture is built only on the first call; later calls just rebind scene.
		// scene.anims[actorClassSceneId] must exist.
		if (texture == null) {
			texture = new AnimationTexture(scene.anims[actorClassSceneId].actorClassName, defaultActionId);
			texture.setParent(this);
		}
	}

	public void initScriptInfo() {
		// remove all task commands
		hasWord = false;
		vTaskList.removeAllElements();
	}

	public byte[][] getSaveInfo() {
		return null;
	}

	public void setPropInfo(int pIndex, int cdt, int value) {
	}

	public final short[] getActivateBox() {
		// Returns the live tempBox array, so a caller's writes change this object's box.
		return tempBox;
	}

	public final void translateActivateBox(int dx, int dy) {
	}
	
	/**
	 * Exact collision box used by checkAdtnCollision; it is shifted along with accepted moves.
	 */
	public short[] moveECBox = new short[4];

	public final void translateExactCollisionBox(int dx, int dy) {
		// Indexes 0 and 2 shift by dx, and 1 and 3 by dy. For example, {0,0,10,10} moved by dx 5
		// becomes {5,0,15,10}.
		moveECBox[0] += dx;
		moveECBox[1] += dy;
		moveECBox[2] += dx;
		moveECBox[3] += dy;
	}

	public void clearCutInOutState() {
		cutInState = -1;
		cutOutState = -1;
	}

	public void suspend() {

	}

	/**
	 * Spawn position, set in init.
	 */
	public short pointerFirstBornX, pointerFirstBornY;

	public static final short[] DEFAULT_EXACT_COLLISION = { -10, -10, 4, 4 };


	public void initProperty() {

	}

	// returns true if the object moved along at least one axis
	public final boolean moveAStepTowards(int dir, int vx, int vy) {
		// False when no axis moved, whether it collided or its step was skipped at the map edge.
		boolean moved = false;
		// x and y keep the start position; the collision tests and the return value compare
		// against them.
		short x = (short) x();
		dstX = x;
		short y = (short) y();
		dstY = y;
		// The map's width and height count cells; its edges are in pixels.
		int mapw = SceneManager.currentScene().map.width * SceneManager.currentScene().map.cellWidth;
		int maph = SceneManager.currentScene().map.height * SceneManager.currentScene().map.cellHeight;
		// dir -1 moves by vx and vy and clamps to 8 inside the map: with width 640 px, dstX 650
		// becomes 632 and dstX -3 becomes 8.
		if (dir == -1) {
			// In this debug mode the hero moves twice as far here, and its collisions are ignored
			// further down.
			if (dDebug.isHeroNoCollision && (this instanceof Hero)) {
				vx *= 2;
				vy *= 2;
			}
			dstX += vx;
			dstY += vy;
			if (dstX <= 0) {
				dstX = 8;
			} else if (dstX >= mapw) {
				dstX = (short) (mapw - 8);
			}
			if (dstY <= 0) {
				dstY = 8;
			} else if (dstY >= maph) {
				dstY = (short) (maph - 8);
			}
		} else {
			// Other directions step by property[2] and skip an axis whose step would cross the map
			// edge. Directions 0, 4 and 6 lower dstX, and 1, 5 and 7 raise it. Directions 2, 4 and
			// 5 lower dstY, and 3, 6 and 7 raise it.
			int sp = property[2];
			// For example, at dstX 3 with a step of 4, direction 0 leaves dstX unchanged, because
			// 3 is not greater than 4.
			switch (dir) {
			case 0:
				if (dstX > sp) {
					dstX -= sp;
				}
				break;
			case 1:
				if (dstX < mapw - sp) {
					dstX += sp;
				}
				break;
			case 2:
				if (dstY > sp) {
					dstY -= sp;
				}
				break;
			case 3:
				if (dstY < maph - sp) {
					dstY += sp;
				}
				break;
			case 4:
				if (dstY > sp) {
					dstY -= sp;
				}
				if (dstX > sp) {
					dstX -= sp;
				}
				break;
			case 5:
				if (dstY > sp) {
					dstY -= sp;
				}
				if (dstX < mapw - sp) {
					dstX += sp;
				}
				break;
			case 6:
				if (dstY < maph - sp) {
					dstY += sp;
				}
				if (dstX > sp) {
					dstX -= sp;
				}
				break;
			case 7:
				if (dstY < maph - sp) {
					dstY += sp;
				}
				if (dstX < mapw - sp) {
					dstX += sp;
				}
				break;
			default:
				break;
			}
		}

		boolean isXCollision = false, isYCollision = false;

		// z 100 skips every collision test, so such objects pass through both map and objects.
		if (z != 100) {
			if (x != dstX) {
				// Each axis is tested with the other axis still at its start. A diagonal step into
				// a wall can therefore still slide along the free axis.
				isXCollision = SceneManager.currentScene().map.isCollision(
						dstX, y);
				if (!isXCollision) {
					// Runs only when the map allows the step. When it finds no overlap, it leaves
					// the exact box shifted by delta.
					isXCollision = checkAdtnCollision(true, (dstX - x));
				}
			}

			if (y != dstY) {
				isYCollision = SceneManager.currentScene().map.isCollision(x,
						dstY);
				if (!isYCollision) {
					isYCollision = checkAdtnCollision(false, dstY - y);
				}
			}
		}

		if (dDebug.isHeroNoCollision && (this instanceof Hero)) {
			isXCollision = isYCollision = false;
		}

		// X is applied before Y. The second setXY reads x(), so it keeps the X just set.
		if (!isXCollision) {
			setXY(dstX, (short) y());
		}
		if (!isYCollision) {
			setXY((short) x(), dstY);
		}

		// moved never changes, so the result is true exactly when some axis changed and was not
		// blocked.
		return (x != dstX && !isXCollision) || (y != dstY && !isYCollision) ? true : moved;
	}

	// checks the exact collision box against the hero and the other scene objects
	private boolean checkAdtnCollision(boolean isX, int delta) {
		final byte COL_TYPE_IS_EA_TO_EA = 0;
		final byte COL_TYPE_IS_POINT_TO_EA = 1;
		boolean isCollision = false;
		// Objects whose actor class lacks flag 2 are never blocked by boxes, and the other object
		// must have the same flag to block.
		if (checkClassFlag(2)) {
			byte colType = COL_TYPE_IS_EA_TO_EA;
			if (colType == COL_TYPE_IS_EA_TO_EA) {
				// The box is shifted by delta before the overlap tests, so the check is made at
				// the target position.
				translateExactCollisionBox(isX ? delta : 0, isX ? 0 : delta);
			}
			boolean hasCol = false;
			// The hero is checked first; objs is scanned only if the hero does not overlap.
			SceneObject obj = SceneManager.currentScene().hero;
			if (obj != null && obj != this && obj.isValid()
					&& obj.checkClassFlag(2)) {
				switch (colType) {
				case COL_TYPE_IS_EA_TO_EA:
					if (Tools.isRectIntersect(moveECBox, obj.moveECBox)) {
						hasCol = true;
					}
					break;
				case COL_TYPE_IS_POINT_TO_EA:
					if (Tools.isPointInRect((int) x(), (int) y(),
							obj.moveECBox)) {
						hasCol = true;
					}
					break;
				default:
					break;
				}
			}
			if (!hasCol) {
				int objIndex = SceneManager.currentScene().objs.size();
				// Walks objs from the end downward and stops at the first overlap.
				while (--objIndex > 0) {
					SceneObject other = SceneManager
							.currentScene().objs.get(objIndex);
					if (other != null && other != this && other.isValid()
							&& other.checkClassFlag(2)) {
						switch (colType) {
						case COL_TYPE_IS_EA_TO_EA:
							if (Tools.isRectIntersect(moveECBox,
									other.moveECBox)) {
								hasCol = true;
							}
							break;
						case COL_TYPE_IS_POINT_TO_EA:
							if (Tools.isPointInRect((int) x(), (int) y(),
									other.moveECBox)) {
								hasCol = true;
							}
							break;
						default:
							break;
						}
						if (hasCol) {
							break;
						}
					}
				}
			}
			if (hasCol) {
				isCollision = true;
				// On overlap the shift is undone, so moveECBox stays where the object stays. With
				// no overlap the shift remains, matching the move the caller then makes.
				if (colType == COL_TYPE_IS_EA_TO_EA) {
					translateExactCollisionBox(isX ? -delta : 0, !isX ? -delta
							: 0);
				}
			}
		}
		return isCollision;
	}


	public final void setXY(short x, short y) {
		setPosition(x, y);
	}

	/**
	 * Shows defaultActionId on the texture, restarting it only when another action is showing.
	 */
	public void setAction() {
		if (texture instanceof AnimationTexture && ((AnimationTexture) texture).getAction() != defaultActionId)
			((AnimationTexture) texture).setAction(defaultActionId);
	}

	public void setState(short s) {
		state = s;
	}

	public final boolean checkFlag(int f) {
		return (flag & f) != 0;
	}

	public final void clearFlag(int f) {
		flag &= ~f;
	}

	/** Tests the classFlag of this object's actor class, scene.anims[actorClassSceneId]. */
	public final boolean checkClassFlag(int f) {
		// False whenever scene is null, for example before active4paint has run, which turns off
		// box collisions for this object.
		return scene != null && (scene.anims[actorClassSceneId].classFlag & f) != 0;
	}

	public boolean isDead() {
		// property[4] is hp, so 0 already counts as dead.
		return property[4] <= 0;
	}

	public final void setDirection(short dir) {
		// The given direction is not stored; this only re-applies defaultActionId through
		// setAction.
		setAction();
	}

	public short[] getAttackBox() {
		return null;
	}

	public final short[] getCollisionBox() {
		return null;
	}

	public int getActionVX() {
		return 0;
	}

	public int getActionVY() {
		return 0;
	}

	public int getActionAX() {
		return 0;
	}

	public int getActionAY() {
		return 0;
	}

	public short[] getDefaultAttackBox() {
		// Returns a fresh array on each call, so callers may modify it.
		return new short[] { -10, -10, 20, 20 };
	}

	public short[] getDefaultCollisionBox() {
		return new short[] { -10, -10, 20, 20 };
	}

	public boolean isKeyFrame() {
		return false;
	}

	public int getAttackFrameHurtID() {
		return 0;
	}

	public final int getAttackFrameSkipNum() {
		return 0;
	}

	public int getAttackFrameMoveDistance() {
		return 0;
	}

	public boolean isAttackFrame() {
		return false;
	}

	public final void autoMove() {
		// Horizontal distance is closed before vertical. dir stays 1 when the object is already at
		// the end point.
		byte dir = 1;
		if (x() < autoMoveEndX) {
			dir = 1;
		} else if (x() > autoMoveEndX) {
			dir = 0;
		} else if (y() < autoMoveEndY) {
			dir = 3;
		} else if (y() > autoMoveEndY) {
			dir = 2;
		}
		if (dir != 0) {
			setDirection(dir);
		}
		// vx and vy are ignored for directions 0 to 3, so the step size is property[2]. Each step
		// that moves neither axis counts toward the limit of four failures.
		if (!moveAStepTowards(dir, 0, 0)) {
			autoMoveDirChangeCounter++;
		}
		// A step past the end point is cut back to it.
		switch (dir) {
		case 0:
			if (dstX < autoMoveEndX) {
				x = autoMoveEndX;
			}
			break;
		case 1:
			// With x at 100, an end of 103 and a step of 4, dstX becomes 104, so x is set to 103.
			if (dstX > autoMoveEndX) {
				x = autoMoveEndX;
			}
			break;
		case 2:
			if (dstY < autoMoveEndY) {
				y = autoMoveEndY;
			}
			break;
		case 3:
			if (dstY > autoMoveEndY) {
				y = autoMoveEndY;
			}
			break;
		default:
			break;
		}
		// Ends after four failed steps in total, or on arrival. It sets state 0 and the final
		// facing. If flag 2048 marks a script-driven move, the flag is cleared and
		// autoMoveNumInScript drops by one.
		if (autoMoveDirChangeCounter >= 4
				|| (x() == autoMoveEndX && y() == autoMoveEndY)) {
			setState((short) 0);
			setDirection(autoEndMoveDir);
			if (checkFlag(2048)) {
				clearFlag(2048);
				autoMoveNumInScript--;
			}
		}
	}

	boolean isWater = false;//是否是水
	boolean isShowWater = false;//是否在水里，显示水的效果
}
