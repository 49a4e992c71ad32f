/*
 * Scene object that draws one building by passing its position to an RPGBuildItemData, which
 * HualeMap.buildings assigns before use.
 */
package com.zalrovex.lib.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Building extends SceneObject {
	
public Building(){
		
	}
 RPGBuildItemData data;

@Override
public void paint(SpriteBatch g, float x, float y) {
	data.paint(g, x, y);
}

@Override
public void active4paint(Scene scene) {
	active4paint = true;
}

}
