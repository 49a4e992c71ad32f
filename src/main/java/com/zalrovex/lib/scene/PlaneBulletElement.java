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
	 * Reads flyer.bin with source type 4. Failures are only printed.
	 */
	public static void loadData(){
		try {
			EditorLoader.readFlyerBin(new ReadBinStream(Utils.read("flyer.bin",(byte) 4).read()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
