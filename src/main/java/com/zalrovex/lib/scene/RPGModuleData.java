/*
 * One module of a building: its offset from the building's position, its index into moduleDatas
 * and a flip value.
 */
package com.zalrovex.lib.scene;

public class RPGModuleData {
	public short x,y;
	public byte moduleId;
	public byte flip;
	public void _SYSTEM_scale(){
	}
}
