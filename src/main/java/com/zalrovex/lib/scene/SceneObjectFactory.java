/*
 * Forwards createObject to the ISceneObjectFactory installed by setFactory; calling createObject
 * before setFactory throws NullPointerException.
 */
package com.zalrovex.lib.scene;

public class SceneObjectFactory {
	public static ISceneObjectFactory factory;

	public static SceneObject createObject(SceneObject object) {
		return factory.createObject(object);
	}

	public static void setFactory(ISceneObjectFactory factory) {
		SceneObjectFactory.factory = factory;
	}

	public interface ISceneObjectFactory {
		public SceneObject createObject(SceneObject object);
	}
}
