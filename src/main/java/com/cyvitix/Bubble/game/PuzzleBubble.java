/*
 * Models one bubble of an offset-row bubble-shooter board through its life: flying as a shot,
 * fixed in the shared FrozenGame.bubblePlay grid (indexed [column][row]), then jumping or falling
 * away once cleared. Each step the game calls move(), movePoison() or moveEnd() for flying bubbles
 * and jump() or fall() for released ones. Meanwhile paint() or draw() copies realX/realY to the
 * drawn position and clears the search flags. On landing, move() snaps the shot to a cell, runs
 * the special-bubble handlers, gathers a group with checkJump and removes it, then checkFallBubble
 * drops unsupported bubbles. Static fields here, in FrozenGame and in BubbleManager carry state
 * shared between bubbles.
 */
package com.cyvitix.Bubble.game;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.Bars.ScoreNum;
import com.cyvitix.player.GameSound;
import com.zalrovex.CTBubbleCrush.CONSTANT;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeEvent;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.tool.Utils;
import com.meltalix.Bubble.script.ScriptLib;

import java.util.Iterator;
import java.util.Vector;

public class PuzzleBubble extends Component
{

	/**
	 * Per-step horizontal velocity in pixels. Its sign flips on every wall bounce, and it is set
	 * to zero once a shot settles.
	 */
	private double moveX;

	/**
	 * Per-step vertical velocity, where negative means upward; jump() and fall() add FALL_SPEED to
	 * it on every step as gravity.
	 */
	private double moveY;


	/**
	 * Exact horizontal pixel position kept as a double; paint() and draw() truncate it into the
	 * component's x, and absoluteMove() makes spriteArea follow it.
	 */
	public double realX;

	/**
	 * Vertical counterpart of realX; while xPos/yPos are still -1, currentPos() derives the grid
	 * row from this value.
	 */
	public double realY;

	/**
	 * Grid column once the bubble is placed, or -1 while it flies; currentPos() trusts xPos/yPos
	 * only when both are zero or more.
	 */
	public int xPos;

	/**
	 * Grid row once placed; checkFall and checkFallBubble compare it with minYPos to decide which
	 * bubbles the fall search covers.
	 */
	public int yPos;

	private double direction;

	/**
	 * Speed factor used by move(). It drops by 0.0005 every step and returns to 1.0 as soon as it
	 * falls below 0.7, giving a slow sawtooth in shot speed.
	 */
	private double acceleration;

	/**
	 * Rebound speed for flower hits, and for label rects in jump(); set to 5 on release, reduced
	 * after each hit and restored once it goes negative.
	 */
	private double elasticDis;

	/**
	 * Rebound speed that fall() uses for label collision rects, kept apart from elasticDis so
	 * flower hits do not wear it down.
	 */
	private double elasticDis2;

	private double elasticDis3;

	/**
	 * Static and overwritten by every constructor, so all bubbles work with the manager passed to
	 * whichever bubble was built last.
	 */
	private static BubbleManager bubbleManager;

	/**
	 * Screen rectangle of the sprite; the move helpers replace it with a moved copy instead of
	 * changing the Rect in place, and effects and coin placement read its left/top.
	 */
	protected android.graphics.Rect spriteArea;

	/**
	 * Type index into BubbleManager.allBubbles. Plain colours and special kinds share this one
	 * number space, so checks compare it with the TYPE_ constants or fold ranges of it back to a
	 * 0-6 family.
	 */
	public int color;

	/**
	 * x where the current flight started (220) or last hit a wall; resetPos() compares realX with
	 * it to tell which way the shot is travelling.
	 */
	private float shootX;

	/**
	 * Wall positions: reaching or passing either one flips moveX and clamps realX onto the wall.
	 */
	private float rightBorder;

	private float leftBorder;

	/**
	 * Gravity added to moveY on every jump() or fall() step.
	 */
	private static double FALL_SPEED = 0.2D;

	/**
	 * Unit speed of a shot; move() scales it by acceleration and movePoison() by 25.
	 */
	private static double MAX_BUBBLE_SPEED = 1.0D;

	/**
	 * Shared fall-check threshold row; see checkFallBubble. Shot and isPoison constructors reset
	 * it to -1.
	 */
	private static int minYPos = -1;

	/**
	 * Static flag set by the three-argument checkJump when a colour or detoxicate bubble joins a
	 * search. It lets the two-argument checkJump add revisited bubbles and makes move() run
	 * checkColourBubble.
	 */
	private static boolean canCheckColour;

	/**
	 * Picture drawn by paint(); constructors take it from allBubbles or from the caller, and the
	 * boss code swaps its texture to play animations.
	 */
	public Bubble bubbleFace;

	/**
	 * Marks bubbles spawned by poisonEffect(); movePoison() clears it when the bubble settles.
	 */
	public boolean isPoison;

	/**
	 * Number of matched groups that have touched this ice bubble: the first and second hits change
	 * its texture, and the third releases it.
	 */
	private int iceFallCount;

	/**
	 * Set on the first drilling step of an iron shot, so the jump and fall scores are cleared only
	 * once per flight.
	 */
	private boolean isIron;

	/**
	 * Grid cells the shot crossed, one entry per move() step with repeats; used as fallback
	 * landing spots and cleared after a landing.
	 */
	private Vector<Point> pointFlyVE;

	/**
	 * Direction picked by the last resetPos(); getNeighbors() orders its result by it, and
	 * checkPos() reads it after a bounce.
	 */
	private boolean isResetLeft;

	/**
	 * Set once the shot bounces off a wall; checkPos() then looks at the other side of the row.
	 */
	private boolean isChangeDirection;

	private boolean isResetReduce;

	/**
	 * True when the last flower hit had the flower above the bubble (flower.y < realY), which
	 * sends the bubble down instead of up.
	 */
	private boolean isBottomCollision;

	/**
	 * True when the bubble's top lay below the top of the collision rect it hit; fall() then
	 * pushes it down rather than up.
	 */
	private boolean isLabelBottomCollision;

	/**
	 * Count of flower hits so far; it picks the score column, capped at the fifth entry.
	 */
	public int touchSunFlowerCount;

	/**
	 * Flower from the most recent hit, set by checkFallBubbleCollision and read for its score
	 * table and position.
	 */
	public SunFlower sunflower;

	/**
	 * Flower points this bubble has collected while falling.
	 */
	public int tempFallScore;

	/**
	 * Flower points collected while jumping; moveEnd() starts it at 10.
	 */
	public int tempJumpScore;

	/**
	 * Set by moveEnd() once the bubble rises above y 300; the next moveEnd() call then hands the
	 * bubble over as an end falling bubble.
	 */
	public boolean isEndBubble;

	/**
	 * Hit points used when this bubble is the boss: it starts at 4 and checkBoss() lowers it by
	 * one per hit.
	 */
	public int hpcount;

	/**
	 * Index of the collision rect last hit in checkFallBubbleCollisionBottom; fall() passes it to
	 * deleteTempFallingBubble.
	 */
	public int backetId;
 	public Drop dp;

	/**
	 * Set to 2 when an item bubble is part of a removed group.
	 */
	public int dropStateCount;

	/**
	 * Visited flag for the match search. Only paint() and draw() clear it, so it stays set on
	 * every bubble a search reached until the next frame.
	 */
	private boolean checkJump;

	/**
	 * Visited flag for the fall search; checkFallBubble clears it on every remaining grid bubble
	 * when it finishes, and paint()/draw() clear it too.
	 */
	private boolean checkFall;
	
	/**
	 * False while the bubble flies or is released, true once it sits in the grid or has finished;
	 * the move helpers shift realY only when this is set.
	 */
	private boolean fixed;
	
	
	/**
	 * Keeps the drawn position in step with realX/realY and clears both search flags every frame,
	 * then draws the shared face at that spot.
	 */
	@Override
	public void paint(SpriteBatch batch)
	{
		checkJump = checkFall = false;
		
		this.x = (float) realX;
		this.y = (float) realY;
		
		bubbleFace.draw(batch, x, y);
	}
	/**
	 * Does the same syncing and flag clearing as paint() but draws nothing.
	 */
	public void draw()
	{
		checkJump = checkFall = false;
		
		this.x = (float) realX;
		this.y = (float) realY;
	}

	/**
	 * Builds a flying shot. The face comes from allBubbles by colour. The shot is not added to the
	 * manager here; move() adds it only if it sticks without forming a group.
	 */
	public PuzzleBubble(Rect area, double direction, int color, BubbleManager bubbleManager, FrozenGame game)
	{
		super(null);
		this.xPos = -1;

		this.yPos = -1;

		this.direction = 0.0D;

		this.acceleration = 1.0D;

		this.elasticDis = 0.0D;

		this.elasticDis2 = 0.0D;

		this.elasticDis3 = 0.0D;

		this.isPoison = false;

		shootX = 220.0F;

		rightBorder = 451.0F;

		leftBorder = -11F;

		this.iceFallCount = 0;

		this.isIron = false;

		this.pointFlyVE = new Vector<Point>();

		this.isResetLeft = true;

		this.isChangeDirection = false;

		this.isResetReduce = true;

		this.isBottomCollision = false;

		this.isLabelBottomCollision = false;

		this.touchSunFlowerCount = 0;

		this.sunflower = null;

		this.tempFallScore = 0;

		this.tempJumpScore = 0;

		this.isEndBubble = false;

		this.hpcount = 4;

		this.backetId = 0;

		this.dropStateCount = 0;

		spriteArea = area;

		this.direction = direction;

		this.color = color;

		this.bubbleFace = BubbleManager.allBubbles.elementAt(color);

		this.texture = bubbleFace.texture;
		this.bubbleManager = bubbleManager;

		// Velocity is the unit speed split by cos and sin of direction*PI/bubbleHoleWH, both
		// negated. For example, an angle term of PI/2 gives moveX about 0 and moveY -1, which is
		// straight up.
		this.moveX = (-MAX_BUBBLE_SPEED * Math.cos(direction * Math.PI / FrozenGame.bubbleHoleWH));

		this.moveY = (-MAX_BUBBLE_SPEED * Math.sin(direction * Math.PI / FrozenGame.bubbleHoleWH));

		// A moveY of zero or more would not carry the shot upward, so it is replaced by -1.
		if (this.moveY >= 0.0D)
		{

			this.moveY = -1.0D;

		}

		this.realX = area.left;

		this.realY = area.top;

		this.fixed = false;

		// A threshold of -1 makes checkFallBubble anchor its search at row 0 and consider every
		// row for the new flight.
		minYPos = -1;
		// This flag is static, so clearing it here drops any colour-search state left over from
		// the previous shot.
		this.canCheckColour = false;
	}

	/**
	 * 
	 * @param area
	 * @param direction
	 *            射击的方向
	 * @param color
	 *            子弹颜色
	 * @param bubble
	 *            子弹图片
	 * @param bubbleManager
	 *            子弹管理
	 * @param isPoison
	 *            是否是毒气子弹
	 */
	public PuzzleBubble(Rect area, int direction, int color, Bubble bubble, BubbleManager bubbleManager,
			boolean isPoison)
	{
		// Builds an isPoison bubble that rises straight up at unit speed, whatever the direction
		// argument. Unlike a shot, it is counted in the manager at once; movePoison() drives it
		// until it settles.
		super(null);
		this.xPos = -1;

		this.yPos = -1;

		this.direction = 0.0D;

		this.acceleration = 1.0D;

		this.elasticDis = 0.0D;

		this.elasticDis2 = 0.0D;

		this.elasticDis3 = 0.0D;

		this.isPoison = false;

		shootX = 220.0F;

		rightBorder = 451.0F;

		leftBorder = -11F;

		this.iceFallCount = 0;

		this.isIron = false;

		this.pointFlyVE = new Vector<Point>();

		this.isResetLeft = true;

		this.isChangeDirection = false;

		this.isResetReduce = true;

		this.isBottomCollision = false;

		this.isLabelBottomCollision = false;

		this.touchSunFlowerCount = 0;

		this.sunflower = null;

		this.tempFallScore = 0;

		this.tempJumpScore = 0;

		this.isEndBubble = false;

		this.hpcount = 4;

		this.backetId = 0;

		this.dropStateCount = 0;

		spriteArea = area;

		this.color = color;

		this.bubbleFace = bubble;

		this.texture = this.bubbleFace.texture;
		this.bubbleManager = bubbleManager;

		this.moveX = 0.0D;

		this.moveY = -MAX_BUBBLE_SPEED;

		this.realX = area.left;

		this.realY = area.top;

		this.fixed = false;

		bubbleManager.addBubble(color, true);

		minYPos = -1;

		this.isPoison = isPoison;

		this.canCheckColour = false;

	}

	/**
	 * 
	 * @param area
	 * @param color
	 *            子弹颜色
	 * @param bubble
	 *            子弹图片
	 * @param bubbleManager
	 *            子弹管理
	 * @param xPos
	 *            x坐标下标
	 * @param yPos
	 *            y坐标下标
	 */
	public PuzzleBubble(Rect area, int color, Bubble bubble, BubbleManager bubbleManager, int xPos, int yPos)
	{
		// Builds a bubble already placed at grid cell (xPos, yPos) using the given face. It is
		// counted in the manager and fixed is true, so moveDown() and the other shift helpers move
		// it.
		super(null);
		this.xPos = -1;

		this.yPos = -1;

		this.direction = 0.0D;

		this.acceleration = 1.0D;

		this.elasticDis = 0.0D;

		this.elasticDis2 = 0.0D;

		this.elasticDis3 = 0.0D;

		this.isPoison = false;

		shootX = 220.0F;

		rightBorder = 451.0F;

		leftBorder = -11F;

		this.iceFallCount = 0;

		this.isIron = false;

		this.pointFlyVE = new Vector<Point>();

		this.isResetLeft = true;

		this.isChangeDirection = false;

		this.isResetReduce = true;

		this.isBottomCollision = false;

		this.isLabelBottomCollision = false;

		this.touchSunFlowerCount = 0;

		this.sunflower = null;

		this.tempFallScore = 0;

		this.tempJumpScore = 0;

		this.isEndBubble = false;

		this.hpcount = 4;

		this.backetId = 0;

		this.dropStateCount = 0;

		spriteArea = area;

		this.color = color;

		this.bubbleFace = bubble;

		this.texture = this.bubbleFace.texture;
		this.bubbleManager = bubbleManager;

		this.realX = area.left;

		this.realY = area.top;

		this.xPos = xPos;

		this.yPos = yPos;

		this.fixed = true;
		bubbleManager.addBubble(color, true);

		// Sizes the shared face and places it on this cell's rectangle.
		bubbleFace.update(area.left, area.top, area.width(), area.height());
	}

	/**
	 * 
	 * @param area
	 * @param color
	 *            子弹颜色
	 * @param bubbleManager
	 *            子弹管理
	 * @param xPos
	 *            x坐标下标
	 * @param yPos
	 *            y坐标下标
	 */
	public PuzzleBubble(android.graphics.Rect area, int color, BubbleManager bubbleManager, int xPos, int yPos)
	{
		// Same as the previous constructor, but the face comes from allBubbles by colour;
		// diffuseNeighbors() and the boss respawn build bubbles this way.
		super(null);
		this.xPos = -1;

		this.yPos = -1;

		this.direction = 0.0D;

		this.acceleration = 1.0D;

		this.elasticDis = 0.0D;

		this.elasticDis2 = 0.0D;

		this.elasticDis3 = 0.0D;

		this.isPoison = false;

		shootX = 220.0F;

		rightBorder = 451.0F;

		leftBorder = -11F;

		this.iceFallCount = 0;

		this.isIron = false;

		this.pointFlyVE = new Vector<Point>();

		this.isResetLeft = true;

		this.isChangeDirection = false;

		this.isResetReduce = true;

		this.isBottomCollision = false;

		this.isLabelBottomCollision = false;

		this.touchSunFlowerCount = 0;

		this.sunflower = null;

		this.tempFallScore = 0;

		this.tempJumpScore = 0;

		this.isEndBubble = false;

		this.hpcount = 4;

		this.backetId = 0;

		this.dropStateCount = 0;
		spriteArea = area;

		this.color = color;

		this.bubbleFace = BubbleManager.allBubbles.elementAt(color);

		this.texture = this.bubbleFace.texture;
		this.bubbleManager = bubbleManager;

		this.realX = area.left;

		this.realY = area.top;

		this.xPos = xPos;

		this.yPos = yPos;

		this.fixed = true;
		bubbleManager.addBubble(color, true);

		// An ice bubble's face animation gets mode 4 with index 0 here; move() later sets mode 4
		// with index 1 and then 2 as iceFallCount rises.
		if (this.color == BubbleManager.TYPE_ICE)
		{
			((AnimationTexture) bubbleFace.texture).setPlayMode((byte) 4, (short) 0);
		}
		bubbleFace.update((int) realX, (int) realY, area.width(), area.height());

	}

	public final void relativeMove(Point delta)
	{
		// The Rect is copied before it is offset, so anything holding the previous rectangle keeps
		// its old value.
		spriteArea = new Rect(spriteArea);
		spriteArea.offset(delta.x, delta.y);
	}

	public final void relativeMove(int x, int y)
	{
		spriteArea = new Rect(spriteArea);
		spriteArea.offset(x, y);
	}

	/**
	 * Moves the copied rectangle's top-left to the given corner and keeps its size; every movement
	 * method ends here with (int) realX and (int) realY.
	 */
	public final void absoluteMove(Point newUpperLeftCorner)
	{
		spriteArea = new Rect(spriteArea);
		spriteArea.offsetTo(newUpperLeftCorner.x, newUpperLeftCorner.y);
	}

	/**
	 * Returns the grid cell as (column, row). A placed bubble reports xPos/yPos; a flying one is
	 * mapped from its pixels and clamped into the grid, so the result is always a valid index.
	 */
	public Point currentPos()
	{
		if ((xPos >= 0) && (yPos >= 0))
		{
			return new Point(this.xPos, this.yPos);
		}

		// Row pitch is bubbleHoleWH - LINE_SIZE_SHORT because rows overlap, and subtracting half a
		// hole from topBound rounds toward the snapped row. With an assumed hole of 40 and line
		// size 5, row 3 sits at topBound+105, and floor((105+20)/35) = 3.
		int row = (int) Math.floor((realY - (FrozenGame.topBound - FrozenGame.bubbleHoleWH * 0.5F) - FrozenGame.moveDown)
				/ (FrozenGame.bubbleHoleWH - CONSTANT.LINE_SIZE_SHORT));

		// Odd rows are snapped half a hole to the right, so even rows add half a hole before
		// dividing and odd rows do not. With a hole of 40: odd cell 2 is at LEFT+100, and 100/40
		// floors to 2; even cell 2 is at LEFT+80, and (80+20)/40 floors to 2.
		double evenRowColumn = (realX - (CONSTANT.SCREEN_GAME_LEFT - FrozenGame.bubbleHoleWH * 0.5F)) / FrozenGame.bubbleHoleWH;
		double oddRowColumn = Math.floor((realX - CONSTANT.SCREEN_GAME_LEFT) / FrozenGame.bubbleHoleWH);

		int column = 0;
		if (row % 2 == 1)
		{
			column = (int) oddRowColumn;
		}
		else
		{

			column = (int) Math.floor(evenRowColumn);
		}

		// The grid is indexed [column][row]: grid.length is the number of columns and
		// grid[0].length the number of rows.
		PuzzleBubble[][] grid = FrozenGame.bubblePlay;

		if (column > grid.length - 1)
		{
			column = grid.length - 1;
		}
		if (column < 0)
		{
			column = 0;
		}
		if (row < 0)
		{
			row = 0;
		}
		if (row > grid[0].length - 1)
		{
			row = grid[0].length - 1;
		}

		return new Point(column, row);
	}

