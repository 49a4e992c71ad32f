/*
 * Stand-in for what libGDX's Android graphics asks of EGL, which has no native code here (tests
 * only): GL 2.0 is there, the config is not logged, and a created surface gets the GL stand-in.
 */
package com.zalrovex.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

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
}
