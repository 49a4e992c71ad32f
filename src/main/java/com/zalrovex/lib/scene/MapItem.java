/*
 * Loads a .mitem sheet with module rectangles and a packed table of map items; unlike BuildItem,
 * every request reads the file again.
 */
package com.zalrovex.lib.scene;

import com.badlogic.gdx.utils.StreamUtils;
import com.zalrovex.lib.animation.__TextureObject;
import com.zalrovex.lib.loader.EditorLoader;
import com.zalrovex.lib.tool.ReadBinStream;
import com.zalrovex.lib.tool.Utils;

import java.io.InputStream;

public class MapItem extends __TextureObject {
	
	public static final MapItem mapItem(String name){
		return new MapItem(name);
	}
	public static final byte MAPITEM_INDEX_MODULE_ID=0;
	
	public static final byte MAPITEM_INDEX_FLIP=1;
	public static final byte MAPITEM_INDEX_COUNTS=2;
	public short mapItemCount;
	public byte[] mapItemDatas;
	public ModuleData[] moduleDatas;
	
	
	// each map item occupies MAPITEM_INDEX_COUNTS bytes: module id, flip
	public final byte mapItem(int index,byte kind){
		return mapItemDatas[index*MAPITEM_INDEX_COUNTS+kind];
	}
	
	private MapItem(String name){
		InputStream is = Utils.read(name+".mitem",Utils.FILE_TYPE_MAP).read();
		try {
			EditorLoader.readMapItem(this,new ReadBinStream(is));
		} catch (Exception e) {
			e.printStackTrace();
		}
		StreamUtils.closeQuietly(is);
		load();
		
	}
}
