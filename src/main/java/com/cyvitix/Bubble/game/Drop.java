/*
 * Particle effect tied to a PuzzleBubble through a repeating timer. After six timer callbacks,
 * unless the bubble's dropStateCount is 2, it turns the bubble back from an item type to its plain
 * colour and swaps itself to particle action 5.
 */
package com.cyvitix.Bubble.game;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeEvent;
import com.zalrovex.lib.base.HualeTexture;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;

public class Drop extends Component implements ITimerCallback {

	public Drop(float x, float y, short actionid, PuzzleBubble bubble) {
		super(null);
		this.pbubble = bubble;
		bubbleOutCount =0;
		setTexture(HualeTexture.createAnimation("particle", actionid));
		this.x = x;
		this.y = y;

		// 如果计时器已存在，先销毁
		if (dropId != -1) {
			TimerManager.stop(dropId);
			dropId = -1;
		}

		// 增加一个2000ms的计时器
		dropId = TimerManager.addEventListener(this, 2000, (byte) 2, 0, null);
	}

	public short dropId = -1;
	public short dropTimeCount = 0;
	public int bubbleOutCount = 0;

	/**
	 * Must be non-null by the sixth callback, since onTimesUp then reads its colour.
	 */
	public PuzzleBubble pbubble;

	public void dropEffectShow(final Drop et) {
		((AnimationTexture)et.texture).setPlayMode((byte) 2, (short) 1);
		et.addParticleEventListener(16, new HualeEvent.IEventListener() {
			@Override
			public boolean onRecvEvent(int what,
					HualeEvent.IEventDispatcher source, Object... data) {
				et.setPosition(et.x - 400, et.y);
				
				return true;
			}
		});
	}

	@Override
	public void onTimesUp(short timerid, Object param, int countdown) {
		// Callbacks are counted only while the id matches. Setting dropId to -1 on the sixth makes
		// any later ones do nothing.
		if (dropId == timerid) {
			dropTimeCount++;
			
			if (dropTimeCount >= 6) {
				dropId = -1;
				dropTimeCount = 0;
				Log.e("tag", "   this.pbubble" +pbubble.color);
				if (pbubble.dropStateCount != 2) {
					// Subtracting TYPE_ITEM_YELLOW maps item types 48-54 to colours 0-6; for
					// example, 50 gives 2.
					pbubble.changeColor(pbubble.color - BubbleManager.TYPE_ITEM_YELLOW);
					setTexture(HualeTexture.createAnimation("particle", 5));
					((AnimationTexture)texture).setAction((short) 5);
					// Shifts right first so that dropEffectShow's later shift of -400 returns it
					// to the original x.
					setPosition(x+400, y);
					 dropEffectShow(this);
				}
			}
		}
	}

	@Override
	public void paint(SpriteBatch g, float x, float y) {
		// Ignores the passed coordinates and draws at its own position.
		super.paint(g, this.x, this.y);
	}
}
