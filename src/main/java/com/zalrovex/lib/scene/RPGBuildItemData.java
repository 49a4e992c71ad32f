/*
 * Draws one building as its list of modules, each at its own offset from the given position.
 */
package com.zalrovex.lib.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.tool.Utils;

public class RPGBuildItemData {
	public RPGModuleData[] modules;
	public BuildItem bi;
	
	public void paint(SpriteBatch g, float x, float y){
		for(RPGModuleData rpgmd:modules){
			// Unlike MapItem, imageId goes through bi.imageIds before it picks the texture file
			// name.
			ModuleData md = bi.moduleDatas[rpgmd.moduleId];
			BuildItem.paint(g,Huale.textures.get(bi._texture_file_names[bi.imageIds[md.imageId]]),
					x+rpgmd.x,
					Utils.descar2screen(rpgmd.y+y,md.h), //y描述到屏幕坐标
					0,0,md.x,md.y,md.w,md.h,rpgmd.flip,1F,1F,0);
		}
	}
}
