/*
 * Stand-in for the device (tests only): starts AppActivity the way Android does, plays the GL
 * thread (surface created, surface changed to the screen size, a frame every ~16 ms of wall time,
 * the main looper idled between frames by the time that passed), touches the GL view with real
 * MotionEvents, and its speaker plays every music file for ten minutes. Positions are in the game's
 * 480 x 854 units, scaled to the screen.
 */
package com.zalrovex.device;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.ui.Form;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

public class Device {
	public static final int WIDTH = 720, HEIGHT = 1280;
	private static final float SX = WIDTH / 480f, SY = HEIGHT / 854f;

	public final ActivityController<AppActivity> controller;
	public final AppActivity activity;
	private final AndroidGraphics graphics;
	private long last;

	public Device() {
		speaker();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics)Gdx.graphics;
		graphics.onSurfaceCreated(GL.gl10, null);
		graphics.onSurfaceChanged(GL.gl10, WIDTH, HEIGHT);
		last = System.currentTimeMillis();
	}

	/**
	 * The speaker: every music file plays for ten minutes (Robolectric schedules a looping track's
	 * next round twice at each end, so a short track floods the main looper within a minute).
	 */
	public static void speaker() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/** One frame, then the main looper runs what the time since the last frame made due. */
	public void frame() {
		graphics.onDrawFrame(GL.gl10);
		long now = System.currentTimeMillis();
		shadowOf(Looper.getMainLooper()).idleFor(Math.max(1, now - last), TimeUnit.MILLISECONDS);
		last = now;
		if (log != null) {
			report();
		}
	}

	/** Where each form that opens or closes, each toast and each page opened is told, when set. */
	public PrintStream log;
	private List<String> shown = new ArrayList<String>();
	private int toasts;

	private void report() {
		List<String> now = new ArrayList<String>();
		for (Form f : forms()) {
			now.add(f.name);
		}
		for (String name : shown) {
			if (!now.contains(name)) {
				log.println("closed " + name);
			}
		}
		for (String name : now) {
			if (!shown.contains(name)) {
				log.println("opened " + name);
			}
		}
		shown = now;
		for (; toasts < ShadowToast.shownToastCount(); toasts++) {
			log.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		}
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
			log.println("opens " + i.getAction() + " " + i.getDataString());
		}
	}

	/** Frames for ms of wall time. */
	public void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			long next = System.currentTimeMillis() + 16;
			frame();
			long wait = next - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/** Frames until the top form is the one named, or the time is up; true if it is. */
	public boolean waitFor(String form, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			if (form.equals(top().name) && !com.zalrovex.lib.ui.UIManager.loading) {
				run(100);
				return true;
			}
			run(50);
		}
		return false;
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(100);
		touch(MotionEvent.ACTION_UP, x, y);
		run(100);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		run(50);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			run(30);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(100);
	}

	public void back() {
		activity.onBackPressed();
		run(100);
	}

	private long down;

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			down = now;
		}
		MotionEvent e = MotionEvent.obtain(down, now, action, x * SX, y * SY, 0);
		HualeActivity.glv.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The form stack, bottom first. */
	public static List<Form> forms() {
		List<Form> list = new ArrayList<Form>();
		try {
			Field f = com.zalrovex.lib.ui.UIManager.class.getDeclaredField("forms");
			f.setAccessible(true);
			for (Form form : (Form[])f.get(null)) {
				if (form != null) {
					list.add(form);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return list;
	}

	public static Form top() {
		return com.zalrovex.lib.ui.UIManager.currentForm();
	}
}
