/*
 * Stand-in for the device's GPU (tests only): a GL20 that reports shaders compiled and programs
 * linked, hands out fresh ids and draws nothing, and a GL10 that does nothing.
 */
package com.zalrovex.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class GL {
	private static final AtomicInteger ids = new AtomicInteger();

	public static final GL20 gl20 = (GL20)Proxy.newProxyInstance(GL.class.getClassLoader(), new Class<?>[] { GL20.class },
			(proxy, method, args) -> {
				String name = method.getName();
				// Every queried parameter reads 1, so shaders compile and programs link. Attribute
				// and uniform counts read 0, and the maximum texture size reads 4096. A real
				// driver reports what the shader and hardware have.
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv") || name.equals("glGetIntegerv")) {
					int pname = (Integer)args[args.length - 2];
					boolean none = pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS;
					((IntBuffer)args[args.length - 1]).put(0, none ? 0 : pname == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 1);
					return null;
				}
				if (name.startsWith("glGen") || name.startsWith("glCreate") || name.endsWith("Location")) {
					if (method.getReturnType() == int.class) {
						return ids.incrementAndGet();
					}
					IntBuffer out = (IntBuffer)args[1];
					for (int i = 0; i < (Integer)args[0]; i++) {
						out.put(out.position() + i, ids.incrementAndGet());
					}
					return null;
				}
				if (name.equals("glGetString")) {
					return (Integer)args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
				}
				return defaultValue(method.getReturnType());
			});

	public static final GL10 gl10 = (GL10)Proxy.newProxyInstance(GL.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> defaultValue(method.getReturnType()));

	private static Object defaultValue(Class<?> type) {
		if (type == boolean.class) {
			return false;
		}
		if (type == int.class) {
			return 0;
		}
		if (type == String.class) {
			return "";
		}
		return null;
	}
}
