/*
 * Plays a sequence of numbered CG clips through the Cg base class for one stage. load builds the
 * two file names from the stage id and starts clip 0, and logic advances the clip data on every
 * third tick. A setGameState of 0 starts the next id, or calls the callback's exit once cgId
 * reaches CGcount. setCallback must run before the last clip ends, because callback is otherwise
 * null.
 */
package com.cl.lxh.cg;

import com.cl.cg.Cg;
import com.zalrovex.lib.module.ICg;

public class GameCG extends Cg implements ICg {
	ICGCallback callback;
	public int cgId = 0;

	@Override
	public void setGameState(int state) {
		if (state == 0) {
			cgId++;
			// With CGcount 3, the first two 0 states start ids 1 and 2, and the third calls exit.
			if (cgId >= CGcount) {
				callback.exit();
			} else {
				startCG(cgId);
			}
		}
	}

	/**
	 * Reset to 0 on each third tick, so it stays within 0 to 2 and the byte never wraps.
	 */
	byte count = 0;
	@Override
	public void logic() {
		count ++;
		if(count%3 ==0 )
		{
			TupDataCG();
			count = 0 ;
		}
	}

	@Override
	public void onTouchDown(float x, float y) {
		pointerPress(x, y);
	}

	@Override
	public void onTouchUp(float x, float y) {
		pointerRelease(x, y);

	}

	@Override
	public void onTouchMove(float x, float y) {

	}

	@Override
	public void paint() {
		TDrawCG();
	}

	@Override
	public void load(int stageId) {
		cgFileName = "stage_" + stageId + "/cg.bin";
		cgGobalFileName = "stage_" + stageId + "/cg.binglobal";
		ConstructCG();
		startCG(0);
		TinitCG();
	}

	@Override
	public void setCallback(ICGCallback callback) {
		this.callback = callback;
	}
	@Override
	public void dispose() {
		TExitCG();
	}
	public GameCG() {
		cgId = 0;
	}

}