	/**
	 * Takes this bubble's colour out of the manager's count; it pairs with the addBubble call made
	 * when a bubble is built or settles.
	 */
	public void removeFromManager()
	{
		bubbleManager.reduceBubble(color, true);
	}

	public boolean fixed()
	{
		return this.fixed;
	}

	/**
	 * Lowers a fixed bubble by 2 pixels without touching xPos/yPos; a bubble that is not fixed
	 * only has its sprite re-synced.
	 */
	public void moveDown()
	{
		if (fixed)
		{
			realY += 2;
		}
		absoluteMove(new Point((int) realX, (int) realY));
	}

	/**
	 * Same as moveDown() with a 1-pixel step.
	 */
	public void moveAlongDown()
	{
		if (fixed)
		{
			realY += 1;
		}
		absoluteMove(new Point((int) realX, (int) realY));
	}

	/**
	 * Lifts a fixed bubble 120 pixels; its grid indices stay the same.
	 */
	public void moveUp()
	{
		if (fixed)
		{
			realY -= 120;
		}
		absoluteMove(new Point((int) realX, (int) realY));
	}

	/**
	 * Lifts a fixed bubble 5 pixels per call.
	 */
	public void allMove()
	{

		if (fixed)
		{
			realY -= 5;
		}

		absoluteMove(new Point((int) realX, (int) realY));
	}

	/**
	 * Public entry point to getBossNeighbors().
	 */
	public Vector<Object> getBossNei(PuzzleBubble pb)
	{
		return getBossNeighbors(pb);
	}

	/**
	 * Advances a poison bubble one step and settles it on contact or past the top bound. Velocity
	 * is added to this object's realX/realY, while the grid lookup, collision test and snapping
	 * all use pb. If the snapped cell is taken, the first empty neighbour among resetPos()
	 * candidates is used; with none, pb is removed.
	 */
	public void movePoison(PuzzleBubble pb)
	{
		Point point;
		PuzzleBubble[][] arr;
		PuzzleBubble bubble;
		Vector neighbors = null;
		// An isPoison bubble moves 25 times its unit speed per step.
		this.realX += 25 * moveX;
		this.realY += 25 * moveY;

		// A wall hit flips moveX and records the wall in shootX, which resetPos() later compares
		// with.
		if (this.realX >= this.rightBorder)
		{

			this.moveX = (-this.moveX);

			this.realX = (this.shootX = this.rightBorder);

		}
		else if (this.realX <= this.leftBorder)
		{

			this.moveX = (-this.moveX);

			this.realX = (this.shootX = this.leftBorder);
		}

		point = pb.currentPos();
		neighbors = getNeighbors(point, false);

		// Settles on contact with any neighbour, or once realY rises above the top of the board
		// (topBound plus the current moveDown offset).
		if ((checkCollision(neighbors)) || (this.realY < FrozenGame.topBound + FrozenGame.moveDown))
		{
			pb.isPoison = false;
			pb.fixed = true;

			// Snap formula used throughout: x = column*hole + SCREEN_GAME_LEFT, plus half a hole
			// on odd rows; y = topBound + row*(hole - LINE_SIZE_SHORT) + moveDown.
			pb.realX = point.x * FrozenGame.bubbleHoleWH + CONSTANT.SCREEN_GAME_LEFT + point.y % 2 * FrozenGame.bubbleHoleWH * 0.5F;

			pb.realY = FrozenGame.topBound + point.y * (FrozenGame.bubbleHoleWH - CONSTANT.LINE_SIZE_SHORT) + FrozenGame.moveDown;

			arr = FrozenGame.getGrid();

			bubble = arr[point.x][point.y];

			if (bubble != null)
			{

				Vector allPoint = new Vector();

				// Candidates are ordered by pb's travel direction relative to shootX. With isFirst
				// false, checkPos accepts the first candidate that is an empty neighbour of the
				// blocked cell.
				resetPos(allPoint, point);

				neighbors = getNeighbors(point, true);

				Iterator itc = allPoint.iterator();
				boolean findFlag = false;

				while (itc.hasNext())
				{
					Point allApo = (Point) itc.next();
					findFlag = checkPos(neighbors, allApo, point, false, false);
					if (findFlag)
					{
						point.x = allApo.x;
						point.y = allApo.y;

						break;
					}
				}

				// No empty neighbour was found, so the bubble is discarded rather than written
				// over the occupant.
				if (!findFlag)
				{

					this.moveY = 0.0D;
					this.moveX = 0.0D;

					pb.removeFromManager();
					FrozenGame.removeSprite(pb);

					return;
				}
			}

			pb.xPos = point.x;
			pb.yPos = point.y;

			pb.realX = point.x * FrozenGame.bubbleHoleWH + CONSTANT.SCREEN_GAME_LEFT + point.y % 2 * FrozenGame.bubbleHoleWH * 0.5F;

			pb.realY = FrozenGame.topBound + point.y * (FrozenGame.bubbleHoleWH - CONSTANT.LINE_SIZE_SHORT) + FrozenGame.moveDown;

			if (bubble != null)
			{

				absoluteMove(new Point((int) this.realX, (int) this.realY));
			}

			neighbors = getNeighbors(point, false);

			this.moveY = 0.0D;

			this.moveX = 0.0D;

			// Writing pb into the grid is what makes later searches see it as part of the board.
			arr[point.x][point.y] = pb;
		}
		absoluteMove(new Point((int) this.realX, (int) this.realY));

		// Cleared after every step, so a later matched group can trigger poisonEffect again.
		FrozenGame.poisonOnce = false;
	}

	/**
	 * Drives a bubble in the end-of-level sequence. It flies at unit speed, bouncing off the
	 * walls, until it rises above y 300. On the following call it is removed from the sprites and
	 * handed to the end falling list with 10 jump points; the fixed check makes that handover
	 * happen only once.
	 */
	public void moveEnd()
	{
		if (!isEndBubble)
		{
			this.realX += this.moveX;
			this.realY += this.moveY;

			if (realX >= rightBorder)
			{
				moveX = -moveX;
				realX = shootX = rightBorder;
				isChangeDirection = true;
			}
			else if (realX <= leftBorder)
			{
				moveX = -moveX;
				realX = shootX = leftBorder;
				isChangeDirection = true;
			}

			if (realY < 300)
			{
				isEndBubble = true;
			}
		}
		else
		{
			if (!fixed)
			{
				fixed = true;
				tempJumpScore = 10;
				FrozenGame.removeSprite(this);
				FrozenGame.addEndFallingBubble(this);
			}
		}

		absoluteMove(new Point((int) realX, (int) realY));
	}

