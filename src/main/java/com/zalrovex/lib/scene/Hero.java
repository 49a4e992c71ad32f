/*
 * Scene object moved by dragging: each touch move shifts the hero and the shared camera by the
 * distance from the previous touch point.
 */
package com.zalrovex.lib.scene;

import com.zalrovex.lib.base.Component;

public class Hero extends SceneObject {
		private int lastx,lasty;
		private short speedx,speedy;
	@Override
	public boolean onTouchMove(float x,float y){
		_updatePosition((int)x,(int)y);		
		
		lastx=(int)x;lasty=(int)y;
		return true;
	}
	@Override
	public boolean onTouchUp(float x,float y){
		return true;
	}
	@Override
	public Component onTouchDown(float x,float y){
		lastx=(int)x;lasty=(int)y;
		
		return this;
	}
	
	
	
	/**
	 * Last point 100,100 and a move to 110,95 give speeds 10 and -5; onTouchMove then stores
	 * 110,95 as the new last point.
	 */
	protected void _updatePosition(int x,int y){
		speedx=(short)(x-lastx);
		speedy=(short)(y-lasty);
		this.x += speedx;
		this.y += speedy;
		System.out.println("speedx "+speedx+" speed y "+speedy);
		HualeCamera.Instance().updatePosition(speedx,speedy);
	}
}
