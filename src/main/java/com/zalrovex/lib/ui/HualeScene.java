/*
 * Form that paints a Scene at the camera position beneath its child components. Child components
 * get the first claim on each touch, and the scene takes the gesture otherwise. enterScene must
 * run before painting, as it sets scene and camera.
 */
package com.zalrovex.lib.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.scene.HualeCamera;
import com.zalrovex.lib.scene.Scene;
import com.zalrovex.lib.scene.SceneManager;

public class HualeScene extends Form {
	protected Scene scene;
	protected HualeCamera camera;
	
	public HualeScene(Component parent) {
		super(parent);
	}
	
	public void enterScene(String sceneName) {
		SceneManager.enterScene(sceneName);
		scene = SceneManager.currentScene();
		camera = HualeCamera.Instance();
		System.out.println("camera    .x  = " + camera.x + "camera    .y  = " + camera.y);
	}
	
	public void leaveScene() {
		SceneManager.leaveScene();
	}
	
	@Override
	public void paint(SpriteBatch g, float x, float y) {
		scene.paint(g, camera.x, camera.y);
		_paint_sons(g, x, y);
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Children are hit-tested in scaled coordinates. When none claims the touch, the scene
		// takes it, and its move and release, with raw screen coordinates.
		focus = onTouchDown(screenX * Huale.scalex, screenY * Huale.scaley);
		
		if (focus == null) {
			focus = this;
			scene.onTouchDown(screenX, screenY);
		}
		
		return true;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (focus != null) {
			// A child gets the release in its parent's space: the scaled point minus the child's
			// global position plus its local one. A child returning true is then deactivated.
			if (focus == this) {
				scene.onTouchUp(screenX, screenY);
			} else if (focus.onTouchUp(screenX * Huale.scalex - focus.globalx() + focus.x,
					screenY * Huale.scaley - focus.globaly() + focus.y)) {
				focus.setActive(false);
			}
			
			focus = null;
		}
		
		return true;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		boolean on_touched;
		if (focus == this) {
			on_touched = scene.onTouchMove(screenX, screenY);
		} else {
			on_touched = true;
			// A child refusing the move is deactivated and loses focus, so its later moves and
			// release do nothing; moves on children always report true.
			if (focus != null && !focus.onTouchMove(screenX * Huale.scalex, screenY * Huale.scaley)) {
				focus.setActive(false);
				focus = null;
			}
		}
		
		return on_touched;
	}
}
