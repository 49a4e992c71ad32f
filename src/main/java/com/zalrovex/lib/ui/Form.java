package com.zalrovex.lib.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;

/**
 * A screen or dialog on the UIManager stack. The top form takes the input; touches arrive in
 * device pixels and are scaled to design units.
 */
public class Form extends Component implements InputProcessor {
	protected boolean isMessageBox;

	public Form(Component parent) {
		super(parent);
	}

	/** The form became the top of the stack. */
	public void _enter() {
		Gdx.input.setInputProcessor(this);
	}

	public void resume() {
	}

	public void pause() {
	}

	/** The Android back key: a message box the form does not handle itself closes. */
	public void back() {
		if (!onBackPressed() && isMessageBox) {
			UIManager.closeForm(name);
		}
	}

	public boolean onBackPressed() {
		return false;
	}

	public void recvParams(Object... params) {
		Huale.script.recvParams(this, params);
	}

	public void setMessageBox(boolean isMessageBox) {
		this.isMessageBox = isMessageBox;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		focus = onTouchDown(screenX * Huale.scalex, screenY * Huale.scaley);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (focus != null) {
			if (focus.onTouchUp(screenX * Huale.scalex - focus.globalx() + focus.x,
					screenY * Huale.scaley - focus.globaly() + focus.y)) {
				focus.setActive(false);
			}
			focus = null;
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (focus != null && !focus.onTouchMove(screenX * Huale.scalex, screenY * Huale.scaley)) {
			focus.setActive(false);
			focus = null;
		}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
