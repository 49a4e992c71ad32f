/*
 * Four public static boolean flags with fixed starting values, readable and changeable by any code
 * at runtime.
 */
package com.zalrovex.lib.tool;

public class dDebug {
	/**
	 * 是否显示Debug信息
	 */
	public static boolean showDebugInfo = false;

	/**
	 * 是否显示错误信息
	 */
	public static boolean showErrorInfo = false;

	/**
	 * 主角是否不与地图中的碰撞区域产生碰撞. 开启此选项时,主角可以在地图上任意走动
	 */
	public static boolean isHeroNoCollision = true;

	/**
	 * 开启显示脚本加载
	 */
	public static boolean showScripLoadInfo = true;
}
