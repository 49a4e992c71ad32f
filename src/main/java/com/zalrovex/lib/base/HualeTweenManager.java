/*
 * Supplies one shared tween manager and lets the tween engine read and write a Component's
 * position, scale, rotation and alpha. On its first call, Instance registers the accessor for
 * Component and then creates the manager; later calls return that same manager. For each tween
 * type, getValues and setValues use the same number of values.
 */
package com.zalrovex.lib.base;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;

import com.zalrovex.lib.Huale;

/**
 * The one TweenManager. Every tween target is a Component; the tween types are
 * Huale.TWEEN_MODE_*: 0 position, 1 scale, 2 rotation, 3 alpha.
 */
public class HualeTweenManager {
	private static TweenManager manager;

	public static synchronized TweenManager Instance() {
		if (manager == null) {
			// Because it sits inside the null check, the accessor is registered only once, and
			// synchronized stops two first calls from both creating a manager.
			Tween.registerAccessor(Component.class, new ComponentAccessor());
			manager = new TweenManager();
		}
		return manager;
	}

	static class ComponentAccessor implements TweenAccessor<Component> {
		@Override
		public int getValues(Component c, int type, float[] values) {
			switch (type) {
				case Huale.TWEEN_MODE_POSITION_2F:
					values[0] = c.x();
					values[1] = c.y();
					return 2;
				case Huale.TWEEN_MODE_SCALE_2F:
					values[0] = c.scaleX;
					values[1] = c.scaleY;
					return 2;
				case Huale.TWEEN_MODE_ROTATE_1F:
					values[0] = c.rotation;
					return 1;
				// Any type other than position, scale or rotation falls through to alpha and uses
				// one value.
				default:
					values[0] = c.getAlpha();
					return 1;
			}
		}

		@Override
		public void setValues(Component c, int type, float[] values) {
			switch (type) {
				case Huale.TWEEN_MODE_POSITION_2F:
					c.setPosition(values[0], values[1]);
					break;
				case Huale.TWEEN_MODE_SCALE_2F:
					c.scaleX = values[0];
					c.scaleY = values[1];
					break;
				case Huale.TWEEN_MODE_ROTATE_1F:
					c.rotation = values[0];
					break;
				default:
					c.setAlpha(values[0]);
					break;
			}
		}
	}
}
