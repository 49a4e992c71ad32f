/*
 * Holds one image fragment's rectangle; resize rewrites y from y and h through
 * Utils.descar2screen.
 */
package com.zalrovex.lib.animation;

import com.zalrovex.lib.tool.Utils;

public class AnimModule {
	public int
			imageId; /**<imageId 在图像资源文件中的图像编号(内部带透视即为图像GRID数据编号)*/
	public short
			x,
			y, // 图像片段区域左上角坐标(u,v)
			w, /**< 图像片段区域框阔(w,h)*/
	h; /**< 图像片段区域框长*/

	public void resize() {
		y = (short)Utils.descar2screen(y, h);
	}
}