	/**
	 * Runs one flight step of a player shot. After moving, bouncing and recording the crossed
	 * cell, it tries in order: leaving off the top, breaking adjacent glass, coin or star, hitting
	 * lightning, drilling as iron, or landing. Landing snaps the shot to a cell (another one if
	 * occupied) and runs the special checks. It then either removes a group of three or more, with
	 * combo scoring and sunflower progress, or fixes the shot in the grid.
	 */
	public void move()
	{

		Point point;
		PuzzleBubble[][] arr;
		Vector neighbors = null;
		// Speed cycle: 1.0 drops to 0.9995 on the first step and to about 0.7 after 600 steps; the
		// next step goes below 0.7 and the factor resets to 1.0.
		this.acceleration -= 0.0005D;
		this.acceleration = (this.acceleration < 0.7D ? 1.0D : this.acceleration);
		this.realX += this.acceleration * this.moveX;
		this.realY += this.acceleration * this.moveY;

		if (this.realX >= this.rightBorder)
		{

			this.moveX = (-this.moveX);

			this.realX = (this.shootX = this.rightBorder);

			this.isChangeDirection = true;

		}
		else if (this.realX <= this.leftBorder)
		{

			this.moveX = (-this.moveX);

			this.realX = (this.shootX = this.leftBorder);

			this.isChangeDirection = true;
		}

		// Recorded every step, even when the cell repeats, so pointFlyVE traces the whole flight
		// for the fallback placement below.
		point = currentPos();

		this.pointFlyVE.add(point);

		// With getPos false the list holds only bubbles and nulls, which checkCollision and the
		// special checks cast to PuzzleBubble.
		neighbors = getNeighbors(point, false);

		// A shot that has left the top by a full hole is finished; it is sent off as a jumping
		// bubble without entering the grid.
		if (this.realY <= -FrozenGame.bubbleHoleWH)
		{

			this.fixed = true;
			FrozenGame.removeSprite(this);
			FrozenGame.addJumpingBubble(this);
		}
		else if ((bubbleManager.glassCount > 0) && (checkGlass(neighbors)))
		{

			// Breaking glass does not stop the shot, which keeps flying next step. Passing row -
			// 100 leaves the shared fall threshold unchanged.
			checkFallBubble(point.y - 100);
			absoluteMove(new Point((int) this.realX, (int) this.realY));
		}
		else if ((bubbleManager.coinCount > 0) && (checkCoin(neighbors)))
		{

			checkFallBubble(point.y - 100);

			absoluteMove(new Point((int) this.realX, (int) this.realY));
		}
		else if ((bubbleManager.starCount > 0) && (checkStar(neighbors)))
		{

			// A star removes every bubble of the shot's colour, so the fall search is rerun with
			// its threshold set to row 0.
			checkFallBubble(0);

			absoluteMove(new Point((int) this.realX, (int) this.realY));

		}
		else if (checkLighting(neighbors, true))
		{
			// The lightning handler has already placed the shot and cleared the row; fixed ends
			// the flight.
			this.fixed = true;
		}
		else
		{

			// A down bubble may stop the shot in its own cell; currentPos() then returns the new
			// xPos/yPos.
			if ((bubbleManager.downCount > 0) && (checkDown(neighbors)))
			{
				point = currentPos();
			}

			// An iron shot never settles in the grid. It drills on every step and returns, until
			// it reaches the top and is released as a jumping bubble.
			if (this.color == BubbleManager.TYPE_IRON)
			{

				if ((this.realY <= FrozenGame.topBound + FrozenGame.moveDown) || (this.realY <= -FrozenGame.bubbleHoleWH))
				{

					this.fixed = true;

					// Passing mustNull as false lets adjacent lightning fire even though the
					// iron's own cell may be occupied.
					checkLighting(neighbors, false);
					FrozenGame.removeSprite(this);

					FrozenGame.addJumpingBubble(this);
					this.isIron = false;
				}
				else
				{
					if (!this.isIron)
					{
						FrozenGame.clearJumpScore();
						FrozenGame.clearFallScore();
						this.isIron = true;
					}

					// Clears the cell under the iron and its neighbours, then the fall search
					// drops whatever lost its support.
					doIron(neighbors, point);

					checkFallBubble(point.y - 100);

					absoluteMove(new Point((int) this.realX, (int) this.realY));
				}
				return;
			}
			else if ((checkCollision(neighbors)) || (this.realY < FrozenGame.topBound + FrozenGame.moveDown))
			{

				// Landing: the shot is snapped to the cell under its current position; if another
				// bubble holds that cell, an alternative is searched for below.
				this.fixed = true;
				point = currentPos();
				Point point2;
				PuzzleBubble bubble;
				arr = FrozenGame.getGrid();

				// bubble is the landing cell's occupant, if any. Glass and coin occupants are
				// destroyed and the shot takes their place; any other occupant starts the search
				// for another cell.
				bubble = arr[point.x][point.y];

				this.realX = point.x * FrozenGame.bubbleHoleWH + CONSTANT.SCREEN_GAME_LEFT + point.y % 2 * FrozenGame.bubbleHoleWH
						* 0.5F;

				this.realY = FrozenGame.topBound + point.y * (FrozenGame.bubbleHoleWH - CONSTANT.LINE_SIZE_SHORT) + FrozenGame.moveDown;

				if (bubble != null)
				{

					absoluteMove(new Point((int) this.realX, (int) this.realY));
				}
				if (bubble != null)
				{

					if ((bubble.color == BubbleManager.TYPE_GLASS) || (bubble.color == BubbleManager.TYPE_COIN))
					{

						if (bubble.color == BubbleManager.TYPE_GLASS)
						{

							if (FrozenGame.glassEffects == null)
							{

								FrozenGame.glassEffects = new Vector<Effect>();
							}
							Effect effect = new Effect(bubble.x + FrozenGame.bubbleHoleWH * 0.5F,
									bubble.y + FrozenGame.bubbleHoleWH * 0.5F);
							effect.effectShow(effect);

							FrozenGame.glassEffects.addElement(effect);
						}
						bubble.removeFromManager();

						FrozenGame.removeSprite(bubble);

						if (bubble.color == BubbleManager.TYPE_GLASS)
						{
							BubbleManager.glassCount -= 1;
							GameSound.bubbleBurstSound();
						}
						else
						{
							Coin coin = new Coin();
							coin.setPosition(bubble.spriteArea.left, bubble.spriteArea.top);

							coin.showGoldEffect(coin, ScriptLib.puzzlegoldnum);
							FrozenGame.coinVE.add(coin);
							BubbleManager.coinCount -= 1;
							GameSound.bubbleBurstCoinSound();
						}

						// The occupant's cell is cleared before the fall search, so it no longer
						// anchors anything.
						point2 = bubble.currentPos();

						FrozenGame.bubblePlay[point2.x][point2.y] = null;

						checkFallBubble(point2.y - 100);

					}
					else
					{

						// Alternatives are tried in five passes, stopping at the first hit. The
						// passes are: direction-ordered candidates under checkPos's row rule; the
						// flight trail under the same rule; candidates that are any empty
						// neighbour; then two checkPos2 passes.
						Vector temppoint = new Vector();
						resetPos(temppoint, point);

						// With getPos true, empty neighbour slots become Point objects, which is
						// what checkPos and checkPos2 look for.
						neighbors = getNeighbors(point, true);

						boolean findFlag = false;
						Iterator iterator;
						Point pointR;
						if (!findFlag)
						{
							iterator = temppoint.iterator();
							while (iterator.hasNext())
							{
								pointR = (Point) iterator.next();
								findFlag = checkPos(neighbors, pointR, point, true, this.isChangeDirection);
								if (findFlag)
								{
									Log.e("tag", "this bubble's position posList - true！！！");
									findFlag = true;
									point.x = pointR.x;
									point.y = pointR.y;
									Log.e("tag", "currentPos.x  ====  " + point.x);
									Log.e("tag", "currentPos.y  ====  " + point.y);
									break;
								}
							}
						}

						if (!findFlag)
						{
							iterator = this.pointFlyVE.iterator();
							while (iterator.hasNext())
							{
								pointR = (Point) iterator.next();
								findFlag = checkPos(neighbors, pointR, point, true, this.isChangeDirection);
								if (findFlag)
								{
									Log.e("tag", "this bubble's position pointFlyVE！！！");
									findFlag = true;
									point.x = pointR.x;
									point.y = pointR.y;
									Log.e("tag", "currentPos.x  ====  " + point.x);
									Log.e("tag", "currentPos.y  ====  " + point.y);
									break;
								}
							}
						}

						if (!findFlag)
						{
							iterator = temppoint.iterator();
							while (iterator.hasNext())
							{
								pointR = (Point) iterator.next();
								findFlag = checkPos(neighbors, pointR, point, false, this.isChangeDirection);
								if (findFlag)
								{
									Log.e("tag", "this bubble's position  posList  - false！！！");
									findFlag = true;
									point.x = pointR.x;
									point.y = pointR.y;
									Log.e("tag", "currentPos.x  ====  " + point.x);
									Log.e("tag", "currentPos.y  ====  " + point.y);
									break;
								}
							}
						}

						if (!findFlag)
						{
							iterator = temppoint.iterator();
							while (iterator.hasNext())
							{
								pointR = (Point) iterator.next();
								// checkPos2's condition holds for any Point, so this pass takes
								// the first candidate whenever the blocked cell has at least one
								// empty neighbour.
								findFlag = checkPos2(neighbors, pointR, point, true);
								if (findFlag)
								{
									Log.e("tag", " this bubble's position posList checkPos2 - true！！！");
									findFlag = true;
									point.x = pointR.x;
									point.y = pointR.y;
									Log.e("tag", "currentPos.x  ====  " + point.x);
									Log.e("tag", "currentPos.y  ====  " + point.y);
									break;
								}
							}
						}

						if (!findFlag)
						{
							iterator = this.pointFlyVE.iterator();
							while (iterator.hasNext())
							{
								pointR = (Point) iterator.next();
								findFlag = checkPos2(neighbors, pointR, point, false);
								if (findFlag)
								{
									Log.e("tag", "this bubble's position pointFlyVE！！！");
									findFlag = true;
									point.x = pointR.x;
									point.y = pointR.y;
									Log.e("tag", "currentPos.x  ====  " + point.x);
									Log.e("tag", "currentPos.y  ====  " + point.y);
									break;
								}
							}
						}

						// With no alternative, the shot leaves the sprites without entering the
						// grid or the manager.
						if (!findFlag)
						{
							// 泡泡要删除

							Log.e("tag", "this bubble fail to see！！！");

							this.moveY = 0.0D;

							this.moveX = 0.0D;

							FrozenGame.removeSprite(this);

							return;
						}
					}
				}
				// From here the shot owns point, and xPos/yPos make currentPos() report it
				// directly.
				this.xPos = point.x;
				this.yPos = point.y;

				this.realX = point.x * FrozenGame.bubbleHoleWH + CONSTANT.SCREEN_GAME_LEFT + point.y % 2 * FrozenGame.bubbleHoleWH
						* 0.5F;

				this.realY = FrozenGame.topBound + point.y * (FrozenGame.bubbleHoleWH - CONSTANT.LINE_SIZE_SHORT) + FrozenGame.moveDown;

				if (bubble != null)
				{

					absoluteMove(new Point((int) this.realX, (int) this.realY));
				}
				// Neighbours are recomputed for the final cell before the post-landing checks run.
				neighbors = getNeighbors(point, false);

				if ((bubbleManager.glassCount > 0) && (checkGlass(neighbors)))
				{
					checkFallBubble(point.y - 100);
				}

				if ((bubbleManager.downCount > 0) && (checkDown(neighbors)))
				{
					point = currentPos();
				}

				if ((bubbleManager.starCount > 0) && (checkStar(neighbors)))
				{
					checkFallBubble(0);
				}

				PuzzleBubble mpb;
				// A boss hit ends the turn. Otherwise, landing on a kill position while a boss
				// exists starts the boss capture animation.
				if (bubbleManager.bossCount > 0)
				{
					if (checkBoss(neighbors))
					{
						this.fixed = true;
						return;
					}
					else
					{

						// Play is paused and touches are blocked until the animation's end event
						// restores both.
						if ((checkBossKillBallPosArr()) && (FrozenGame.bossBubbleVE.size() > 0))
						{
							// 播放青蛙的动画
							FrozenGame.gameRunning = false;

							FrozenGame.canTouchBtn = false;
							// 播放动画
							FrozenGame.pball = FrozenGame.bossBubbleVE.firstElement();

							if ((FrozenGame.pball != null) && (FrozenGame.pball.bubbleFace != null))
							{
								FrozenGame.pball.bubbleFace.setCenterPoint(20.0F, 20.0F);
								// The listeners run later, so the shot is captured in a final
								// local variable.
								final PuzzleBubble pb = this;
								// The boss face rotates to bossRotateCount over 0.5 s and switches
								// to animation action 2. When that ends, it rotates back to 0,
								// shows a break effect over the shot, and deletes the shot from
								// the manager, the sprites and the grid.
								Tween.to(FrozenGame.pball.bubbleFace, Huale.TWEEN_MODE_ROTATE_1F, 0.5f)
										.target(FrozenGame.bossRotateCount).start(Huale.tweenManager)
										.setCallback(new TweenCallback()
										{

											@Override
											public void onEvent(int type, BaseTween<?> source)
											{
												FrozenGame.pball.bubbleFace.setTexture(HualeTexture.createAnimation(
														"bossFrog", 2));
												((AnimationTexture) (FrozenGame.pball.bubbleFace.texture))
														.setAction((short) 2);
												((AnimationTexture) (FrozenGame.pball.bubbleFace.texture))
														.setPlayMode((byte) 2, (short) 1);
												FrozenGame.pball.bubbleFace
														.addEventListener(
																2,
																new HualeEvent.IEventListener()
																{

																	@Override
																	public boolean onRecvEvent(int event,
																			HualeEvent.IEventDispatcher dispatcher,
																			Object... objects)
																	{
																		Tween.to(
																				FrozenGame.pball.bubbleFace,
																				Huale.TWEEN_MODE_ROTATE_1F, 0.5f)
																				.target(0.0f).start(Huale.tweenManager);
																		FrozenGame.pball.bubbleFace
																				.setTexture(HualeTexture
																						.createAnimation("bossFrog", 0));
																		((AnimationTexture) (FrozenGame.pball.bubbleFace.texture))
																				.setAction((short) 0);
																		Effect faceEffect = new Effect(
																				pb.x
																						+ FrozenGame.bubbleHoleWH
																						/ 2,
																				pb.y + FrozenGame.bubbleHoleWH / 2);
																		faceEffect.effectShow(faceEffect);
																		FrozenGame.breakEffects.addElement(faceEffect);
																		pb.removeFromManager();
																		FrozenGame.removeSprite(pb);
																		Point pos = pb.currentPos();
																		FrozenGame.bubblePlay[pos.x][pos.y] = null;
																		FrozenGame.gameRunning = true;
																		FrozenGame.canTouchBtn = true;
																		return true;
																	}
																});
											}
										});
							}
							return;
						}
					}
				}

				// A lightning neighbour clears the landing row instead of forming a group.
				if (checkLighting(neighbors, true))
				{
					this.fixed = true;

					return;

				}

				// A bomb never joins the grid; doBomb clears the area around the landing cell.
				if (color == BubbleManager.TYPE_BOMB)
				{
					// 炸弹泡泡

					doBomb(neighbors, point);

					return;
				}

				// The group search starts from this shot, which becomes element 0. The colour flag
				// is set when the shot itself is a colour or detoxicate bubble.
				Vector jumpBubbles = new Vector();

				checkJump(jumpBubbles, neighbors, (this.color == BubbleManager.TYPE_COLOUR) || (this.color == BubbleManager.TYPE_DETOXICATE));

				if (this.canCheckColour)
				{
					checkColourBubble(jumpBubbles);
				}

				// Three or more members remove the group. Every member jumps off and its cell is
				// cleared, but only members after index 0 leave the manager, because the shot at
				// index 0 was never added to it.
				if (jumpBubbles.size() >= 3)
				{
					FrozenGame.removeBubbleTimes += 1;
					FrozenGame.clearJumpScore();
					// minPos ends as the topmost (smallest) row of the group; starting at the row
					// count means any real row is smaller.
					int minPos = arr[0].length;
					for (int i = 0, len = jumpBubbles.size(); i < len; i++)
					{
						mpb = (PuzzleBubble) jumpBubbles.elementAt(i);

						Point pos = mpb.currentPos();
						// A colour 47 bubble in the group sets poisonOnce first, which suppresses
						// poisonEffect for the rest of this group. Otherwise the first bubble in
						// the 30-36 range triggers it once.
						if (mpb.color == BubbleManager.TYPE_DETOXICATE)
						{
							FrozenGame.poisonOnce = true;
						}

						if (((mpb.color >= BubbleManager.TYPE_POISON_YELLOW) && (mpb.color <= BubbleManager.TYPE_POISON_PURPLE)) && (!FrozenGame.poisonOnce))
						{
							FrozenGame.poisonOnce = true;
							poisonEffect();
						}

						// Item and important colours in the group leave a Spring drop effect at
						// the bubble's position.
						if ((mpb.color >= BubbleManager.TYPE_ITEM_YELLOW) && (mpb.color <= BubbleManager.TYPE_ITEM_PURPLE))
						{
							 			
							mpb.dropStateCount = 2;
							Spring d = new Spring(( float)(mpb.realX), (float) (mpb.realY), Spring.drops_actionid);
							d.springDropShowEffect(d);
							FrozenGame.springDropsEffectVE.add(d);
							Log.e("tag", "   掉落道具");
							 
						}
						if ((mpb.color >= BubbleManager.TYPE_IMPORTANT_YELLOW) && (mpb.color <= BubbleManager.TYPE_IMPORTANT_PURPLE))
						{
							Spring sa = new Spring(( float)(mpb.realX), (float) (mpb.realY), Spring.important_actionid);
							sa.springImpShowEffect(sa);
							FrozenGame.springImpEffectVE.add(sa);
							Log.e("tag", "   掉落imp道具");
						}

						// -----------------------------------------------------下面至少可以合成3个或以上颜色泡泡掉落的情况---------------------------------------------
						if ((bubbleManager.secretCount > 0) && (jumpBubbles.elementAt(i) != null))
						{
							// Each secret bubble touching a member is replaced by a fixed bubble
							// of the member's folded base colour. This skips members that are
							// colour or detoxicate bubbles. A one-shot effect plays and removes
							// itself from positionEffectVE when it ends.
							Vector posNeighbors = getNeighbors(pos, false);
							for (Iterator it = posNeighbors.iterator(); it.hasNext();)
							{
								Object bubbleS = it.next();

								if ((bubbleS != null) && (((PuzzleBubble) bubbleS).color == BubbleManager.TYPE_SECRET)
										&& (mpb.color != BubbleManager.TYPE_COLOUR && mpb.color != BubbleManager.TYPE_DETOXICATE))
								{
									// 隐蔽色泡泡显出
									FrozenGame.removeSprite((PuzzleBubble) bubbleS);
									((PuzzleBubble) bubbleS).removeFromManager();

									Point ssPos = ((PuzzleBubble) bubbleS).currentPos();
									int xPos = (int) (ssPos.x * FrozenGame.bubbleHoleWH + CONSTANT.SCREEN_GAME_LEFT + ssPos.y % 2
											* FrozenGame.bubbleHoleWH * 0.5F);
									int yPos = (int) (FrozenGame.topBound + ssPos.y * (FrozenGame.bubbleHoleWH - CONSTANT.LINE_SIZE_SHORT) + FrozenGame.moveDown);

									Component tempPositionEffect = new Component(null);
									tempPositionEffect.setTexture(HualeTexture.createAnimation("effect", 0));
									tempPositionEffect.setPosition(xPos, yPos);
									((AnimationTexture) tempPositionEffect.texture).setPlayMode(
											(byte) 2, (short) 1);
									FrozenGame.positionEffectVE.add(tempPositionEffect);
									tempPositionEffect.addEventListener(2,
											new HualeEvent.IEventListener()
											{

												@Override
												public boolean onRecvEvent(int event, HualeEvent.IEventDispatcher dispatcher,
														Object... objects)
												{
													FrozenGame.positionEffectVE.remove(tempPositionEffect);
													return true;
												}
											});
									// The shown bubble takes mpb's colour folded to 0-6; mpb keeps
									// its own for the counts below.
									int baseColor = mpb.color;
									if ((baseColor >= BubbleManager.TYPE_IMPORTANT_YELLOW) && (baseColor <= BubbleManager.TYPE_IMPORTANT_PURPLE))
									{
										baseColor -= BubbleManager.TYPE_IMPORTANT_YELLOW;
									}
									if ((baseColor >= BubbleManager.TYPE_ITEM_YELLOW) && (baseColor <= BubbleManager.TYPE_ITEM_PURPLE))
									{
										baseColor -= BubbleManager.TYPE_ITEM_YELLOW;
									}
									if ((baseColor >= BubbleManager.TYPE_POISON_YELLOW) && (baseColor <= BubbleManager.TYPE_POISON_PURPLE))
									{
										baseColor -= BubbleManager.TYPE_POISON_YELLOW;
									}

									// Folding example: a member of colour TYPE_ITEM_YELLOW + 4
									// reveals a bubble of colour 4.
									PuzzleBubble revealed = new PuzzleBubble(new Rect(xPos, yPos, xPos
											+ FrozenGame.bubbleHoleWH, yPos + FrozenGame.bubbleHoleWH), baseColor,
											BubbleManager.allBubbles.elementAt(baseColor), bubbleManager, ssPos.x, ssPos.y);

									arr[ssPos.x][ssPos.y] = revealed;
									FrozenGame.addSprite(revealed);

									BubbleManager.secretCount -= 1;
								}
							}
						}
						if ((bubbleManager.iceCount > 0) && (jumpBubbles.elementAt(i) != null))
						{
							// Ice neighbours of each member gain one crack per member they touch.
							// The first and second cracks change the texture; at the third the ice
							// jumps off, its cell is cleared and the fall search runs. Ice
							// touching three members therefore breaks within one match.
							Vector posNeighbors = getNeighbors(pos, false);
							for (Iterator it = posNeighbors.iterator(); it.hasNext();)
							{
								PuzzleBubble bubbleS = (PuzzleBubble) it.next();
								if (bubbleS != null)
								{

									if (bubbleS.color == BubbleManager.TYPE_ICE)
									{
										bubbleS.iceFallCount += 1;
									}

									if (bubbleS.iceFallCount == 1)
									{
										bubbleS.setTexture(HualeTexture.createAnimation("balls", 38));
										bubbleS.setWidthHeight(40, 40);
										((AnimationTexture) bubbleS.texture).setAction((short) 38);
										((AnimationTexture) bubbleS.texture).setPlayMode(
												(byte) 4, (short) 1);
									}
									else if (bubbleS.iceFallCount == 2)
									{
										bubbleS.setTexture(HualeTexture.createAnimation("balls", 38));
										bubbleS.setWidthHeight(40, 40);
										((AnimationTexture) bubbleS.texture).setAction((short) 38);
										((AnimationTexture) bubbleS.texture).setPlayMode(
												(byte) 4, (short) 2);
									}
									else if (bubbleS.iceFallCount >= 3)
									{
										Point pointTemp = bubbleS.currentPos();

										FrozenGame.clearFallScore();
										FrozenGame.addJumpingBubble(bubbleS);
										bubbleS.removeFromManager();

										checkFallBubble(pos.y - 100);

										updateSpecialCount(bubbleS.color, true);

										arr[pointTemp.x][pointTemp.y] = null;
									}
									Log.e("tag", "((PuzzleBubble)bubbleS).iceFallCount  == " + bubbleS.iceFallCount);
								}
							}
						}
						// Every member, the shot included, is sent off as a jumping bubble.
						FrozenGame.addJumpingBubble(mpb);

						if (i > 0)
						{

							mpb.removeFromManager();

							updateSpecialCount(mpb.color, true);
						}
						if (pos.y < minPos)
						{
							minPos = pos.y;
						}

						arr[pos.x][pos.y] = null;
					}
					FrozenGame.poisonOnce = false;
					// The fall search runs once for the whole group, after every cell is cleared,
					// so support is judged on the final board.
					checkFallBubble(minPos - 100);

					// Combo bonus: the n-th match in a row adds 100*(n-1), so a third consecutive
					// match adds 200. comboNum returns to 0 when a shot sticks without a match or
					// stops on a down bubble.
					if (FrozenGame.showExtraLevelState == 0)
					{
						FrozenGame.comboNum += 1;
						if (FrozenGame.comboNum >= 2)
						{
							FrozenGame.score += 100 * (FrozenGame.comboNum - 1);

							GameSound.comboSound(FrozenGame.comboNum);

							Combo comboAnimation = new Combo();

							comboAnimation.setPosition(HualeConfig.CONF_SCREEN_WIDTH * 0.5F - comboAnimation.width
									* 0.5F, HualeConfig.CONF_SCREEN_HEIGHT * 0.5F - comboAnimation.height * 0.5F);
							// The combo frame is comboNum - 2, held at frame 10 from the 11th
							// combo on; reaching exactly 11 with shots left also launches a
							// balloon.
							if (FrozenGame.comboNum >= 11)
							{
								if ((FrozenGame.comboNum == 11) && (FrozenGame.limitShoot > 0))
								{
									Balloon bn = new Balloon(100.0F, 1000.0F);
									bn.balloonShowFlyEffect(bn);
									FrozenGame.balloonEffectVE.add(bn);
								}

								FrozenGame.isCombo = true;

								((AnimationTexture) comboAnimation.texture).setPlayMode((byte) 4, (short) 10);
							}
							else
							{

								FrozenGame.isCombo = true;

								((AnimationTexture) comboAnimation.texture).setPlayMode((byte) 4, 
										(short) (FrozenGame.comboNum - 2));
							}

							comboAnimation.comboEffect(comboAnimation);

							FrozenGame.fComboAnimVE.addElement(comboAnimation);
						}
						// removeBubbleTimes counts matched turns, capped at 15. Each match under
						// the cap raises one slot: 1-5 lift the first slot at 0 or less, 6-10 the
						// first at 1 or less, 11-15 the first at 2 or less. For example, slots
						// {1,1,0,0,0} at the 7th match become {2,1,0,0,0}.
						if (FrozenGame.removeBubbleTimes > 15)
						{

							FrozenGame.removeBubbleTimes = 15;
						}
						else
						{

							for (int slot = 0; slot < 5; slot++)
							{

								if ((FrozenGame.removeBubbleTimes >= 1) && (FrozenGame.removeBubbleTimes < 6))
								{

									if (FrozenGame.sunflowerStateArr[slot] <= 0)
									{
										FrozenGame.sunflowerStateArr[slot] += 1;
										if (FrozenGame.sunflowerStateArr[slot] > 3)
										{
											FrozenGame.sunflowerStateArr[slot] = 3;
										}
										break;
									}

								}
								else if ((FrozenGame.removeBubbleTimes >= 6) && (FrozenGame.removeBubbleTimes < 11))
								{

									if (FrozenGame.sunflowerStateArr[slot] <= 1)
									{
										FrozenGame.sunflowerStateArr[slot] += 1;
										if (FrozenGame.sunflowerStateArr[slot] > 3)
										{
											FrozenGame.sunflowerStateArr[slot] = 3;
										}
										break;
									}

								}
								else if ((FrozenGame.removeBubbleTimes >= 11) && (FrozenGame.removeBubbleTimes < 16))
								{

									if (FrozenGame.sunflowerStateArr[slot] <= 2)
									{
										FrozenGame.sunflowerStateArr[slot] += 1;
										if (FrozenGame.sunflowerStateArr[slot] > 3)
										{
											FrozenGame.sunflowerStateArr[slot] = 3;
										}
										break;
									}

								}
							}

						}

					}
				}
				else
				{

					// A miss undoes progress: the highest-index slot above 0 is cleared and its
					// value subtracted from removeBubbleTimes. For example, slots {2,1,0,0,0} with
					// 7 become {2,0,0,0,0} with 6.
					for (int slot = 4; slot >= 0; slot--)
					{

						if (FrozenGame.sunflowerStateArr[slot] > 0)
						{

							FrozenGame.removeBubbleTimes -= FrozenGame.sunflowerStateArr[slot];

							FrozenGame.sunflowerStateArr[slot] = 0;

							break;
						}
					}

					if (FrozenGame.removeBubbleTimes < 0)
					{

						FrozenGame.removeBubbleTimes = 0;
					}
					// Only now is the shot counted in the manager and written into the grid.
					bubbleManager.addBubble(color, true);

					this.moveY = 0.0D;

					this.moveX = 0.0D;

					arr[point.x][point.y] = this;

					FrozenGame.comboNum = 0;

					// Adjacent dye or diffuse bubbles react to the shot that stuck.
					checkSpecialBubble(neighbors);

					// The hit bubble and the two neighbour rings are published on FrozenGame.
					FrozenGame.hitBubble = this;
					FrozenGame.currentNeighbors = getNeighbors(point, false);
					FrozenGame.nextNeighbors = getNextNeighbors(neighbors);
				}

				// Flower n shows when its typeId + 1 equals the level of slot n % 5. Showing
				// tweens a raised flower down by 800, and hiding moves it back up by 800. For
				// example, slot 2 at level 2 shows the typeId 1 flower at index 2 or 7.
				for (int n = 0, len = FrozenGame.sunflowerVE.size(); n < len; n++)
				{
					SunFlower flower = FrozenGame.sunflowerVE.elementAt(n);
					if (flower.typeId + 1 == FrozenGame.sunflowerStateArr[(n % 5)])
					{
						flower.currentShowState = 1;
						if (flower.y < 100)
						{
							Tween.to(flower, Huale.TWEEN_MODE_POSITION_2F, 1.5f).ease(Elastic.OUT).target(flower.x, flower.y + 800)
									.start(Huale.tweenManager);
						}
					}
					else
					{
						if (flower.y > 100)
						{
							flower.y -= 800;
						}
						flower.currentShowState = 0;
					}
				}

				// The flight trail is only needed while the shot is being placed.
				pointFlyVE.clear();
			}

			absoluteMove(new Point((int) this.realX, (int) this.realY));
		}
	}

