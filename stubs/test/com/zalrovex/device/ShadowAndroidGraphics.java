/*
 * Stand-in for what libGDX's Android graphics asks of EGL, which has no native code here (tests
 * only): GL 2.0 is there, the config is not logged, a created surface gets the GL stand-in, and a
 * pause does at once what the GL thread does at its next frame (the Device plays that thread on
 * the caller's, so the real pause would wait for it in vain): rendering stops and the listeners are
 * paused. The real resume only sets flags that the next frame acts on.
 */
package com.zalrovex.device;

import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@RealObject
	private AndroidGraphics real;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void logConfig(EGLConfig config) {
	}

	@Implementation
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		real.setGL20(GL.gl20);
	}

	@Implementation
	protected void pause() {
		if (!(Boolean)ReflectionHelpers.getField(real, "running")) {
			return;
		}
		ReflectionHelpers.setField(real, "running", false);
		AndroidApplicationBase app = ReflectionHelpers.getField(real, "app");
		for (LifecycleListener l : app.getLifecycleListeners()) {
			l.pause();
		}
		app.getApplicationListener().pause();
	}
}
