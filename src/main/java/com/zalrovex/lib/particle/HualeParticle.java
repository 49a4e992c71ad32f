/*
 * Wraps a libGDX particle effect, found by numeric id through ParticleManager, and plays it either
 * endlessly or for a set number of loops. Each time the effect completes, draw can fire event 16
 * through HualeEventHandler. It does so only while the owner component's events bitmask has that
 * bit, which addEventListener sets or clears as it adds or removes a listener.
 */
package com.zalrovex.lib.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeEvent;
import com.zalrovex.lib.base.HualeEventHandler;

public class HualeParticle implements Disposable,HualeEvent.IEventDispatcher, HualeEvent.IEventListener{
	private ParticleEffect particleEffect;
	private byte mode;
	private short loops;
	private Component owner;
	
	/**
	 * An unknown id is logged and the constructor returns at once, leaving the effect unloaded.
	 * Loops at or below zero become 1, and images are looked up in the particle directory.
	 */
	public HualeParticle(float x,float y,int particleID,byte mode,short loops,Component owner){
		String filename = ParticleManager.getNameById(particleID);
		if (filename == null) {
			Gdx.app.error("ParticleManager", "particle " + particleID + " is not exist!");
			return;
		}
		this.mode = mode;
		this.loops = loops <=0 ? 1 : loops;
		this.owner = owner;
		
		particleEffect = new ParticleEffect();
		particleEffect.load(Gdx.files.internal("particle/"+filename+".p"), Gdx.files.internal("particle/"));
		particleEffect.start();
		
		particleEffect.setPosition(x, y);
	}
	
	public void setPlayMode(byte mode,short loops){
		this.mode=mode;
		this.loops = loops <=0 ? 1 : loops;
		particleEffect.reset();
	}
	/**
	 * Restarts the effect and flips y against the screen height: with a height of 480, y 100 puts
	 * the effect at 380. The constructor sets its position without this flip.
	 */
	public void resetPosition(float x, float y) {
		particleEffect.reset();
		particleEffect.setPosition(x, HualeConfig.CONF_SCREEN_HEIGHT - y);
	}

	@Override
	public void dispose() {
		particleEffect.dispose();
	}

	/**
	 * Completion is checked before drawing, so a frame that finds the effect done draws nothing.
	 * Mode 2 with loops 3 plays three times and fires event 16 after each play; any other mode
	 * restarts forever.
	 */
	public void draw(SpriteBatch batch,float x,float y) {
		if (particleEffect.isComplete()) {
			// A mode 2 effect that has played all its loops stays complete and fires no more.
			if(mode==2&&loops<=0)return;
			if((owner.events & 16)!=0)HualeEventHandler.execute(this,16);
			// mode 2 plays a limited number of loops
			if(mode==2){
				loops--;
				if(loops>0){
					particleEffect.reset();
				}
			}else{
				particleEffect.reset();
			}
			
		} else {
			particleEffect.draw(batch, Gdx.graphics.getDeltaTime());
		}
	}
	
	@Override
	public boolean onRecvEvent(int what, HualeEvent.IEventDispatcher source, Object... data) {
		
		return true;
	}

	/**
	 * Only the bits in what change in the owner's mask; a null listener clears them and removes
	 * this dispatcher's registration.
	 */
	@Override
	public void addEventListener(int what, HualeEvent.IEventListener l, Object... data) {
		if(l==null){
			owner.events&=~what;
			HualeEventHandler.rmEventListener(what, this, null);
		}else{
			owner.events|=what;
			HualeEventHandler.addEventListener(what, this, l);
		}
		
	}
}