	/**
	 * Returns true when the shot's cell matches an entry of FrozenGame.bossKillBallPosArr, and
	 * sets bossRotateCount by that entry's index. Indices 0-1 give -30, 2 gives -15, 3 gives 15,
	 * 4-5 give 30 and 6 gives 0; later indices leave it unchanged. For example, a match at index 4
	 * rotates by 30.
	 */
	private boolean checkBossKillBallPosArr()
	{
		boolean kill = true;
		for (int i = 0, len = FrozenGame.bossKillBallPosArr.length; i < len; i++)
		{
			if ((FrozenGame.bossKillBallPosArr[i][0] == xPos) && (FrozenGame.bossKillBallPosArr[i][1] == yPos))
			{

				if (i < 2)
				{

					FrozenGame.bossRotateCount = -30;

				}
				else if (i < 3)
				{
					FrozenGame.bossRotateCount = -15;
				}
				else if (i < 4)
				{
					FrozenGame.bossRotateCount = 15;
				}
				else if (i < 6)
				{
					FrozenGame.bossRotateCount = 30;
				}
				else if (i == 6)
				{
					FrozenGame.bossRotateCount = 0;
				}
				return kill;
			}
		}
		kill = false;
		return kill;

	}

	/**
	 * Takes the first lightning neighbour, scanning from the end of the list, and clears its whole
	 * row. The shot goes into the lightning's cell, everything in that row (the shot included)
	 * jumps off, and the fall search runs. With mustNull true it does nothing when the shot's own
	 * cell holds a non-lightning bubble. Returns whether lightning was hit.
	 */
	private boolean checkLighting(Vector<Object> neighbors, boolean mustNull)
	{
		boolean findFlag;
		Point point;

		PuzzleBubble temp = null;
		findFlag = false;// 寻找雷电标志
		point = currentPos();
		temp = FrozenGame.bubblePlay[point.x][point.y];
		if ((mustNull) && (temp != null) && (temp.color != BubbleManager.TYPE_LIGHTING))
		{
			findFlag = false;
			return findFlag;
		}
		else
		{
			PuzzleBubble[][] arr = FrozenGame.getGrid();

			for (int i = neighbors.size() - 1; i >= 0; i--)
			{

				PuzzleBubble lbubble = (PuzzleBubble) neighbors.elementAt(i);
				if ((lbubble != null) && (lbubble.color == BubbleManager.TYPE_LIGHTING))
				{
					FrozenGame.clearJumpScore();
					FrozenGame.clearFallScore();

					findFlag = true;

					// The strike animation spans the row at the lightning's top; its end event
					// empties lightningVE.
					final Lightning bd = new Lightning(0.0F, lbubble.spriteArea.top);
					((AnimationTexture) (bd.texture)).setPlayMode((byte) 2, (short) 0);

					FrozenGame.lightningVE.add(bd);

					bd.addEventListener(2, new HualeEvent.IEventListener()
					{
						public boolean onRecvEvent(int what, HualeEvent.IEventDispatcher sender, Object[] param)
						{
							FrozenGame.lightningVE.clear();
							return true;
						}
					});

					GameSound.bubbleBurstLightning();
					lbubble.removeFromManager();

					FrozenGame.removeSprite(lbubble);

					point = lbubble.currentPos();

					FrozenGame.bubblePlay[point.x][point.y] = this; // 把泡泡放在要放雷电的位置上；

					this.absoluteMove(new Point(lbubble.spriteArea.left, lbubble.spriteArea.top));

					int ia = arr.length;
					int ja = arr[0].length;
					// 消除雷电泡泡所在行的全部泡泡
					for (int j = 0; j < ia; j++)
					{
						PuzzleBubble mpb = arr[j][point.y]; // 查找雷电泡泡所在行

						if (mpb != null)
						{

							FrozenGame.addJumpingBubble(mpb);
							// The shot in the lightning's cell was never counted.
							if (mpb != this)
								mpb.removeFromManager();

							updateSpecialCount(mpb.color, true);
							arr[j][point.y] = null;
						}
					}

					checkFallBubble(point.y - 100);

					// The used neighbour slot is nulled so later checks on the same list skip it.
					neighbors.set(i, null);

					break;
				}
			}

			return findFlag;
		}
	}

	/**
	 * Handles a shot landing next to the boss while isBossState is true and the shot's row is
	 * above 0. It pauses play and takes one hit point. At 0 HP it plays the death animation and
	 * returns true. Otherwise it plays the hit animations, respawns bubbles around the boss and
	 * returns false, so move() goes on to its kill-position check. isBossState stays false until
	 * the animations finish, so further hits are ignored meanwhile.
	 */
	private boolean checkBoss(Vector<Object> neighbors)
	{
		boolean findFlag = false; // 查询BOSS的标志；
		for (int i = 0, len = neighbors.size(); i < len; i++)
		{
			if ((PuzzleBubble) neighbors.elementAt(i) == null)
				continue;
			if ((((PuzzleBubble) neighbors.elementAt(i)).color == BubbleManager.TYPE_BOSS) && (yPos > 0) && (FrozenGame.isBossState))
			{

				FrozenGame.gameRunning = false;

				FrozenGame.canTouchBtn = false;

				FrozenGame.isBossState = false;

				// 当前的pball为boss泡泡

				FrozenGame.pball = (PuzzleBubble) neighbors.elementAt(i);
				FrozenGame.pball.hpcount -= 1;

				// The goal sign shows frame 6 - hpcount (frame 3 after the first hit from 4 HP),
				// slides right 250, fades, and slides back.
				if (ScriptLib.goalSign != null)
				{
					((AnimationTexture) ScriptLib.goalSign.texture).setPlayMode((byte) 4,
							(short) (6 - FrozenGame.pball.hpcount));
					if (ScriptLib.goalSign != null)
					{
						Tween.to(ScriptLib.goalSign, Huale.TWEEN_MODE_POSITION_2F, 0.5f)
								.target(ScriptLib.goalSign.x + 250.0F, ScriptLib.goalSign.y).start(Huale.tweenManager)
								.setCallback(new TweenCallback()
								{

									@Override
									public void onEvent(int type, BaseTween<?> source)
									{
										Tween.to(ScriptLib.goalSign, Huale.TWEEN_MODE_ALPHA_1F, 0.5f).target(1.0F).start(Huale.tweenManager)
												.setCallback(new TweenCallback()
												{

													@Override
													public void onEvent(int type, BaseTween<?> source)
													{
														Tween.to(ScriptLib.goalSign, Huale.TWEEN_MODE_POSITION_2F, 0.5f)
																.target(ScriptLib.goalSign.x - 250.0F,
																		ScriptLib.goalSign.y)
																.start(Huale.tweenManager);
													}
												});
									}
								});
					}
				}

				// Death: the end event of animation action 5 deletes the boss from the manager,
				// the sprites and the grid, and lowers bossCount.
				if (FrozenGame.pball.hpcount <= 0)
				{

					FrozenGame.pball.bubbleFace.setTexture(HualeTexture.createAnimation("bossFrog", 5));
					((AnimationTexture) (FrozenGame.pball.bubbleFace.texture)).setAction((short) 5);
					((AnimationTexture) (FrozenGame.pball.bubbleFace.texture)).setPlayMode(
							(byte) 2, (short) 1);
					FrozenGame.pball.bubbleFace.addEventListener(2,
							new HualeEvent.IEventListener()
							{

								@Override
								public boolean onRecvEvent(int event, HualeEvent.IEventDispatcher dispatcher, Object... objects)
								{
									FrozenGame.pball.removeFromManager();
									FrozenGame.removeSprite(FrozenGame.pball);
									Point pos = FrozenGame.pball.currentPos();
									FrozenGame.bubblePlay[pos.x][pos.y] = null;
									BubbleManager.bossCount -= 1;
									FrozenGame.isBossState = true;
									FrozenGame.gameRunning = true;

									FrozenGame.canTouchBtn = true;
									return true;
								}
							});
					return true;
				}
				if (FrozenGame.pball != null)
				{
					FrozenGame.pball.bubbleFace.setTexture(HualeTexture.createAnimation("bossFrog", 4));
					((AnimationTexture) (FrozenGame.pball.bubbleFace.texture)).setAction((short) 4);
					((AnimationTexture) (FrozenGame.pball.bubbleFace.texture)).setPlayMode(
							(byte) 2, (short) 1);
					FrozenGame.pball.bubbleFace.addEventListener(2,
							new HualeEvent.IEventListener()
							{

								@Override
								public boolean onRecvEvent(int event, HualeEvent.IEventDispatcher dispatcher, Object... objects)
								{
									FrozenGame.pball.bubbleFace
											.setTexture(HualeTexture.createAnimation("bossFrog", 3));
									((AnimationTexture) (FrozenGame.pball.bubbleFace.texture)).setAction((short) 3);
									((AnimationTexture) (FrozenGame.pball.bubbleFace.texture)).setPlayMode(
											(byte) 2, (short) 1);
									FrozenGame.pball.bubbleFace.addEventListener(2,
											new HualeEvent.IEventListener()
											{

												@Override
												public boolean onRecvEvent(int event, HualeEvent.IEventDispatcher dispatcher,
														Object... objects)
												{
													FrozenGame.pball.bubbleFace
															.setTexture(HualeTexture.createAnimation("bossFrog", 0));
													((AnimationTexture) (FrozenGame.pball.bubbleFace.texture))
															.setAction((short) 0);

													boolean isBirthWood = false;
													PuzzleBubble bubble;
													int tempColor = 0;
													int tempInt = 0;

													PuzzleBubble[][] arr = FrozenGame.getGrid();
													// Respawn colours: the first empty row-2 cell gets
													// colour 26 and row-3 cells get colour 0. Other
													// cells take a random 0-6 colour that is redrawn on
													// every second such cell. Occupied cells and cells
													// with y above 400 are skipped.
													tempColor = (int) (Math.random() * 7D);

													for (int i = 0, len = FrozenGame.bossNeiVE.size(); i < len; i++)
													{
														if (arr[((PuzzleBubble) FrozenGame.bossNeiVE.elementAt(i)).xPos][((PuzzleBubble) FrozenGame.bossNeiVE
																.elementAt(i)).yPos] != null)
															continue;
														int xpos = (int) (((PuzzleBubble) FrozenGame.bossNeiVE
																.elementAt(i)).x);
														int ypos = (int) (((PuzzleBubble) FrozenGame.bossNeiVE
																.elementAt(i)).y);
														if (ypos > 400)
														{
															continue;
														}
														int xos = ((PuzzleBubble) FrozenGame.bossNeiVE.elementAt(i)).xPos;
														int yos = ((PuzzleBubble) FrozenGame.bossNeiVE.elementAt(i)).yPos;

														if ((yos == 2) && (!isBirthWood))
														{
															isBirthWood = true;
															bubble = new PuzzleBubble(new Rect(xpos, ypos,
																	(xpos + FrozenGame.bubbleHoleWH), (ypos + FrozenGame.bubbleHoleWH)), 26,
																	bubbleManager, xos, yos);
														}
														else
														{
															if (yos == 3)
															{
																tempColor = 0;
															}
															else
															{
																tempInt += 1;
																if (tempInt >= 2)
																{
																	tempInt = 0;
																	tempColor = (int) (Math.random() * 7.0D);
																}
															}
															if (tempColor < 0)
															{
																tempColor = 0;
															}
															bubble = new PuzzleBubble(new Rect(xpos, ypos,
																	(xpos + FrozenGame.bubbleHoleWH), (ypos + FrozenGame.bubbleHoleWH)), tempColor,
																	bubbleManager, xos, yos);
														}

														arr[xos][yos] = bubble;
														FrozenGame.addSprite(bubble);
													}
													FrozenGame.gameRunning = true;

													FrozenGame.canTouchBtn = true;
													return true;
												}
											});
									// isBossState returns to true as soon as hit animation action
									// 4 ends, before the respawn step runs.
									FrozenGame.isBossState = true;

									return true;
								}
							});
				}
				break;// 跳出查找boss的循环；
			}
		}
		return findFlag;
	}

	/**
	 * 获取动画的宽和高
	 */
	private void getBossWidthHeight(PuzzleBubble pb, int actionID)
	{
		// Sizes pb to its animation's current frame rectangle for actionID; on failure the stack
		// trace is printed and the size stays unchanged.
		try
		{
			com.zalrovex.lib.animation.Rect rect = ((AnimationTexture) (pb.texture)).anim.RE_GetCurFrameRect(actionID,
					false);
			pb.setWidthHeight(rect.width(), rect.height());
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}
	}

	/**
	 * 获取boss邻居泡泡数组
	 */
	private Vector<Object> getBossNeighbors(PuzzleBubble pbubble)
	{
		// Collects the occupied cells around the boss up to three steps out, reached only through
		// occupied cells, without the boss itself.
		Vector<Object> newNeighbors = new Vector<Object>();
		int XPos = pbubble.xPos;
		int YPos = pbubble.yPos;
		Vector<Object> neighbors1 = getNeighbors(new Point(XPos, YPos), false);
		newNeighbors = getOtherNeighbors(neighbors1, pbubble);
		return newNeighbors;
	}

	private void poisonEffect()
	{
		// Each of the three bubbles is one hole square at x 50, 250 or 350, with top at tempy*hole
		// + 900, and gets a random base colour 0-6.
		int l = FrozenGame.tempy * FrozenGame.bubbleHoleWH + 900;
		for (int i = 0; i < 3; i++)
		{

			int randomColor =(int)( Math.random() * 7D);
			if (i == 0)
			{
				PuzzleBubble leftBubble = new PuzzleBubble(new Rect(50, l, 50 + FrozenGame.bubbleHoleWH, l
						+ FrozenGame.bubbleHoleWH), 90, randomColor, BubbleManager.allBubbles.elementAt(randomColor), bubbleManager, true);

				FrozenGame.addSprite(leftBubble);

			}

			if (i == 1)
			{
				PuzzleBubble middleBubble = new PuzzleBubble(new Rect(250, l, 250 + FrozenGame.bubbleHoleWH, l
						+ FrozenGame.bubbleHoleWH), 90, randomColor, BubbleManager.allBubbles.elementAt(randomColor), bubbleManager, true);

				FrozenGame.addSprite(middleBubble);

			}

			if (i == 2)
			{

				PuzzleBubble rightBubble = new PuzzleBubble(new Rect(350, l, 350 + FrozenGame.bubbleHoleWH, l
						+ FrozenGame.bubbleHoleWH), 90, randomColor, BubbleManager.allBubbles.elementAt(randomColor), bubbleManager, true);

				FrozenGame.addSprite(rightBubble);
			}
		}
	}

	/**
	 * Fills allPoint with candidate cells around point, ordered by travel direction. With realX
	 * right of shootX the left side comes first; with realX left of it the right side comes first;
	 * when equal, the sides come first, then below, then above. The direction is also stored in
	 * isResetLeft.
	 */
	private void resetPos(Vector<Point> allPoint, Point point)
	{
		PuzzleBubble[][] arr = FrozenGame.bubblePlay;

		int x = arr.length;
		int y = arr[0].length;

		if (this.realX > this.shootX)
		{
			Log.e("tag", "向右边发射！！！");
			this.isResetLeft = false;
			// 如果点在偶数行；
			if (point.y % 2 == 0)
			{
				if (point.x > 0)
				{
					allPoint.addElement(new Point(point.x - 1, point.y));
				}
				if (point.y < y - 1)
				{
					if (point.x > 0)
					{
						allPoint.addElement(new Point(point.x - 1, point.y + 1));
					}
					if (point.x < x - 1)
					{
						allPoint.addElement(new Point(point.x, point.y + 1));
					}
				}
				if (point.x < x - 1)
				{
					allPoint.addElement(new Point(point.x + 1, point.y));
				}
				if (point.y > 0)
				{
					allPoint.addElement(new Point(point.x, point.y - 1));
					if (point.x > 0)
					{
						allPoint.addElement(new Point(point.x - 1, point.y - 1));
					}
				}
			}
			// 如果点在奇数行；
			else
			{
				if (point.y > 0)
				{
					if (point.x > 0)
					{
						allPoint.addElement(new Point(point.x - 1, point.y));
					}
				}
				if (point.y < y - 1)
				{
					allPoint.addElement(new Point(point.x, point.y + 1));
					if (point.x < x - 1)
					{
						allPoint.addElement(new Point(point.x + 1, point.y + 1));
					}
				}
				if (point.y > 0)
				{
					allPoint.addElement(new Point(point.x + 1, point.y));
				}
				if (point.y > 0)
				{
					allPoint.addElement(new Point(point.x, point.y - 1));
					if (point.x < x - 1)
					{
						allPoint.addElement(new Point(point.x + 1, point.y - 1));
					}
				}
			}
		}
		else if (this.realX < this.shootX)
	    {
	      this.isResetLeft = true;
	      Log.e("tag", "向左边发射！！！");
	      if (point.y % 2 == 0)
	      {
	        if ((point.y < y - 1) && (point.x < x - 1)) {
	          allPoint.addElement(new Point(point.x + 1, point.y));
	        }
	        if (point.y < y - 1)
	        {
	          allPoint.addElement(new Point(point.x, point.y + 1));
	          if (point.x > 0) {
	            allPoint.addElement(new Point(point.x - 1, point.y + 1));
	          }
	        }
	        if ((point.y > 0) && (point.x > 0)) {
	          allPoint.addElement(new Point(point.x - 1, point.y));
	        }
	        if ((point.y > 0) && (point.x > 0)) {
	          allPoint.addElement(new Point(point.x - 1, point.y - 1));
	        }
	        if ((point.y > 0) && (point.x > 0)) {
	          allPoint.addElement(new Point(point.x, point.y - 1));
	          if (point.x > 0) {
	            allPoint.addElement(new Point(point.x - 1, point.y - 1));
	          }
	        }
	      }
	      else
	      {
	        if ((point.y < y - 1) && (point.x < x - 1)) {
	          allPoint.addElement(new Point(point.x + 1, point.y));
	        }
	        if (point.y < y - 1)
	        {
	          if (point.x < x - 1) {
	            allPoint.addElement(new Point(point.x + 1, point.y + 1));
	          }
	          allPoint.addElement(new Point(point.x, point.y + 1));
	        }
	        if ((point.y > 0) && (point.x > 0)) {
	          allPoint.addElement(new Point(point.x - 1, point.y));
	        }
	        if (point.y > 0)
	        {
	          if (point.x < x - 1) {
	            allPoint.addElement(new Point(point.x + 1, point.y - 1));
	          }
	          allPoint.addElement(new Point(point.x, point.y - 1));
	        }
	      }
	    }
		else
		{
			Log.e("tag", "居中发射！！！");
			// 如果点在偶数行；
			if (point.y % 2 == 0)
			{
				if (point.y < y - 1)
				{
					if (point.x > 0)
					{
						allPoint.addElement(new Point(point.x - 1, point.y));
					}
					if (point.x < x - 1)
					{
						allPoint.addElement(new Point(point.x + 1, point.y));
					}
				}
				if (point.y < y - 1)
				{
					if (point.x > 0)
					{
						allPoint.addElement(new Point(point.x - 1, point.y + 1));
					}
					allPoint.addElement(new Point(point.x, point.y + 1));
				}

				if (point.y > 0)
				{
					allPoint.addElement(new Point(point.x, point.y - 1));

					if (point.x > 0)
					{
						allPoint.addElement(new Point(point.x - 1, point.y - 1));
					}
				}

			}
			// 如果点在奇数行；
			else
			{
				if (point.y < y - 1 && point.x < x - 1)
				{
					allPoint.addElement(new Point(point.x + 1, point.y));
				}

				if (point.y > 0 && point.x < x - 1)
				{
					allPoint.addElement(new Point(point.x - 1, point.y));
				}
				if (point.y < y - 1)
				{
					if (point.x < x - 1)
					{
						allPoint.addElement(new Point(point.x + 1, point.y + 1));
					}
					allPoint.addElement(new Point(point.x, point.y + 1));
				}
				if (point.y > 0)
				{
					if (point.x < x - 1)
					{
						allPoint.addElement(new Point(point.x + 1, point.y - 1));
					}
					allPoint.addElement(new Point(point.x, point.y - 1));
				}
			}
		}

	}

