/*
 * Plain record of one bullet's settings, such as life time, speed, radius and attack, kept in the
 * static two-level table bulletGroups.
 */
package com.zalrovex.lib.scene;

public class BulletElement {

	public static BulletElement bulletGroups[][];	
	public short ObjectID;
	public short ActionID;
	public short type;
	public short liveTime;
	public short A_x;
	public short S_Angle;
	public short Speed;
	public short Radius;
	public short RadiusInc;
	public short offsetY;
	public short Attack;
	public short Combine_data;
	public short OffsetX;
	public short effectID;
	public short Reserve1;
	public short Reserve2;
	public short Reserve3;
	public short Reserve4;
	
}
