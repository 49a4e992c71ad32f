package com.zalrovex.lib.loader;

import com.badlogic.gdx.utils.Disposable;

/**
 * A resource whose pixmaps are uploaded on the render thread; complete() runs after the upload.
 */
public interface ILoadable extends Disposable {
	void complete();
}
