package com.zalrovex.lib.base;

/**
 * The game's script: builds the custom components the forms name, sets forms up and handles
 * their clicks. f is the form and c the component of the click being handled.
 */
public abstract class Script {
	protected Component f;
	protected Component c;

	public Component customComponent(Component parent, String cls) {
		return null;
	}

	public void initialize(Component form) {
	}

	protected boolean processClick(byte evtid, String[] param) {
		return false;
	}

	/**
	 * A click of component c on form f.
	 */
	void click(Component form, Component c, byte evtid, String[] param) {
		this.f = form;
		this.c = c;
		processClick(evtid, param);
	}

	public void recvParams(Component form, Object... params) {
	}

	public void toggleAudio() {
	}

	public void vote() {
	}

	public void moreGame() {
	}
}