	/**
	 * Tells whether candidate allPoint may take the shot; neighbors must come from
	 * getNeighbors(..., true), where empty cells are Points. With isFirst false, any empty
	 * neighbour equal to allPoint qualifies; with isFirst true, the same-row side rule inside
	 * applies.
	 */
	private boolean checkPos(Vector<Object> neighbors, Point allPoint, Point point, boolean isFirst,
			boolean changeDirection)
	{
		if (!isFirst)
		{
			Iterator itc1 = neighbors.iterator();
			while (itc1.hasNext())
			{
				Object obj = itc1.next();
				if (obj instanceof Point)
				{
					if ((((Point) obj).x == allPoint.x) && (((Point) obj).y == allPoint.y))
					{
						return true;
					}
				}
			}
			return false;
		}

		Iterator itc1 = neighbors.iterator();
		while (itc1.hasNext())
		{
			Object obj = itc1.next();
			if (obj instanceof Point)
			{
				// With isFirst true, only an empty cell in the same row is accepted. It is taken
				// from the left of point unless the shot bounced and its last reset leaned left,
				// in which case it is taken from the right. This reads the fields, not
				// changeDirection.
				if (this.isChangeDirection)
				{
					if (!this.isResetLeft)
					{
						if ((point.x > ((Point) obj).x) && (point.y == ((Point) obj).y))
						{
							if ((((Point) obj).x == allPoint.x) && (((Point) obj).y == allPoint.y))
							{
								Log.e("tag", "checkpos   false  右边");
								return true;
							}
						}

					}
					else
					{
						if ((point.x < ((Point) obj).x) && (point.y == ((Point) obj).y))
						{
							if ((((Point) obj).x == allPoint.x) && (((Point) obj).y == allPoint.y))
							{
								Log.e("tag", "checkpos   false  左边");
								return true;
							}
						}
					}
				}
				else
				{
					if ((point.x > ((Point) obj).x) && (point.y == ((Point) obj).y))
					{
						if ((((Point) obj).x == allPoint.x) && (((Point) obj).y == allPoint.y))
						{
							Log.e("tag", "checkpos   false  右边");
							return true;
						}
					}
				}
			}
		}

		return false;

	}

