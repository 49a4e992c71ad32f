/*
 * Field that, on release, opens the platform text input dialog with the set title and hint and an
 * empty initial text. A press always claims the touch, so the release comes here, and the dialog
 * reports to the listener if one is set.
 */
package com.zalrovex.lib.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.zalrovex.lib.base.Component;

public class TextBox extends Component {
	private String title;
	private String hint;
	private String content;
	Input.TextInputListener listener;
	
	public TextBox(Component parent) {
		super(parent);
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setHint(String hint) {
		this.hint = hint;
	}
	
	public String getText() {
		return content;
	}
	
	public void setListener(Input.TextInputListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void initialize() {
		super.initialize();
		setClickable(true);
	}
	
	@Override
	public Component onTouchDown(float x, float y) {
		return this;
	}
	
	@Override
	public boolean onTouchUp(float x, float y) {
		Input.TextInputListener input_listener = listener;
		if (input_listener == null) {
			// Without a listener, the entered text is written into the texture with setValue(1,
			// text), and cancelling does nothing.
			input_listener = new Input.TextInputListener() {
				@Override
				public void input(String text) {
					texture.setValue((byte)1, text);
				}
				
				@Override
				public void canceled() {
				}
			};
		}
		Gdx.input.getTextInput(input_listener, title, hint, "");
		
		return true;
	}
}
