/*
 * Keeps a static stack of forms and draws them bottom to top. openForm either brings an open form
 * back to the top by closing everything above it, or loads a new one and pushes it, pausing the
 * old top. Closing disposes forms from an index upward, then enters and resumes the form left on
 * top. loading replaces the whole stack with one form, optionally on a new thread, while draw
 * shows loaderui; the forms lock guards closing and drawing. create must run before draw or
 * loading.
 */
package com.zalrovex.lib.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;

public class UIManager {
	private static Form dummy_form;
	
	public static Form loadercover;
	public static Component ct;
	private static Form loaderui;
	
	public static boolean loading = false;
	public static boolean isLoading = true;
	
	private static byte size;
	/**
	 * Holds size forms; when full, addForm grows it by two slots.
	 */
	private static Form[] forms = new Form[5];
	
	public static void create() {
		loaderui = _SYSTEM_loadform("LoaderUI", "loading");
		dummy_form = new Form(null);
		dummy_form.setClickable(false);
	}
	
	/**
	 * An empty stack yields a non-clickable placeholder form, never null.
	 */
	public static Form currentForm() {
		return size <= 0 ? dummy_form : forms[size - 1];
	}
	
	public static void loadingCover(final String classname, final String formname, String coverclassname, String coverformname) {
		loadercover = _SYSTEM_loadform(coverclassname, coverformname) ;
		// draw sets isLoading once a frame sees the load, and the cover fades out after it.
		isLoading = false;
		
		// The cover must hold a component named label with an AnimationTexture; its alpha tweens
		// to 1 over 2 before the load starts.
		ct = loadercover.findByName("label");
		((AnimationTexture)ct.texture).setAction(((AnimationTexture)ct.texture).getAction());
		((AnimationTexture)ct.texture).setPlayMode((byte)2, (short)1);
		Tween.to(ct, Huale.TWEEN_MODE_ALPHA_1F, 2.0F).target(1.0F).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				// Set before the thread starts, so the next frame sees the load however short it is.
				loading = true;
				UIManager.loading(classname, formname, false);
			}
		});
	}
	
	public static Form openForm(String classname, String formname, Object... objects) {
		Form f;
		// Example: with A, B and C open, opening B again closes C and brings B back, while opening
		// D loads it and pushes it.
		int idx = exist(formname);
		if (idx != -1) {
			f = forms[idx];
			_close(idx + 1);
		} else {
			f = _SYSTEM_loadform(classname, formname);
			addForm(f);
		}
		
		// 可以传递参数
		if (objects.length > 0) {
			f.recvParams(objects);
		}
		
		return f;
	}
	
	public static void loading(final String classname, final String formname, boolean isblock, final Object... objects) {
		// A blocking load runs on the caller's thread.
		if (isblock) {
			_SYSTEM_loading(classname, formname, objects);
		} else {
			new Thread() {
				@Override
				public void run() {
					_SYSTEM_loading(classname, formname, objects);
				}
			}.start();
		}
	}
	
	public static void _SYSTEM_loading(String classname, String formname, Object...objects) {
		loading = true;
		
		synchronized (forms) {
			if (size > 0) {
				// Closing the bottom form clears the whole stack, since _close removes everything
				// from its index up.
				closeForm(forms[0].id);
			}
		}
		
		openForm(classname, formname, objects);
		
		loading = false;
	}
	
	public static void addForm(Form f) {
		// The current top is paused before the new form covers it.
		if (size > 0) {
			_beforeAdd(f);
		}
		
		if (forms.length == size) {
			Form[] _fs = new Form[size + 2];
			System.arraycopy(forms, 0, _fs, 0, size);
			forms = _fs;
		}
		forms[size++] = f;
		
		f._enter();
	}
	
	public static void closeForm(String formName) {
		for (byte i = (byte)(size - 1); i >= 0; --i) {
			if (forms[i].name.equals(formName)) {
				_close(i);
				break;
			}
		}
	}
	
	public static void closeForm(int id) {
		for (byte i = (byte)(size - 1); i >= 0; --i) {
			if (forms[i].id == id) {
				_close(i);
				break;
			}
		}
	}
	
	// idx开始重新布局释放资源
	private static void _close(int idx) {
		// Forms are popped from the top down, each marked invalid and nulled before disposal,
		// under the lock that draw also takes.
		if (idx < size) {
			synchronized (forms) {
				Form f;
				while (size > idx) {
					f = forms[--size];
					f.setValid(false);
					forms[size] = null;
					f.dispose();
				} 
			}
			
			// The form now on top, if any, is entered and resumed again.
			int i = idx - 1;
			if (i >= 0) {
				forms[i]._enter();
				forms[i].resume();
			}
		}
	}
	
	public static int exist(String formname) {
		// Searching from the top returns the highest match when names repeat.
		for (byte i = (byte)(size - 1); i >= 0; --i) {
			if (forms[i].name.equals(formname)) {
				return i;
			}
		}
		
		return -1;
	}
	
	public static Form findForm(byte id) {
		for (byte i = (byte)(size - 1); i >= 0; --i) {
			if (forms[i].id == id) {
				return forms[i];
			}
		}
		
		return null;
	}
	
	public static void draw(SpriteBatch g) {
		// While loading, only loaderui is drawn. isLoading tells that a frame saw a load.
		if (!loading) {
			synchronized (forms) {
				for (byte i = 0; i < size; ++i) {
					if (forms[i].isValid()) {
						forms[i].paint(g, forms[i].x, forms[i].y);
					}
				}
			}
		} else {
			isLoading = true;
			loaderui.paint(g, loaderui.x, loaderui.y);
		}
		
		if (loadercover != null) {
			loadercover.paint(g, loadercover.x, loadercover.y);
			// The cover fades out once, on the first frame after the load it waits for.
			if (isLoading && !loading) {
				isLoading = false;
				((AnimationTexture)ct.texture).setAction(((AnimationTexture)ct.texture).getAction());
				((AnimationTexture)ct.texture).setPlayMode((byte)2, (short)1);
				Tween.to(ct, Huale.TWEEN_MODE_ALPHA_1F, 4.0F).target(1.0F).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int i, BaseTween<?> baseTween) {
						loadercover = null;
					}
				});
			}
		}
	}
	
	private static void _beforeAdd(Form f) {
		Form fm = forms[size - 1];
		
		fm.pause();
	}
	
	public static Form _SYSTEM_loadform(String classname, String formname) {
		Form f = loadForm(classname, formname);
		// A form is a message box when it is at least 60 px narrower or shorter than the screen:
		// on an 800 by 480 screen, a 700 by 480 form qualifies, as 760 < 800.
		boolean isMessageBox = f.width + 60 < HualeConfig.CONF_SCREEN_WIDTH || f.height + 60 < HualeConfig.CONF_SCREEN_HEIGHT;
		f.setMessageBox(isMessageBox);
		
		return f;
	}
	
	public static Form loadForm(String classname, String formname) {
		Form f;
		// A null class name parses the XML as a plain Form; otherwise it fills the component that
		// customComponent makes for that class.
		if (classname == null) {
			f = (Form)Component.parseXml(formname);
		} else {
			f = (Form)Component.parseXml(Component.customComponent(null, classname), formname);
		}
		
		return f;
	}
	
	public static void onBackPressed() {
		// Nothing happens on an empty stack; otherwise the top form handles it.
		if(size-1 >=0)
		forms[size - 1].back();
	}
}
