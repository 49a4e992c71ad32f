/*
 * Loads a .bitem building sheet with module rectangles, image ids and building descriptions, and
 * caches only the most recently built one in a static field.
 */
package com.zalrovex.lib.scene;

import com.badlogic.gdx.utils.StreamUtils;
import com.zalrovex.lib.animation.__TextureObject;
import com.zalrovex.lib.loader.EditorLoader;
import com.zalrovex.lib.tool.ReadBinStream;
import com.zalrovex.lib.tool.Utils;

import java.io.InputStream;

public class BuildItem extends __TextureObject {
	private static BuildItem instance;
	/**
	 * Reuses the cached instance while the name equals instance.name; another name replaces it, so
	 * switching back and forth between two names reloads each time.
	 */
	public static BuildItem build(String bitemName){
		if(instance==null || !bitemName.equals(instance.name))instance = new BuildItem(bitemName);
		return instance;
	}
	@Override
	public void dispose(){
		imageIds=null;
		moduleDatas = null;
	}
	///////////////////////////////建筑物
	String name;
	public byte buildItemType;
	public short moduleCount;
	public byte buildItemCount;
	public byte usedImageCount;	
	public ModuleData moduleDatas[];
	public byte imageIds[];
	public RPGBuildItemData buildItemDatas[];

	private BuildItem(String bitemName){
		// Reads <name>.bitem with FILE_TYPE_MAP. load() runs even if parsing threw.
		InputStream is = Utils.read(bitemName+".bitem",Utils.FILE_TYPE_MAP).read();
		try {
			EditorLoader.readBuildItem(this,new ReadBinStream(is));
		} catch (Exception e) {
			e.printStackTrace();
		}
		StreamUtils.closeQuietly(is);
		load();
	}
}
