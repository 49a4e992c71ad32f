package com.zalrovex.lib.base;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;

/**
 * The one TweenManager. Every tween target is a Component; the tween types are
 * Huale.TWEEN_MODE_*: 0 position, 1 scale, 2 rotation, 3 alpha.
 */
public class HualeTweenManager {
	private static TweenManager manager;

	public static synchronized TweenManager Instance() {
		if (manager == null) {
			Tween.registerAccessor(Component.class, new ComponentAccessor());
			manager = new TweenManager();
		}
		return manager;
	}

	static class ComponentAccessor implements TweenAccessor<Component> {
		@Override
		public int getValues(Component c, int type, float[] values) {
			switch (type) {
				case 0:
					values[0] = c.x();
					values[1] = c.y();
					return 2;
				case 1:
					values[0] = c.scaleX;
					values[1] = c.scaleY;
					return 2;
				case 2:
					values[0] = c.rotation;
					return 1;
				default:
					values[0] = c.getAlpha();
					return 1;
			}
		}

		@Override
		public void setValues(Component c, int type, float[] values) {
			switch (type) {
				case 0:
					c.setPosition(values[0], values[1]);
					break;
				case 1:
					c.scaleX = values[0];
					c.scaleY = values[1];
					break;
				case 2:
					c.rotation = values[0];
					break;
				default:
					c.setAlpha(values[0]);
					break;
			}
		}
	}
}
