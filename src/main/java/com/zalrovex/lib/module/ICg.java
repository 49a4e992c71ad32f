/*
 * Contract for a disposable module that loads a scene by id, is stepped by logic and paint each
 * frame, takes touch points, and signals its end through an ICGCallback.
 */
package com.zalrovex.lib.module;

import com.badlogic.gdx.utils.Disposable;

public interface ICg extends Disposable {
	
	public static interface ICGCallback {
		public void exit();
	}
	
	public void setCallback(ICGCallback l);
	
	public void load(int sceneid);
	
    public void logic();
    public void paint();
    
	public void onTouchDown(float x,float y);
	public void onTouchMove(float x,float y);
	public void onTouchUp(float x,float y);
}
