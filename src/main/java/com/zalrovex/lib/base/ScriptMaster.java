package com.zalrovex.lib.base;

import com.zalrovex.lib.scene.SceneObject;

import java.util.HashSet;

/**
 * Runs the scripts of a scene's objects. A scene's scripts are the ids registered for it; the
 * game's scenes ship none, so no object is ever under script control.
 */
public class ScriptMaster {
	private static ScriptMaster instance;
	private static final HashSet<Integer> scripts = new HashSet<Integer>();
	private static boolean running;

	private String scene;

	public static void run() {
		running = true;
	}

	public static void onPause() {
		running = false;
	}

	public static void onResume() {
		running = true;
	}

	public static void onDestroy() {
		running = false;
		unRegisterScript(true);
	}

	public static ScriptMaster Instance(String scene) {
		if (instance == null || !scene.equals(instance.scene)) {
			instance = new ScriptMaster();
			instance.scene = scene;
		}
		return instance;
	}

	public static boolean hasScript(int scriptId) {
		synchronized (scripts) {
			return scripts.contains(scriptId);
		}
	}

	public static void registerScript(String scene, boolean clear) {
		Instance(scene);
		if (clear) {
			unRegisterScript(true);
		}
	}

	public static void unRegisterScript(boolean all) {
		synchronized (scripts) {
			scripts.clear();
		}
	}

	public static void notifyScriptComplete(Component c) {
	}

	public boolean scanScript(SceneObject o, byte type) {
		return running && hasScript(o.scriptId);
	}
}
