/*
 * Source rectangle x, y, w, h within the image chosen by imageId, as passed to the paint calls.
 */
package com.zalrovex.lib.scene;

public class ModuleData {
	public byte imageId;
	public short x,y,w,h;
}
