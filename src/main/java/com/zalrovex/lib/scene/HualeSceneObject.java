/*
 * Base for scene components without a parent, carrying a paint flag, a layer and the owning scene;
 * subclasses decide how active4paint sets the flag.
 */
package com.zalrovex.lib.scene;

import com.zalrovex.lib.base.Component;

public abstract class HualeSceneObject extends Component {
	public boolean active4paint;
	public short layerId;
	public Scene scene;
	public HualeSceneObject(){
		super(null);
	}

	public abstract void active4paint(Scene scene);
}