	/**
	 * Returns true when neighbors contains any Point; together the four comparisons hold for every
	 * Point, so allPoint does not affect the answer.
	 */
	private boolean checkPos2(Vector<Object> neighbors, Point allPoint, Point point, boolean isFirst)
	{
		Iterator itc1 = neighbors.iterator();
		while (itc1.hasNext())
		{
			Object obj = itc1.next();
			if ((obj instanceof Point)
					&& ((((Point) obj).x >= allPoint.x) || (((Point) obj).y >= allPoint.y)
							|| (((Point) obj).x <= allPoint.x) || (((Point) obj).y <= allPoint.y)))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * When the shot's cell is empty or holds a coin, every coin neighbour breaks, not only the
	 * first. Each shows a gold effect worth ScriptLib.puzzlegoldnum, leaves the manager,
	 * coinCount, the sprites and the grid, and has its slot nulled. Returns whether any coin
	 * broke.
	 */
	private boolean checkCoin(Vector<Object> neighbors)
	{
		boolean findFlag;
		PuzzleBubble temp = null;
		Point point;
		findFlag = false;

		point = currentPos();

		temp = FrozenGame.bubblePlay[point.x][point.y];

		if ((temp == null) || (temp.color == BubbleManager.TYPE_COIN))
		{
			for (int i = neighbors.size() - 1; i >= 0; i--)
			{
				temp = (PuzzleBubble) neighbors.elementAt(i);
				if ((temp != null) && (temp.color == BubbleManager.TYPE_COIN))
				{

					Coin coin = new Coin();
					coin.setPosition(temp.spriteArea.left, temp.spriteArea.top);

					coin.showGoldEffect(coin, ScriptLib.puzzlegoldnum);
					FrozenGame.coinVE.add(coin);

					temp.removeFromManager();
					BubbleManager.coinCount -= 1;

					FrozenGame.removeSprite(temp);
					point = temp.currentPos();

					FrozenGame.bubblePlay[point.x][point.y] = null;

					neighbors.set(i, null);

					findFlag = true;

					GameSound.bubbleBurstCoinSound();
				}
			}

		}

		return findFlag;

	}

	/**
	 * Same pattern as checkCoin for glass neighbours: a break effect goes into glassEffects,
	 * created on first use, and glassCount is lowered.
	 */
	private boolean checkGlass(Vector<Object> neighbors)
	{
		boolean findFlag;
		PuzzleBubble temp = null;
		Point point;
		findFlag = false;

		point = currentPos();

		temp = FrozenGame.bubblePlay[point.x][point.y];

		if ((temp == null) || (temp.color == BubbleManager.TYPE_GLASS))
		{
			for (int i = neighbors.size() - 1; i >= 0; i--)
			{
				temp = (PuzzleBubble) neighbors.elementAt(i);
				if ((temp != null) && (temp.color == BubbleManager.TYPE_GLASS))
				{
					if (FrozenGame.glassEffects == null)
					{
						FrozenGame.glassEffects = new Vector<Effect>();
					}
					Effect effect = new Effect(temp.spriteArea.left + FrozenGame.bubbleHoleWH * 0.5F, temp.spriteArea.top
							+ FrozenGame.bubbleHoleWH * 0.5F);
					effect.effectShow(effect);

					FrozenGame.glassEffects.addElement(effect);

					temp.removeFromManager();
					BubbleManager.glassCount -= 1;
					FrozenGame.removeSprite(temp);
					point = temp.currentPos();

					FrozenGame.bubblePlay[point.x][point.y] = null;

					neighbors.set(i, null);

					findFlag = true;
				}
			}

		}

		return findFlag;

	}

	/**
	 * 
	 * @param p
	 *            当前泡泡作为中心的位置；
	 * @param getPos
	 *            为true时，空位用其坐标Point填充；
	 * @return 返回矩阵数组中泡泡四周六个方向上的泡泡
	 */
	public Vector<Object> getNeighbors(Point p, Boolean getPos)
	{
		// Collects the up to six neighbours of p. Even rows see (x-1,y), (x+1,y), (x-1,y±1) and
		// (x,y±1); odd rows, shifted half a hole right, see (x-1,y), (x+1,y), (x,y±1) and
		// (x+1,y±1). Off-grid cells are left out, and empty cells appear as null, or as their
		// Point when getPos is set. isResetLeft only changes the order, which matters to callers
		// that take the first or last match.
		PuzzleBubble[][] arr = FrozenGame.getGrid();

		Vector<Object> neighbors = new Vector<Object>();

		Vector<Point> posList = null;
		
		int i = arr.length, j = arr[0].length;
		if (getPos)
		{
			posList = new Vector<Point>();
		}

		if (this.isResetLeft)
		{
			// p这个点在偶数行；
			if (p.y % 2 == 0)
			{
				if (p.x < i - 1)
				{
					if (p.x == 0)
					{

						neighbors.addElement(arr[p.x + 1][p.y]);
						if (getPos)
							posList.addElement(new Point(p.x + 1, p.y));

						if (p.y < j - 1)
						{
							neighbors.addElement(arr[p.x][p.y + 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y + 1));
						}

						if (p.y > 0)
						{
							neighbors.addElement(arr[p.x][p.y - 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y - 1));
						}
					}
					else
					{
						if (p.y < j - 1)
						{
							neighbors.addElement(arr[p.x - 1][p.y + 1]);
							neighbors.addElement(arr[p.x][p.y + 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x - 1, p.y + 1));
								posList.addElement(new Point(p.x, p.y + 1));
							}
						}
						neighbors.addElement(arr[p.x + 1][p.y]);

						if (getPos)
							posList.addElement(new Point(p.x + 1, p.y));

						if (p.y > 0)
						{
							neighbors.addElement(arr[p.x - 1][p.y - 1]);
							neighbors.addElement(arr[p.x][p.y - 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x - 1, p.y - 1));
								posList.addElement(new Point(p.x, p.y - 1));
							}
						}

					}
				}
				// 到达了最右边
				else
				{
					if (p.x > 0)
					{
						if (p.y < j - 1)
						{
							neighbors.addElement(arr[p.x][p.y + 1]);
							neighbors.addElement(arr[p.x - 1][p.y + 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x, p.y + 1));
								posList.addElement(new Point(p.x - 1, p.y + 1));
							}
						}
						if (p.y > 0)
						{
							neighbors.addElement(arr[p.x][p.y - 1]);
							neighbors.addElement(arr[p.x - 1][p.y - 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x, p.y - 1));
								posList.addElement(new Point(p.x - 1, p.y - 1));
							}
						}
					}
					else
					{
						if (p.y < j - 1)
						{
							neighbors.addElement(arr[p.x][p.y + 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y + 1));
						}
						if (p.y > 0)
						{
							neighbors.addElement(arr[p.x][p.y - 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y - 1));
						}
					}

				}
				if (p.x > 0)
				{

					neighbors.addElement(arr[p.x - 1][p.y]);

					if (getPos)
						posList.addElement(new Point(p.x - 1, p.y));
				}
			}
			// 当前泡泡在奇数行；
			else
			{
				if (p.x < i - 1)
				{
					neighbors.addElement(arr[p.x + 1][p.y]);
					if (getPos)
						posList.addElement(new Point(p.x + 1, p.y));
				}
				if (p.x > 0)
				{
					if (p.x == i - 1)
					{

						neighbors.addElement(arr[p.x - 1][p.y]);
						if (getPos)
							posList.addElement(new Point(p.x - 1, p.y));

						if (p.y > 0)
						{

							neighbors.addElement(arr[p.x][p.y - 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y - 1));
						}
						if (p.y < j - 1)
						{

							neighbors.addElement(arr[p.x][p.y + 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y + 1));
						}
					}
					else
					{

						neighbors.addElement(arr[p.x - 1][p.y]);
						if (getPos)
							posList.addElement(new Point(p.x - 1, p.y));

						if (p.y > 0)
						{
							neighbors.addElement(arr[p.x][p.y - 1]);
							neighbors.addElement(arr[p.x + 1][p.y - 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x, p.y - 1));
								posList.addElement(new Point(p.x + 1, p.y - 1));
							}
						}
						if (p.y < j - 1)
						{
							neighbors.addElement(arr[p.x][p.y + 1]);
							neighbors.addElement(arr[p.x + 1][p.y + 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x, p.y + 1));
								posList.addElement(new Point(p.x + 1, p.y + 1));
							}
						}
					}
				}
				// 到达了最左边
				else
				{
					if (p.y > 0)
					{
						neighbors.addElement(arr[p.x][p.y - 1]);
						neighbors.addElement(arr[p.x + 1][p.y - 1]);
						if (getPos)
						{
							posList.addElement(new Point(p.x, p.y - 1));
							posList.addElement(new Point(p.x + 1, p.y - 1));
						}
					}
					if (p.y < j - 1)
					{
						neighbors.addElement(arr[p.x][p.y + 1]);
						neighbors.addElement(arr[p.x + 1][p.y + 1]);
						if (getPos)
						{
							posList.addElement(new Point(p.x, p.y + 1));
							posList.addElement(new Point(p.x + 1, p.y + 1));
						}
					}
				}

			}
		}
		else
		{
			// p这个点在偶数行；
			if (p.y % 2 == 0)
			{
				if (p.x > 0)
				{
					neighbors.addElement(arr[p.x - 1][p.y]);
					if (getPos)
						posList.addElement(new Point(p.x - 1, p.y));
				}
				if (p.x < i - 1)
				{
					if (p.x == 0)
					{
						if (p.y < j - 1)
						{
							neighbors.addElement(arr[p.x][p.y + 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y + 1));
						}
						neighbors.addElement(arr[p.x + 1][p.y]);
						if (getPos)
							posList.addElement(new Point(p.x + 1, p.y));

						if (p.y > 0)
						{
							neighbors.addElement(arr[p.x][p.y - 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y - 1));
						}

					}
					else
					{
						if (p.y < j - 1)
						{
							neighbors.addElement(arr[p.x - 1][p.y + 1]);
							neighbors.addElement(arr[p.x][p.y + 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x - 1, p.y + 1));
								posList.addElement(new Point(p.x, p.y + 1));
							}
						}
						neighbors.addElement(arr[p.x + 1][p.y]);

						if (getPos)
							posList.addElement(new Point(p.x + 1, p.y));

						if (p.y > 0)
						{
							neighbors.addElement(arr[p.x - 1][p.y - 1]);
							neighbors.addElement(arr[p.x][p.y - 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x - 1, p.y - 1));
								posList.addElement(new Point(p.x, p.y - 1));
							}
						}

					}
				}
				// 到达了最右边
				else
				{
					if (p.x > 0)
					{
						if (p.y < j - 1)
						{
							neighbors.addElement(arr[p.x][p.y + 1]);
							neighbors.addElement(arr[p.x - 1][p.y + 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x, p.y + 1));
								posList.addElement(new Point(p.x - 1, p.y + 1));
							}
						}
						if (p.y > 0)
						{
							neighbors.addElement(arr[p.x][p.y - 1]);
							neighbors.addElement(arr[p.x - 1][p.y - 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x, p.y - 1));
								posList.addElement(new Point(p.x - 1, p.y - 1));
							}
						}
					}
					else
					{
						if (p.y < j - 1)
						{
							neighbors.addElement(arr[p.x][p.y + 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y + 1));
						}
						if (p.y > 0)
						{
							neighbors.addElement(arr[p.x][p.y - 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y - 1));
						}
					}

				}

			}
			else
			{

				if (p.x > 0)
				{

					// 当前泡泡到达了最右边
					if (p.x == i - 1)
					{
						neighbors.addElement(arr[p.x - 1][p.y]);
						if (getPos)
							posList.addElement(new Point(p.x - 1, p.y));

						if (p.y > 0)
						{
							neighbors.addElement(arr[p.x][p.y - 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y - 1));
						}

						if (p.y < j - 1)
						{
							neighbors.addElement(arr[p.x][p.y + 1]);
							if (getPos)
								posList.addElement(new Point(p.x, p.y + 1));
						}

					}
					else
					{

						neighbors.addElement(arr[p.x - 1][p.y]);
						if (getPos)
							posList.addElement(new Point(p.x - 1, p.y));

						if (p.y > 0)
						{
							neighbors.addElement(arr[p.x][p.y - 1]);
							neighbors.addElement(arr[p.x + 1][p.y - 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x, p.y - 1));
								posList.addElement(new Point(p.x + 1, p.y - 1));
							}
						}
						if (p.y < j - 1)
						{
							neighbors.addElement(arr[p.x][p.y + 1]);
							neighbors.addElement(arr[p.x + 1][p.y + 1]);
							if (getPos)
							{
								posList.addElement(new Point(p.x, p.y + 1));
								posList.addElement(new Point(p.x + 1, p.y + 1));
							}
						}

					}
				}
				// 到达了最左边
				else
				{
					if (p.y > 0)
					{
						neighbors.addElement(arr[p.x][p.y - 1]);
						neighbors.addElement(arr[p.x + 1][p.y - 1]);
						if (getPos)
						{
							posList.addElement(new Point(p.x, p.y - 1));
							posList.addElement(new Point(p.x + 1, p.y - 1));
						}
					}
					if (p.y < j - 1)
					{
						neighbors.addElement(arr[p.x][p.y + 1]);
						neighbors.addElement(arr[p.x + 1][p.y + 1]);
						if (getPos)
						{
							posList.addElement(new Point(p.x, p.y + 1));
							posList.addElement(new Point(p.x + 1, p.y + 1));
						}
					}
				}

				if (p.x < i - 1)
				{
					neighbors.addElement(arr[p.x + 1][p.y]);
					if (getPos)
						posList.addElement(new Point(p.x + 1, p.y));
				}
			}
		}
		// Empty slots are replaced by index: both lists were filled in the same order, so index k
		// names the same cell in each.
		if (getPos)
		{
			int n = neighbors.size(), o = posList.size();
			for (int k = n - 1; k >= 0; k--)
			{
				if ((neighbors.elementAt(k) == null) && (k < o))
				{
					neighbors.set(k, posList.elementAt(k));
				}
			}
			return neighbors;
		}
		return neighbors;
	}

	/**
	 * 检查当前泡泡是否与参照泡泡同色，同色则继续向它的邻居查找
	 * 
	 * @param jump
	 *            ：存储合成大于3个泡泡的数组；
	 * @param compare
	 *            用来参照的泡泡，等于他的邻居；
	 * @param hitColourId
	 *            ：-1或者其他值，是否为彩虹弹；
	 */
	public void checkJump(Vector<Object> jump, PuzzleBubble compare, int hitColourId)
	{
		// Visits this bubble as a neighbour of compare. A visited bubble is reconsidered only
		// while canCheckColour is set; it is then added once if it matches compare directly, after
		// removing a poison, important or item offset, or is itself a colour or detoxicate bubble.
		// Otherwise it is marked, and the search spreads from it when hitColourId is 0 or more or
		// the folded colours agree.
		int cColor = 0, j = 0;
		if (this.checkJump)
		{
			if (this.canCheckColour)
			{
				if (this.color == compare.color || (this.color - BubbleManager.TYPE_POISON_YELLOW) == compare.color || (this.color - BubbleManager.TYPE_IMPORTANT_YELLOW) == compare.color
						|| (this.color - BubbleManager.TYPE_ITEM_YELLOW) == compare.color || (this.color) == BubbleManager.TYPE_COLOUR || (this.color) == BubbleManager.TYPE_DETOXICATE)
				{
					if (!jump.contains(this))
					{
						jump.add(this);
					}
				}
			}

			return;
		}
		this.checkJump = true;

		// hitColourId of 0 or more means this bubble is a colour or detoxicate bubble reached from
		// compare, so it spreads in colour mode.
		if (hitColourId >= 0)
		{
			//获取邻居泡泡
			checkJump(jump, getNeighbors(currentPos(), Boolean.valueOf(false)), true);
		}
		else
		{
			// Both colours are folded to a 0-6 family before they are compared. For example, a
			// compare colour of 41 folds to (41 - 39) % 7 = 2 and matches a bubble whose own
			// colour folds to 2.
			cColor = this.color;
			j = compare.color;
			if ((cColor >= BubbleManager.TYPE_DIFFUSE_YELLOW) && (cColor <= BubbleManager.TYPE_DIFFUSE_PURPLE))
			{
				cColor = (cColor - 3) % 7;
			}
			if ((cColor >= BubbleManager.TYPE_IMPORTANT_YELLOW) && (cColor <= BubbleManager.TYPE_IMPORTANT_PURPLE))
			{
				cColor = (cColor - BubbleManager.TYPE_IMPORTANT_YELLOW) % 7;
			}
			if ((cColor >= BubbleManager.TYPE_ITEM_YELLOW) && (cColor <= BubbleManager.TYPE_ITEM_PURPLE))
			{
				cColor = (cColor - BubbleManager.TYPE_ITEM_YELLOW) % 7;
			}
			if ((cColor >= BubbleManager.TYPE_POISON_YELLOW) && (cColor <= BubbleManager.TYPE_POISON_PURPLE))
			{
				cColor = (cColor - BubbleManager.TYPE_POISON_YELLOW) % 7;
			}
			if ((j >= 17) && (j <= 23))
			{
				j = (j - 3) % 7;
			}
			if ((j >= 39) && (j <= 45))
			{
				j = (j - 39) % 7;
			}
			if ((j >= 48) && (j <= 54))
			{
				j = (j - 48) % 7;
			}
			if ((j >= 30) && (j <= 36))
			{
				j = (j - 30) % 7;
			}
			if (cColor == j)
			{
				boolean isColour = false;
				if (this.color == BubbleManager.TYPE_COLOUR || (this.color) == BubbleManager.TYPE_DETOXICATE)
					isColour = true;
				else
					isColour = false;
				checkJump(jump, getNeighbors(currentPos(), Boolean.valueOf(false)), isColour);
			}
		}
	}

	/**
	 * Adds this bubble to the group and spreads to its neighbours. In colour mode every non-null
	 * neighbour enters this method directly, whatever its colour, and keeps colour mode only if it
	 * is itself a colour or detoxicate bubble. Once jump holds more than two of those, colour mode
	 * stops spreading. Otherwise each neighbour runs the two-argument check against this bubble.
	 */
	public void checkJump(Vector<Object> jump, Vector<Object> neighbors, boolean colourBubble)
	{
		int 
		colourBubbleCount = 0; // 记录彩虹弹

		// Uses addElement without a contains check, so the same bubble can appear in jump more
		// than once. The visited flag keeps the colour search from adding it a second time.
		jump.addElement(this);
		this.checkJump = true;

		// canCheckColour is static, so setting it here affects every bubble until the next shot or
		// isPoison bubble is constructed.
		if (colourBubble)
		{
			this.canCheckColour = true;
		}
		int i = neighbors.size(); // 对neighbors中的每个泡泡，向它的邻居寻找与之颜色相同的
		for (int j = 0; j < jump.size(); j++)
		{
			if ((((PuzzleBubble) jump.elementAt(j)).color == BubbleManager.TYPE_COLOUR) || (((PuzzleBubble) jump.elementAt(j)).color == BubbleManager.TYPE_DETOXICATE))
			{
				colourBubbleCount++;
			}
		}
		if (colourBubbleCount > 2)
		{
			colourBubble = false;
		}
		for (int j = 0; j < i; j++)
		{
			PuzzleBubble neighbor = (PuzzleBubble) neighbors.elementAt(j);
			if (neighbor != null)
			{
				if (colourBubble)
				{
					neighbor.checkJump(jump,
							neighbor.getNeighbors(neighbor.currentPos(), Boolean.valueOf(false)),
							neighbor.color == BubbleManager.TYPE_COLOUR || neighbor.color == BubbleManager.TYPE_DETOXICATE);
				}
				else
				{
					// Passes this colour as hitColourId when the neighbour is a colour or
					// detoxicate bubble, and -1 otherwise.
					int compare = -1;
					if (neighbor.color == BubbleManager.TYPE_COLOUR)
					{
						if (neighbor.color == BubbleManager.TYPE_COLOUR)
						{
							compare = this.color;
						}
						else
						{
							compare = -1;
						}
					}
					else if (neighbor.color == BubbleManager.TYPE_DETOXICATE)
					{
						if (neighbor.color == BubbleManager.TYPE_DETOXICATE)
						{
							compare = this.color;
						}
						else
						{
							compare = -1;
						}
					}
					neighbor.checkJump(jump, this, compare);
				}
			}
		}
	}

	/**
	 * 检查悬空的泡泡并使其掉落
	 * 
	 * @param minPos
	 *            最小检查的y方向的下标值；
	 */
	private void checkFallBubble(int minPos)
	{
		// Callers pass row - 100 to leave the shared threshold unchanged. For any row under 98
		// that value is below -2, so minYPos keeps its old value. A call with 0 sets the threshold
		// to 0, and it stays there until a shot or isPoison bubble is constructed, which resets it
		// to -1.
		if (minPos >= -2)
		{
			minYPos = minPos;
		}
		// Flood-fills from every bubble in the anchor row (minYPos clamped to the grid, or row 0
		// when negative) through neighbours in rows minYPos and higher. It then releases each
		// unmarked bubble in those rows as falling and clears its manager count, special count and
		// cell. The first release clears the fall score once per call. All checkFall flags are
		// reset at the end.
		PuzzleBubble[][] arr = FrozenGame.bubblePlay;
		
		int 
		x = arr.length,
		y = 0;
		PuzzleBubble temp;

		if (minYPos < 0)
		{
			y = 0;
		}
		else if (minYPos < arr[0].length)
		{
			y = minYPos;
		}
		else
		{
			y = arr[0].length;
		}

		for (int i = 0; i < x; i++)
		{
			temp = arr[i][y];
			if ((temp == null) || (temp.yPos < minYPos) || (temp.checkFall))
				continue;
			temp.checkFall();
		}

		y = arr[0].length;
		int dq = 0;
		for (int i = 0; i < x; i++)
		{
			for (int j = 0; j < y; j++)
			{
				temp = arr[i][j];
				if ((temp == null) || (temp.yPos < minYPos) || (temp.checkFall))
					continue;
				dq++;
				if (dq == 1)
				{
					FrozenGame.clearFallScore();
				}
				FrozenGame.addFallingBubble(temp);

				temp.removeFromManager();

				updateSpecialCount(temp.color, true);
				arr[i][j] = null;
			}
		}

		for (int i = 0; i < x; i++)
		{
			for (int j = 0; j < y; j++)
			{
				temp = arr[i][j];
				if (temp != null)
				{
					temp.checkFall = false;
				}
			}
		}
	}

	/**
	 * Marks, depth first, everything connected to this bubble through neighbours in rows minYPos
	 * and higher; the visited flag means each bubble is expanded once per search.
	 */
	public void checkFall()
	{
		if (checkFall)
		{
			return;
		}
		checkFall = true;
		Vector neighboursPB;

		neighboursPB = getNeighbors(currentPos(), false);

		for (int i = neighboursPB.size() - 1; i >= 0; i--)
		{
			PuzzleBubble temp = (PuzzleBubble) neighboursPB.elementAt(i);

			if ((temp != null) && (temp.yPos >= minYPos) && (!temp.checkFall))
			{

				temp.checkFall();
			}
		}
	}

	/**
	 * True when any bubble in neighbors overlaps this one. Every entry is cast to PuzzleBubble, so
	 * the list must hold only bubbles and nulls, as getNeighbors returns with getPos false.
	 */
	public boolean checkCollision(Vector<Object> neighbors)
	{
		PuzzleBubble temp;

		boolean result = false;
		Iterator it = neighbors.iterator();

		while (it.hasNext())
		{
			temp = (PuzzleBubble) it.next();
			if ((temp != null) && (checkBubbleCollision(temp)))
			{

				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * 
	 * @param temp
	 *            用来检测碰撞的泡泡；
	 * @return 两个泡泡是否发生碰撞；
	 */
	public boolean checkBubbleCollision(PuzzleBubble temp)
	{
		// Compares the squared distance between top-left corners, which equals the centre distance
		// for same-size bubbles, with the square of (hole - LINE_SIZE_SHORT - 2). With an assumed
		// hole of 40 and line size 5, contact means 33 pixels or less (squared 1089).
		double hitDistance;

		hitDistance = Math.pow(Math.abs(temp.realX - this.realX), 2.0D) + Math.pow(Math.abs(temp.realY - this.realY), 2.0D);

		return hitDistance <= (FrozenGame.bubbleHoleWH - CONSTANT.LINE_SIZE_SHORT - 2.0D)
				* (FrozenGame.bubbleHoleWH - CONSTANT.LINE_SIZE_SHORT - 2.0D);
	}

	/**
	 * Runs one step of a bubble thrown off the board. The first call after release gives a random
	 * push (moveX -5 to 5, moveY -4 to -3) and a rebound speed of 5; after that gravity adds 0.2
	 * each step. In normal play it bounces off walls, flowers (scoring) and label rects, and is
	 * deleted at a bottom rect or y 1000. In the extra-level state only walls and the boundary
	 * line apply.
	 */
	public void jump()
	{
		int tempId = 5;
		if (this.fixed)
		{
			this.moveX = (-5.0D + Math.random() * 10.0D);

			this.moveY = (-3.0D - Math.random());

			this.elasticDis = 5.0D;
		}
		this.fixed = false;
		this.moveY += FALL_SPEED;
		this.realY += this.moveY;
		this.realX += this.moveX;

		if (FrozenGame.showExtraLevelState == 0)
		{

			if (this.realX >= this.rightBorder)
			{
				this.moveX = (-this.moveX);
			} else if (this.realX <= this.leftBorder)
			{

				this.moveX = (-this.moveX);

			} else if (checkFallBubbleCollision(this.realX, this.realY))
			{

				// The n-th flower hit scores collisionScoreArr[typeId][n-1], capped at the fifth
				// entry, into both the game score and tempJumpScore; the 7th hit on a typeId 0
				// flower scores collisionScoreArr[0][4].
				this.touchSunFlowerCount += 1;

				ScoreNum sn = new ScoreNum(0, this.sunflower.x, this.sunflower.y);

				if (this.touchSunFlowerCount > 5)
				{
					tempId = 5;
				}
				else
				{
					tempId = this.touchSunFlowerCount;
				}

				sn.refresh(this.sunflower.collisionScoreArr[this.sunflower.typeId][(tempId - 1)], 0.0F, 0.0F);

				FrozenGame.score += this.sunflower.collisionScoreArr[this.sunflower.typeId][(tempId - 1)];
				this.tempJumpScore += this.sunflower.collisionScoreArr[this.sunflower.typeId][(tempId - 1)];

				sn.showScoreEffect(sn);
				FrozenGame.sunflowerJumpScoreEffects.add(sn);
				Log.e("tag", "touchSunFlowerCount   jump     ====  " + this.touchSunFlowerCount);

				// The bounce reverses both axes at the current rebound speed, which shrinks by 0.4
				// per hit (5, 4.6, 4.2 and so on) and returns to 5 once it is negative.
				if (this.isBottomCollision)
					this.moveY = this.elasticDis;
				else
					this.moveY = (-this.elasticDis);

				if (this.moveX > 0.0D)
					this.moveX = (-this.elasticDis);
				else
					this.moveX = this.elasticDis;
				this.elasticDis -= 0.4D;

				this.elasticDis = (this.elasticDis < 0.0D ? 5.0D : this.elasticDis);

			}
			else if (checkFallBubbleCollisionBottom(FrozenGame.labelCollisionRectVE))
			{
				// Label rects send the bubble upward, and each hit costs 1.0 of rebound speed.
				Log.e("tag", "dddd   jump====         ddddd =====   ");
				this.moveY = (-this.elasticDis );

				if (this.moveX > 0.0D)
					this.moveX = (-this.elasticDis );
				else
					this.moveX = this.elasticDis ;
				this.elasticDis -= 1.0D;

				this.elasticDis = (this.elasticDis < 0.0D ? 5.0D : this.elasticDis);
			}
			else if (checkFallBubbleCollisionBottom(FrozenGame.collisionRectVE))
			{
				FrozenGame.deleteTempJumpingBubble(this);
			}
			else if (this.realY >= 1000.0D)
			{
				FrozenGame.deleteJumpingBubble(this);
			}
		}
		else
		{

			if (this.realX >= this.rightBorder)
			{
				this.moveX = (-this.moveX);
			}
			else if (this.realX <= this.leftBorder)
			{
				this.moveX = (-this.moveX);
			}
			if (this.realY >= BubbleManager.boundaryPositionCount)
			{
				FrozenGame.deleteJumpingBubble(this);
			}

		}

		absoluteMove(new Point((int) this.realX, (int) this.realY));
	}

	/**
	 * Runs one step of a bubble dropped by checkFallBubble, using jump()'s physics. Flowers and
	 * labels have separate rebound speeds that start at 5, lose 0.5 per hit and reset to 3 once
	 * negative. A bottom rect hit is reported with its index in backetId, and lids can also be
	 * hit. In normal play glass and coin bubbles are deleted on their first step, and item and
	 * important bubbles leave a drop effect and are deleted anywhere.
	 */
	public void fall()
	{
		if (this.fixed)
		{
			this.moveX = (-5.0D + Math.random() * 10.0D);

			this.moveY = (-3.0D - Math.random());

			this.elasticDis = 5.0D;

			this.elasticDis2 = 5.0D;

			this.elasticDis3 = 5.0D;
		}

		this.fixed = false;
		this.moveY += FALL_SPEED;
		this.realY += this.moveY;
		this.realX += this.moveX;

		if (FrozenGame.showExtraLevelState == 0)
		{

			if (this.realX >= this.rightBorder)
			{
				this.moveX = (-this.moveX);
			}
			else if (this.realX <= this.leftBorder)
			{
				this.moveX = (-this.moveX);

			}
			else if (checkFallBubbleCollision(this.realX, this.realY))
			{
				this.touchSunFlowerCount += 1;
				ScoreNum sn = new ScoreNum(0, this.sunflower.x + this.sunflower.width / 2, this.sunflower.y
						+ this.sunflower.height / 2);
				int tempId = 5;
				if (this.touchSunFlowerCount > 5)
				{
					tempId = 5;
				}
				else
				{
					tempId = this.touchSunFlowerCount;
				}

				sn.refresh(this.sunflower.collisionScoreArr[this.sunflower.typeId][(tempId - 1)], 0.0F, 0.0F);

				FrozenGame.score += this.sunflower.collisionScoreArr[this.sunflower.typeId][(tempId - 1)];
				this.tempFallScore += this.sunflower.collisionScoreArr[this.sunflower.typeId][(tempId - 1)];

				sn.showScoreEffect(sn);
				FrozenGame.sunflowerFallScoreEffects.add(sn);

				if (this.isBottomCollision)
					this.moveY = this.elasticDis;
				else
					this.moveY = (-this.elasticDis);

				if (this.moveX > 0.0D)
					this.moveX = (-this.elasticDis);
				else
					this.moveX = this.elasticDis;

				this.elasticDis -= 0.5D;
				this.elasticDis = (this.elasticDis < 0.0D ? 3.0D : this.elasticDis);

			}
			else if (checkFallBubbleCollisionBottom(FrozenGame.labelCollisionRectVE))
			{
				if (this.isLabelBottomCollision)
					this.moveY = this.elasticDis2;
				else
					this.moveY = (-this.elasticDis2);

				if (this.moveX > 0.0D)
					this.moveX = (-this.elasticDis2);
				else
					this.moveX = this.elasticDis2;
				this.elasticDis2 -= 0.5D;
				this.elasticDis2 = (this.elasticDis2 < 0.0D ? 3.0D : this.elasticDis2);
			}
			else if (checkFallBubbleCollisionBottom(FrozenGame.collisionRectVE))
			{
				FrozenGame.deleteTempFallingBubble(this, this.backetId);

			}
			else if (checkFallBubbleCollisionLids(FrozenGame.lidsVE))
			{
				// A lid hit refreshes every damaged lid: lids at state 12 or more are disabled,
				// and the rest show frame state - 1 (state 3 shows frame 2). The bubble is then
				// deleted.
				for (int i = 0; i < FrozenGame.lidsVEStateArr.length; i++)
				{
					if (FrozenGame.lidsVEStateArr[i] >= 1)
					{
						if (FrozenGame.lidsVEStateArr[i] >= 12)
						{

							FrozenGame.lidsVE.elementAt(i).setValid(false);
						}
						else
						{
							((AnimationTexture) (FrozenGame.lidsVE.elementAt(i).texture)).setPlayMode(
									(byte) 4,
									(short) (FrozenGame.lidsVEStateArr[i] - 1));
						}
					}

				}

				FrozenGame.deleteFallingBubble(this);
			}

			if ((this.color == BubbleManager.TYPE_GLASS) || (this.color == BubbleManager.TYPE_COIN))
			{
				FrozenGame.deleteFallingBubble(this);
			}

			// In DOWN mode the bubble is removed at BubbleManager.boundaryPositionCount; in other
			// modes it is removed at y 850.
			if (FrozenGame.gameMode.equals("DOWN"))
			{
				if (this.realY >= BubbleManager.boundaryPositionCount)
				{
					FrozenGame.deleteFallingBubble(this);
				}
			}
			else if (this.realY >= 850.0D)
			{
				FrozenGame.deleteFallingBubble(this);
			}
		}
		else
		{
			if (this.realX >= this.rightBorder)
			{
				this.moveX = (-this.moveX);
			}
			else if (this.realX <= this.leftBorder)
			{
				this.moveX = (-this.moveX);
			}
			if (this.realY >= BubbleManager.boundaryPositionCount)
			{
				FrozenGame.deleteFallingBubble(this);
			}

		}

		if ((this.color >= BubbleManager.TYPE_ITEM_YELLOW) && (this.color <= BubbleManager.TYPE_ITEM_PURPLE))
		{
			Spring d = new Spring(( float)(this.realX), (float) (this.realY), Spring.drops_actionid);
			d.springDropShowEffect(d);
			FrozenGame.springDropsEffectVE.add(d);
			Log.e("tag", "   掉落道具");
			FrozenGame.deleteFallingBubble(this);
		}
		if ((this.color >= BubbleManager.TYPE_IMPORTANT_YELLOW) && (this.color <= BubbleManager.TYPE_IMPORTANT_PURPLE))
		{
			Spring sa = new Spring((float) (this.realX), (float) (this.realY), Spring.important_actionid);
			sa.springImpShowEffect(sa);
			FrozenGame.springImpEffectVE.add(sa);
			Log.e("tag", "   掉落道具");
			FrozenGame.deleteFallingBubble(this);
		} 

		absoluteMove(new Point((int) this.realX, (int) this.realY));
	}

	/**
	 * 
	 * @param tikiX
	 *            中心点X
	 * @param tikiY
	 *            中心点Y
	 * @return true/false泡泡和向日葵碰撞？
	 */
	public boolean checkFallBubbleCollision(double tikiX, double tikiY)
	{
		// Finds the first shown flower (currentShowState 1) whose squared distance from
		// realX/realY is at most 20 * hole, which is about 28 pixels for an assumed hole of 40. On
		// a hit it starts the flower's reaction, stores it in sunflower and records whether the
		// bubble is below it.
		double hitDistance;
		SunFlower tempFlower;
		if (FrozenGame.sunflowerVE.size() > 0)
		{
			for (Iterator ita = FrozenGame.sunflowerVE.iterator(); ita.hasNext();)
			{
				tempFlower = (SunFlower) ita.next();
				hitDistance = Math.pow(Math.abs(tempFlower.x - this.realX), 2.0D)
						+ Math.pow(Math.abs(tempFlower.y - this.realY), 2.0D);

				if ((hitDistance <= FrozenGame.bubbleHoleWH * 20) && (tempFlower.currentShowState == 1))
				{
					tempFlower.checkSunFlowerAction(tempFlower);
					if (tempFlower.y < this.realY)
						this.isBottomCollision = true;
					else
						this.isBottomCollision = false;

					this.sunflower = tempFlower;

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Tests the bubble's box {left, top, right, bottom} against each non-null rect and stops at
	 * the first overlap. It stores that rect's index in backetId, and in isLabelBottomCollision
	 * whether the bubble's top is below the rect's top.
	 */
	public boolean checkFallBubbleCollisionBottom(Vector<int[]> collisionRectVE)
	{
		int[] rects = new int[] { (int) this.realX, (int) this.realY, (int) (this.realX + FrozenGame.bubbleHoleWH),
				(int) (this.realY + FrozenGame.bubbleHoleWH) };

		if (collisionRectVE.size() > 0)
		{
			for (int i = 0, len = collisionRectVE.size(); i < len; i++)
			{
				int[] collisionRect = collisionRectVE.elementAt(i);
				if (collisionRect != null)
				{
					if (Utils.isRectIntersect(collisionRect, rects))
					{
						this.backetId = i;
						// 如果泡泡的top大于碰撞盒子的top。

						if (rects[1] > collisionRect[1])
						{

							this.isLabelBottomCollision = true;
						}
						else
						{
							this.isLabelBottomCollision = false;
						}

						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Tests each valid lid with its box shrunk by 10 pixels on every side. A hit adds one to the
	 * lid's state; at 12 the state is held there, LIDS_COUNT rises and a break effect is chosen by
	 * the lid's name. lid2/lid4 and lid3 get their own animations, and all others use lid1/lid5's.
	 * Returns true on the first hit.
	 */
	public boolean checkFallBubbleCollisionLids(Vector<Component> collisionLidsVE)
	{
		int[] rects = new int[] { (int) this.realX, (int) this.realY, (int) (this.realX + FrozenGame.bubbleHoleWH),
				(int) (this.realY + FrozenGame.bubbleHoleWH) };

		if (collisionLidsVE.size() > 0)
		{
			for (int i = 0, len = collisionLidsVE.size(); i < len; i++)
			{
				int[] collisionRect = new int[4];
				collisionRect[0] = ((int) (collisionLidsVE.elementAt(i).x + 10));

				collisionRect[1] = ((int) (collisionLidsVE.elementAt(i).y + 10));

				collisionRect[2] = ((int) (collisionLidsVE.elementAt(i).x
						+ collisionLidsVE.elementAt(i).width - 10));
				collisionRect[3] = ((int) (collisionLidsVE.elementAt(i).y
						+ collisionLidsVE.elementAt(i).height - 10));

				if ((Utils.isRectIntersect(collisionRect, rects))
						&& (collisionLidsVE.elementAt(i).isValid()))
				{

					FrozenGame.lidsVEStateArr[i] += 1;
					if (FrozenGame.lidsVEStateArr[i] >= 12)
					{
						Log.e("tag", "进入了盖子碎裂的动画");
						BubbleManager.LIDS_COUNT += 1;
						FrozenGame.lidsVEStateArr[i] = 12;

						short lidsId = 25;
						if ((collisionLidsVE.elementAt(i).name.equals("lid1"))
								|| (collisionLidsVE.elementAt(i).name.equals("lid5")))
						{
							lidsId = 25;
						}
						else if ((collisionLidsVE.elementAt(i).name.equals("lid2"))
								|| (collisionLidsVE.elementAt(i).name.equals("lid4")))
						{
							lidsId = 26;
						}
						else if (collisionLidsVE.elementAt(i).name.equals("lid3"))
						{
							lidsId = 27;
						}
					
						Effect ct = new Effect(collisionLidsVE.elementAt(i).x, collisionLidsVE.elementAt(i).y, lidsId);
						((AnimationTexture) (ct.texture)).setPlayMode((byte) 2, (short) 1);
						ct.lidsShowEffect(ct);
						FrozenGame.lidsEffectVE.add(ct);
					}
					return true;
				}
			}
		}
		return false;
	}


	 

	public Bubble getBubbleFace()
	{
		return this.bubbleFace;
	}

	/**
	 * Expands oldNeighbors by two more rings: for each occupied neighbour, its occupied neighbours
	 * and theirs are appended. Removing an element before adding it keeps each bubble once (moved
	 * to the end), and pbubble is kept out.
	 */
	private Vector<Object> getOtherNeighbors(Vector<Object> oldNeighbors, PuzzleBubble pbubble)
	{
		int i;
		int j;
		int k;
		int oldSize;
		PuzzleBubble oldbubble;
		Vector<Object> newNeighbors = new Vector<Object>();
		Vector<Object> tempNeighbors;
		Vector<Object> tempNeighbors1;

		for (i = 0, oldSize = oldNeighbors.size(); i < oldSize; i++)
		{
			oldbubble = (PuzzleBubble) oldNeighbors.elementAt(i);

			if (oldbubble == null)
				continue;
			tempNeighbors = new Vector<Object>();
			tempNeighbors = getNeighbors(oldbubble.currentPos(), false);
			for (j = 0; j < tempNeighbors.size(); j++)
			{
				if (tempNeighbors.elementAt(j) == null)
					continue;
				newNeighbors.remove(pbubble);
				newNeighbors.remove(tempNeighbors.elementAt(j));

				newNeighbors.add(tempNeighbors.elementAt(j));

				tempNeighbors1 = new Vector<Object>();

				tempNeighbors1 = getNeighbors(((PuzzleBubble) tempNeighbors.elementAt(j)).currentPos(), false);

				for (k = 0; k < tempNeighbors1.size(); k++)
				{
					if (tempNeighbors1.elementAt(k) == null)
						continue;
					newNeighbors.remove(pbubble);
					newNeighbors.remove(tempNeighbors1.elementAt(k));

					newNeighbors.add(tempNeighbors1.elementAt(k));
				}
				tempNeighbors1.clear();
				tempNeighbors1 = null;
			}
			tempNeighbors.clear();
			tempNeighbors = null;
		}
		newNeighbors.remove(pbubble);
		return newNeighbors;
	}

	/**
	 * For each occupied neighbour, adds up to two cells lying further out on that side, chosen by
	 * where the neighbour sits relative to this cell and by row parity. Entries may be null, and a
	 * neighbour whose position matches no branch adds nothing.
	 */
	private Vector<Object> getNextNeighbors(Vector<Object> oldNeighbors)
	{
		int x;
		int y;
		PuzzleBubble[][] arr;
		PuzzleBubble neighbor;
		Point pos;
		Vector<Object> newNeighbors;
		newNeighbors = new Vector<Object>();
		arr = FrozenGame.getGrid();

		x = arr.length - 1;
		y = arr[0].length - 1;

		pos = currentPos();

		for (int j = oldNeighbors.size() - 1; j >= 0; j--)
		{
			neighbor = (PuzzleBubble) oldNeighbors.elementAt(j);
			if (neighbor == null)
				continue;
			Point neighborPos = neighbor.currentPos();
			if (pos.y % 2 == 0)
			{
				if ((neighborPos.x < pos.x) && (neighborPos.y == pos.y))
				{
					if (neighborPos.x > 0)
					{
						newNeighbors.addElement(arr[neighborPos.x - 1][neighborPos.y]);
					}

					if (neighborPos.y < y)
					{
						newNeighbors.addElement(arr[neighborPos.x][neighborPos.y + 1]);
					}
				}
				else if ((neighborPos.x == pos.x) && (neighborPos.y > pos.y))
				{
					if (neighborPos.y < y)
					{
						newNeighbors.addElement(arr[neighborPos.x][neighborPos.y + 1]);
						if (neighborPos.x > 0)
						{
							newNeighbors.addElement(arr[neighborPos.x - 1][neighborPos.y + 1]);
						}
					}
				}

				else if ((neighborPos.x > pos.x) && (neighborPos.y > pos.y))
				{
					if (neighborPos.y < y)
					{
						newNeighbors.addElement(arr[neighborPos.x][neighborPos.y + 1]);
					}

					if (neighborPos.x < x)
					{
						newNeighbors.addElement(arr[neighborPos.x + 1][neighborPos.y]);
					}
				}

				else if ((neighborPos.x > pos.x) && (neighborPos.y == pos.y))
				{
					if (neighborPos.x < x)
					{
						newNeighbors.addElement(arr[neighborPos.x + 1][neighborPos.y]);
						if (neighborPos.y > 0)
						{
							newNeighbors.addElement(arr[neighborPos.x + 1][neighborPos.y - 1]);
						}
					}
				}
				else if ((neighborPos.x > pos.x) && (neighborPos.y < pos.y))
				{
					if (neighborPos.y > 0)
					{
						newNeighbors.addElement(arr[neighborPos.x][neighborPos.y - 1]);
						if (neighborPos.x > 0)
						{
							newNeighbors.addElement(arr[neighborPos.x - 1][neighborPos.y - 1]);
						}
					}
				}
				else if ((neighborPos.x == pos.x) && (neighborPos.y < pos.y))
				{
					if (neighborPos.x > 0)
					{
						newNeighbors.addElement(arr[neighborPos.x - 1][neighborPos.y]);
						if (neighborPos.y > 0)
						{
							newNeighbors.addElement(arr[neighborPos.x - 1][neighborPos.y - 1]);
						}
					}
				}

			}
			else
			{
				if ((neighborPos.x < pos.x) && (neighborPos.y == pos.y))
				{

					if (neighborPos.x > 0)
					{
						newNeighbors.addElement(arr[neighborPos.x - 1][neighborPos.y]);
						if (neighborPos.y < y)
						{
							newNeighbors.addElement(arr[neighborPos.x - 1][neighborPos.y + 1]);
						}
					}

				}
				else if ((neighborPos.x == pos.x) && (neighborPos.y > pos.y))
				{
					if (neighborPos.y < y)
					{
						newNeighbors.addElement(arr[neighborPos.x][neighborPos.y + 1]);
						if (neighborPos.x < x)
						{
							newNeighbors.addElement(arr[neighborPos.x + 1][neighborPos.y + 1]);
						}
					}
				}
				else if ((neighborPos.x > pos.x) && (neighborPos.y > pos.y))
				{
					if (neighborPos.x < x)
					{
						newNeighbors.addElement(arr[neighborPos.x + 1][neighborPos.y]);
						if (neighborPos.y < y)
						{
							newNeighbors.addElement(arr[neighborPos.x + 1][neighborPos.y + 1]);
						}
					}
				}
				else if ((neighborPos.x > pos.x) && (neighborPos.y == pos.y))
				{
					if (neighborPos.x < x)
					{
						newNeighbors.addElement(arr[neighborPos.x + 1][neighborPos.y]);

					}
					if (neighborPos.y > 0)
					{
						newNeighbors.addElement(arr[neighborPos.x][neighborPos.y - 1]);
					}
				}
				else if ((neighborPos.x == pos.x) && (neighborPos.y < pos.y))
				{

					if (neighborPos.y > 0)
					{
						newNeighbors.addElement(arr[neighborPos.x][neighborPos.y - 1]);
						if (neighborPos.x < x)
						{
							newNeighbors.addElement(arr[neighborPos.x + 1][neighborPos.y - 1]);
						}
					}

				}
				else if ((neighborPos.x < pos.x) && (neighborPos.y < pos.y))
				{
					if (neighborPos.x > 0)
					{
						newNeighbors.addElement(arr[neighborPos.x - 1][neighborPos.y]);
						if (neighborPos.y > 0)
						{
							newNeighbors.addElement(arr[neighborPos.x][neighborPos.y - 1]);
						}
					}
				}
			}
		}

		return newNeighbors;

	}

	/**
	 * Scans from the end of the list for the first dye or diffuse neighbour whose counter is still
	 * above 0, lowers that counter and stops. A dye bubble then changes to its own colour through
	 * changeColor's folding and recolours its neighbours. A diffuse bubble does the same and fills
	 * its empty neighbour cells. If none is found, both flags stay false and nothing changes.
	 */
	private void checkSpecialBubble(Vector<Object> neighbors)
	{
		PuzzleBubble temp = null;

		boolean dyeFlag = false;
		boolean diffuseFlag = false;

		int specialColor = -1;

		for (int i = neighbors.size() - 1; i >= 0; i--)
		{
			temp = (PuzzleBubble) neighbors.elementAt(i);

			if (temp == null)
				continue;
			specialColor = temp.color;
			if (specialColor == BubbleManager.TYPE_DYE_YELLOW)
			{

				if (BubbleManager.dyeYellowCount > 0)
				{

					dyeFlag = true;

					BubbleManager.dyeYellowCount -= 1;
					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DYE_GREEN)
			{
				if (BubbleManager.dyeGreenCount > 0)
				{
					dyeFlag = true;
					BubbleManager.dyeGreenCount -= 1;
					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DYE_RED)
			{
				if (BubbleManager.dyeRedCount > 0)
				{
					dyeFlag = true;
					BubbleManager.dyeRedCount -= 1;
					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DYE_BLUE)
			{
				if (BubbleManager.dyeBlueCount > 0)
				{
					dyeFlag = true;
					BubbleManager.dyeBlueCount -= 1;
					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DYE_PINK)
			{
				if (BubbleManager.dyePinkCount > 0)
				{
					dyeFlag = true;
					BubbleManager.dyePinkCount -= 1;

					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DYE_BROWN)
			{
				if (BubbleManager.dyeBrownCount > 0)
				{
					dyeFlag = true;
					BubbleManager.dyeBrownCount -= 1;

					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DYE_PURPLE)
			{
				if (BubbleManager.dyePurpleCount > 0)
				{
					dyeFlag = true;
					BubbleManager.dyePurpleCount -= 1;

					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DIFFUSE_YELLOW)
			{

				if (BubbleManager.diffuseYellowCount > 0)
				{

					diffuseFlag = true;
					BubbleManager.diffuseYellowCount -= 1;

					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DIFFUSE_GREEN)
			{

				if (BubbleManager.diffuseGreenCount > 0)
				{
					diffuseFlag = true;
					BubbleManager.diffuseGreenCount -= 1;

					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DIFFUSE_RED)
			{
				if (BubbleManager.diffuseRedCount > 0)
				{
					diffuseFlag = true;
					BubbleManager.diffuseRedCount -= 1;

					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DIFFUSE_BLUE)
			{
				if (BubbleManager.diffuseBlueCount > 0)
				{
					diffuseFlag = true;
					BubbleManager.diffuseBlueCount -= 1;

					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DIFFUSE_PINK)
			{

				if (BubbleManager.diffusePinkCount > 0)
				{
					diffuseFlag = true;
					BubbleManager.diffusePinkCount -= 1;

					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DIFFUSE_BROWN)
			{
				if (BubbleManager.diffuseBrownCount > 0)
				{
					diffuseFlag = true;
					BubbleManager.diffuseBrownCount -= 1;

					break;
				}
			}
			else if (specialColor == BubbleManager.TYPE_DIFFUSE_PURPLE)
			{
				if (BubbleManager.diffusePurpleCount > 0)
				{
					diffuseFlag = true;
					BubbleManager.diffusePurpleCount -= 1;

					break;
				}
			}
		}

		if (temp != null)
		{

			if (specialColor >= 0)
			{

				if (dyeFlag)
				{

					temp.changeColor(specialColor);
					dyeNeighbors(temp.getNeighbors(temp.currentPos(), false), specialColor);
				}
				if (diffuseFlag)
				{
					temp.changeColor(specialColor);
					diffuseNeighbors(temp.getNeighbors(temp.currentPos(), true), specialColor);
				}
			}
		}
	}

	/**
	 * Recolours each neighbour that is not already specialColor and is not wood, down or stone,
	 * then passes its new colour to updateSpecialCount.
	 */
	private void dyeNeighbors(Vector<Object> neighbors, int specialColor)
	{
		PuzzleBubble temp = null;

		int i = neighbors.size() - 1;
		for (; i >= 0; i--)
		{
			temp = (PuzzleBubble) neighbors.elementAt(i);

			if (temp != null)
				if ((temp.color != specialColor) && (temp.color != BubbleManager.TYPE_WOOD) && (temp.color != BubbleManager.TYPE_DOWN) && (temp.color != BubbleManager.TYPE_STONE))
				{
					temp.changeColor(specialColor);
					updateSpecialCount(temp.color, true);
				}
		}
	}

	/**
	 * Works only on empty cells, the Point entries from getNeighbors(..., true). specialColor
	 * above NORMAL_BALL_MAX_ID folds by (c - 3) % 7, so 20 would become 3. A fixed bubble of that
	 * colour is placed in each cell except column 0 of odd rows.
	 */
	private void diffuseNeighbors(Vector<Object> neighbors, int specialColor)
	{
		Object temp = null;

		int i = neighbors.size() - 1;

		PuzzleBubble[][] arr = FrozenGame.bubblePlay;

		for (; i >= 0; i--)
		{
			temp = neighbors.elementAt(i);

			if ((temp != null) && ((temp instanceof Point)))
			{
				if (specialColor < BubbleManager.allBubbles.size())
				{
					if (specialColor > BubbleManager.NORMAL_BALL_MAX_ID)
					{
						specialColor = (specialColor - 3) % 7;
					}

					Point point = (Point) temp;
					if ((point.y % 2 == 0) || (point.x > 0))
					{
						int xPos = (int) (point.x * FrozenGame.bubbleHoleWH + CONSTANT.SCREEN_GAME_LEFT + point.y % 2 * FrozenGame.bubbleHoleWH
								* 0.5F);

						int yPos = (int) (FrozenGame.topBound
								+ point.y
								* (FrozenGame.bubbleHoleWH - CONSTANT.LINE_SIZE_SHORT) + FrozenGame.moveDown);
						PuzzleBubble puzzleBubble = new PuzzleBubble(new Rect(xPos, yPos, xPos
								+ FrozenGame.bubbleHoleWH, yPos + FrozenGame.bubbleHoleWH), specialColor, bubbleManager,
								point.x, point.y);

						arr[point.x][point.y] = puzzleBubble;

						FrozenGame.addSprite(puzzleBubble);
					}
				}
			}
		}
	}

	/**
	 * Recolours this bubble, ignoring ids beyond allBubbles. Ids above NORMAL_BALL_MAX_ID fold by
	 * (id - 3) % 7. The manager count moves from the old colour to the new one with the flag
	 * false, and the texture is swapped.
	 */
	public void changeColor(int colorID)
	{
		if (colorID < BubbleManager.allBubbles.size())
		{
			if (colorID > BubbleManager.NORMAL_BALL_MAX_ID)
			{
				colorID = (colorID - 3) % 7;
			}
			bubbleManager.reduceBubble(this.color, false);
			bubbleManager.addBubble(colorID, false);

			this.texture = BubbleManager.allBubbles.elementAt(colorID).texture;
			this.color = colorID;
		}
	}

	/**
	 * Like changeColor, but with no folding and with the manager updated using the flag true.
	 */
	public void changeDropsColor(int colorID)
	{
		if (colorID < BubbleManager.allBubbles.size())
		{
			bubbleManager.reduceBubble(this.color, true);
			bubbleManager.addBubble(colorID, true);

			this.texture = BubbleManager.allBubbles.elementAt(colorID).texture;
			this.color = colorID;
		}
	}

	/**
	 * Blast of a bomb landing at bombPos. The occupant of bombPos, if any, is removed. For each
	 * neighbour, everything around it except stone jumps off, and the neighbour itself is removed
	 * unless it is stone. The bomb then leaves, the fall search runs, and setCanBomb receives a
	 * point one hole right of and below the bomb's top-left.
	 */
	private void doBomb(Vector<Object> neighbors, Point bombPos)
	{
		int i = neighbors.size() - 1;
		PuzzleBubble temp;
		PuzzleBubble[][] arr = FrozenGame.bubblePlay;
		temp = arr[bombPos.x][bombPos.y];
		if (temp != null)
		{
			temp.removeFromManager();

			FrozenGame.removeSprite(temp);

			arr[bombPos.x][bombPos.y] = null;
		}

		for (; i >= 0; i--)
		{
			temp = (PuzzleBubble) neighbors.elementAt(i);

			if (temp == null)
				continue;
			Vector secondNeighbors = getNeighbors(temp.currentPos(), false);
			for (int j = 0, len = secondNeighbors.size(); j < len; j++)
			{
				PuzzleBubble bubbleS = (PuzzleBubble) secondNeighbors.elementAt(j);

				if ((bubbleS == null) || (bubbleS.color == BubbleManager.TYPE_STONE))
					continue;

				Point ssPos = bubbleS.currentPos();

				bubbleS.removeFromManager();

				FrozenGame.addJumpingBubble(bubbleS);

				FrozenGame.removeSprite(bubbleS);

				arr[ssPos.x][ssPos.y] = null;
				updateSpecialCount(bubbleS.color, true);
			}

			// First-ring neighbours leave the sprites and the grid but are not added to the
			// jumping list.
			if (temp.color != BubbleManager.TYPE_STONE)
			{
				Point point = temp.currentPos();

				temp.removeFromManager();

				FrozenGame.removeSprite(temp);
				arr[point.x][point.y] = null;

				updateSpecialCount(temp.color, true);
			}
		}

		this.fixed = true;
		FrozenGame.removeSprite(this);
		checkFallBubble(bombPos.y - 100);
		absoluteMove(new Point((int) this.realX, (int) this.realY));

		FrozenGame.setCanBomb(true, this.realX + FrozenGame.bubbleHoleWH, this.realY + FrozenGame.bubbleHoleWH);
		GameSound.bubbleBurstBomb();
	}

	/**
	 * Drill step of an iron shot at ironPos. The occupant there and each neighbour, last first,
	 * jump off and leave the manager and the grid. A lightning neighbour stops the scan and fires
	 * checkLighting. A boss neighbour stops it, removes the iron and clears the iron's current
	 * cell. Finally the iron is moved to the front of the sprite order.
	 */
	private void doIron(Vector<Object> neighbors, Point ironPos)
	{
		PuzzleBubble[][] arr;

		PuzzleBubble temp;

		PuzzleBubble mpb;
		arr = FrozenGame.bubblePlay;

		mpb = arr[ironPos.x][ironPos.y];
		if (mpb != null)
		{
			FrozenGame.addJumpingBubble(mpb);

			mpb.removeFromManager();

			updateSpecialCount(mpb.color, true);
			arr[ironPos.x][ironPos.y] = null;
		}

		for (int i = neighbors.size() - 1; i >= 0; i--)
		{
			temp = (PuzzleBubble) neighbors.elementAt(i);
			if (temp == null)
				continue;
			if (temp.color == BubbleManager.TYPE_LIGHTING)
			{

				this.fixed = true;

				FrozenGame.removeSprite(this);

				checkLighting(neighbors, false);

				break;
			}
			if (temp.color == BubbleManager.TYPE_BOSS)
			{

				this.fixed = true;

				FrozenGame.removeSprite(this);
				Point point = currentPos();
				FrozenGame.bubblePlay[point.x][point.y] = null;
				break;
			}

			Point item = temp.currentPos();

			FrozenGame.addJumpingBubble(temp);

			temp.removeFromManager();

			updateSpecialCount(temp.color, true);
			arr[item.x][item.y] = null;
		}

		FrozenGame.spriteToFront(this);
	}

	/**
	 * 检查彩虹泡泡参与的消除组合，去掉不能合成的泡泡
	 * 
	 * @param jumpBubbles
	 *            待消除的泡泡数组
	 */
	private void checkColourBubble(Vector<Object> jumpBubbles)
	{

		// Trims a group that contains colour or detoxicate bubbles. colourBubbleNum counts the
		// first colour bubble plus any others within one hole of it. Each colour whose count plus
		// colourBubbleNum is under 3 is removed, except indices 7 and 47 and item, important and
		// poison bubbles. Example: one colour bubble with one red gives 1 + 1 = 2, so the red is
		// dropped; with two reds it stays.
		PuzzleBubble puzzleBubbleTemp = null;
		PuzzleBubble colourBubble = null;
		int colourBubbleNum = 0;
		int[] allColor;
		if (jumpBubbles.size() >= 3)
		{
			allColor = new int[BubbleManager.allBubbles.size()];

			for (int i = jumpBubbles.size() - 1; i >= 0; i--)
			{

				puzzleBubbleTemp = (PuzzleBubble) jumpBubbles.elementAt(i);
				if (puzzleBubbleTemp == null)
					continue;
				if ((puzzleBubbleTemp.color == BubbleManager.TYPE_COLOUR) || (puzzleBubbleTemp.color == BubbleManager.TYPE_DETOXICATE))
				{
					if (colourBubble == null)
					{

						colourBubble = puzzleBubbleTemp;
						colourBubbleNum++;
					}
					else
					{
						Rect temp = colourBubble.spriteArea;
						Rect bubbleRect = puzzleBubbleTemp.spriteArea;

						if ((temp.left - bubbleRect.left) * (temp.left - bubbleRect.left) + (temp.top - bubbleRect.top)
								* (temp.top - bubbleRect.top) <= FrozenGame.bubbleHoleWH * FrozenGame.bubbleHoleWH)

						{
							colourBubbleNum++;
						}
					}
				}
				else if (puzzleBubbleTemp.color < allColor.length)
				{
					allColor[puzzleBubbleTemp.color] += 1;

					// Special colours are counted as -5, so they fall under 3 and are removed
					// whenever fewer than 8 colour bubbles are counted.
					if (updateSpecialCount(puzzleBubbleTemp.color, false))
						allColor[puzzleBubbleTemp.color] = -5;
				}
			}

			if (colourBubbleNum > 0)
			{
				for (int j = allColor.length - 1; j >= 0; j--)
				{
					if (allColor[j] + colourBubbleNum < 3)
					{
						for (int i = jumpBubbles.size() - 1; i >= 0; i--)
						{
							puzzleBubbleTemp = (PuzzleBubble) jumpBubbles.elementAt(i);

							if ((puzzleBubbleTemp == null) || (j == 7) || (j == 47)
									|| (puzzleBubbleTemp.color != j)
									|| (puzzleBubbleTemp.color >= BubbleManager.TYPE_IMPORTANT_YELLOW) && (puzzleBubbleTemp.color <= BubbleManager.TYPE_IMPORTANT_PURPLE)
									|| (puzzleBubbleTemp.color >= BubbleManager.TYPE_ITEM_YELLOW) && (puzzleBubbleTemp.color <= BubbleManager.TYPE_ITEM_PURPLE)
									|| (puzzleBubbleTemp.color >= BubbleManager.TYPE_POISON_YELLOW) && (puzzleBubbleTemp.color <= BubbleManager.TYPE_POISON_PURPLE))
							{
								continue;
							}
							jumpBubbles.removeElementAt(i);
						}
					}

				}

				// The neighbour list is taken around the element last read at index 0 of
				// jumpBubbles. Members are kept only if they share a colour with some bubble in
				// it, directly or after removing an important or item offset, or are colour or
				// detoxicate bubbles.
				Vector colorCheckvector = colourBubble.getNeighbors(puzzleBubbleTemp.currentPos(), false);

				for (int i = 0; i < jumpBubbles.size(); i++)
				{

					boolean isExist = false;
					for (int j = 0; j < colorCheckvector.size(); j++)
					{
						if ((jumpBubbles.elementAt(i) != null)
								&& (colorCheckvector.elementAt(j) != null)
								&& (((PuzzleBubble) jumpBubbles.elementAt(i)).color == ((PuzzleBubble) colorCheckvector
										.elementAt(j)).color
										|| (((PuzzleBubble) jumpBubbles.elementAt(i)).color == ((PuzzleBubble) colorCheckvector
												.elementAt(j)).color - BubbleManager.TYPE_IMPORTANT_YELLOW)
										|| (((PuzzleBubble) jumpBubbles.elementAt(i)).color == ((PuzzleBubble) colorCheckvector
												.elementAt(j)).color - BubbleManager.TYPE_ITEM_YELLOW)
										|| (((PuzzleBubble) jumpBubbles.elementAt(i)).color == BubbleManager.TYPE_COLOUR)
										|| (((PuzzleBubble) jumpBubbles.elementAt(i)).color == BubbleManager.TYPE_DETOXICATE)))
						{
							isExist = true;
						}
					}
					if (!isExist)
					{
						// The index steps back after a removal so the element that shifted into
						// this slot is not skipped.
						jumpBubbles.remove(i);
						i--;
					}
				}
			}
		}
	}

	/**
	 * When the shot's cell is empty or holds a star, each star neighbour wipes out every grid
	 * bubble whose colour equals the shot's, or the shot's plus the important offset. Those
	 * bubbles jump off and are marked checkFall. The star then leaves the manager, starCount, the
	 * sprites and the grid, its slot is nulled, and true is returned.
	 */
	private boolean checkStar(Vector<Object> neighbors)
	{
		boolean findFlag = false;
		PuzzleBubble[][] arr = FrozenGame.getGrid();

		Point point = currentPos();
		PuzzleBubble temp = null;

		temp = FrozenGame.bubblePlay[point.x][point.y];

		if ((temp == null) || (temp.color == BubbleManager.TYPE_STAR))
		{
			for (int i = neighbors.size() - 1; i >= 0; i--)
			{
				temp = (PuzzleBubble) neighbors.elementAt(i);
				if ((temp != null) && (temp.color == BubbleManager.TYPE_STAR))
				{

					PuzzleBubble[][] tempArr = FrozenGame.bubblePlay;
					int m_minY = arr[0].length;
					for (PuzzleBubble[] element : tempArr)
					{
						for (PuzzleBubble element2 : element)
						{
							if ((element2 != null)
									&& ((element2.color == this.color) || (element2.color - BubbleManager.TYPE_IMPORTANT_YELLOW == this.color)))
							{

								Point temppoint = element2.currentPos();

								FrozenGame.addJumpingBubble(element2);

								element2.removeFromManager();

								updateSpecialCount(element2.color, true);

								if (temppoint.y < m_minY)
								{
									m_minY = temppoint.y;
								}

								element2.checkFall = true;
								arr[temppoint.x][temppoint.y] = null;
							}
						}
					}

					temp.removeFromManager();
					BubbleManager.starCount -= 1;

					FrozenGame.removeSprite(temp);
					point = temp.currentPos();

					FrozenGame.bubblePlay[point.x][point.y] = null;

					neighbors.set(i, null);

					findFlag = true;

				}
			}
		}

		return findFlag;
	}

	/**
	 * When the shot's cell is empty or glass, the first down neighbour from the end of the list
	 * breaks with an effect and leaves the manager, downCount, the sprites and the grid. Unless
	 * the shot is iron or a bomb, it stops in that cell with zero velocity, takes the cell's
	 * indices and pixels, and resets the combo. immediateDown() then runs.
	 */
	private boolean checkDown(Vector<Object> neighbors)
	{
		boolean findFlag = false;
		PuzzleBubble temp = null;
		Point point;
		point = currentPos();

		temp = FrozenGame.bubblePlay[point.x][point.y];
		if ((temp == null) || (temp.color == BubbleManager.TYPE_GLASS))
		{
			for (int i = neighbors.size() - 1; i >= 0; i--)
			{
				temp = (PuzzleBubble) neighbors.elementAt(i);
				if ((temp == null) || (temp.color != BubbleManager.TYPE_DOWN))
					continue;
				findFlag = true;

				if (FrozenGame.glassEffects == null)
				{
					FrozenGame.glassEffects = new Vector<Effect>();
				}
				Effect effect = new Effect(temp.spriteArea.left + FrozenGame.bubbleHoleWH * 0.5F, temp.spriteArea.top
						+ FrozenGame.bubbleHoleWH * 0.5F);
				effect.effectShow(effect);

				FrozenGame.glassEffects.addElement(effect);

				temp.removeFromManager();
				BubbleManager.downCount -= 1;

				FrozenGame.removeSprite(temp);
				point = temp.currentPos();

				FrozenGame.bubblePlay[point.x][point.y] = null;
				if ((this.color != BubbleManager.TYPE_IRON) && (this.color != BubbleManager.TYPE_BOMB))
				{

					this.fixed = true;

					FrozenGame.comboNum = 0;

					this.moveY = 0.0D;

					this.moveX = 0.0D;

					this.xPos = point.x;

					this.yPos = point.y;

					this.realX = temp.realX;

					this.realY = temp.realY;
				}

				FrozenGame.immediateDown();
				break;
			}
		}
		return findFlag;
	}

	public int getColor()
	{
		return this.color;
	}

	/**
	 * Tells whether bubbleColor is a special kind tracked by a BubbleManager counter, and lowers
	 * that counter when update is true. Boss and ordinary colours return false and change nothing;
	 * checkColourBubble calls it with false purely as a test.
	 */
	private boolean updateSpecialCount(int bubbleColor, boolean update)
	{
		boolean find = false;
		switch (bubbleColor)
		{
		case BubbleManager.TYPE_DYE_YELLOW:
			find = true;
			if (update)
			{
				BubbleManager.dyeYellowCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DYE_GREEN:
			find = true;
			if (update)
			{
				BubbleManager.dyeGreenCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DYE_RED:
			find = true;
			if (update)
			{
				BubbleManager.dyeRedCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DYE_BLUE:
			find = true;
			if (update)
			{
				BubbleManager.dyeBlueCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DYE_PINK:
			find = true;
			if (update)
			{
				BubbleManager.dyePinkCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DYE_BROWN:
			find = true;
			if (update)
			{
				BubbleManager.dyeBrownCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DYE_PURPLE:
			find = true;
			if (update)
			{
				BubbleManager.dyePurpleCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DIFFUSE_YELLOW:
			find = true;
			if (update)
			{
				BubbleManager.diffuseYellowCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DIFFUSE_GREEN:
			find = true;
			if (update)
			{
				BubbleManager.diffuseGreenCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DIFFUSE_RED:
			find = true;
			if (update)
			{
				BubbleManager.diffuseRedCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DIFFUSE_BLUE:
			find = true;
			if (update)
			{
				BubbleManager.diffuseBlueCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DIFFUSE_PINK:
			find = true;
			if (update)
			{
				BubbleManager.diffusePinkCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DIFFUSE_BROWN:
			find = true;
			if (update)
			{
				BubbleManager.diffuseBrownCount -= 1;
			}
			break;
		case BubbleManager.TYPE_DIFFUSE_PURPLE:
			find = true;
			if (update)
			{
				BubbleManager.diffusePurpleCount -= 1;
			}
			break;

		case BubbleManager.TYPE_GLASS:
			find = true;
			if (update)
			{
				BubbleManager.glassCount -= 1;
			}
			break;
		case BubbleManager.TYPE_IMPORTANT_YELLOW:
		case BubbleManager.TYPE_IMPORTANT_GREEN:
		case BubbleManager.TYPE_IMPORTANT_RED:
		case BubbleManager.TYPE_IMPORTANT_BLUE:
		case BubbleManager.TYPE_IMPORTANT_PINK:
		case BubbleManager.TYPE_IMPORTANT_BROWN:
		case BubbleManager.TYPE_IMPORTANT_PURPLE:
			find = true;
			if (update)
			{
				BubbleManager.importantCount -= 1;
			}
			break;
		case BubbleManager.TYPE_STAR:
			find = true;
			if (update)
			{
				BubbleManager.starCount -= 1;
			}
			break;
		case BubbleManager.TYPE_COIN:
			find = true;
			if (update)
			{
				BubbleManager.coinCount -= 1;
			}
			break;
		case BubbleManager.TYPE_BOSS:
			break;
		case BubbleManager.TYPE_SECRET:
			find = true;
			if (update)
			{
				BubbleManager.secretCount -= 1;
			}
			break;
		case BubbleManager.TYPE_ICE:
			find = true;
			if (update)
			{
				BubbleManager.iceCount -= 1;
			}
			break;
		}
		return find;
	}

	/**
	 * Picks a random cell with both indices in range and stores its bubble in
	 * FrozenGame.randomBubble. If the cell is occupied, that bubble's neighbour list goes into
	 * randomNeighbors; an empty pick leaves randomNeighbors as it was.
	 */
	public static void randomGetBubbleNeighbors()
	{
		PuzzleBubble[][] arr = FrozenGame.getGrid();

		int i = (int) (arr.length * Math.random());
		int j = (int) (arr[0].length * Math.random());
		Point p = new Point(i, j);
		FrozenGame.randomBubble = arr[i][j];
		if (FrozenGame.randomBubble != null)
		{
			FrozenGame.randomNeighbors = FrozenGame.randomBubble.getNeighbors(p, false);
		}
	}

}
