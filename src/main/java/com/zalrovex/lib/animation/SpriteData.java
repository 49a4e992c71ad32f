/*
 * Plain record for one sprite of a frame; Animation reads these signed 16-bit fields when drawing.
 */
package com.zalrovex.lib.animation;

public class SpriteData
{
	public short moduleID;
	/** 朝向中心点的delta值 */
	public short     deltaX;
	/** 朝向中心点的delta值 */
	public short     deltaY;
	public short     effectId;
	public byte      flip;
	/** 骨骼Id */
	public short     skeletonId;
	/** 粒子Id */
	public short     particleId;
	/** 表示使用其中第几个Rotate旋转缩放值 */
	public short rotateMappingIndex;

}
