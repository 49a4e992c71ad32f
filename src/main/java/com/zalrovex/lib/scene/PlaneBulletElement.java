/*
 * Record of one plane's bullet timing, frequency, count and group, kept in the static two-level
 * table planeBulletGroups; loadData passes flyer.bin to EditorLoader.readFlyerBin.
 */
package com.zalrovex.lib.scene;

import com.zalrovex.lib.loader.EditorLoader;
import com.zalrovex.lib.tool.ReadBinStream;
import com.zalrovex.lib.tool.Utils;

public class PlaneBulletElement {

	public static PlaneBulletElement planeBulletGroups[][];
	
	public short BulletShooTime;
	public short BulletFrequency;
	public short BulletCount;
	public short BulletGroupID;
	
	/**
	 * Reads flyer.bin with FILE_TYPE_SCENE. Failures are only printed.
	 */
	public static void loadData(){
		try {
			EditorLoader.readFlyerBin(new ReadBinStream(Utils.read("flyer.bin",Utils.FILE_TYPE_SCENE).read()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
