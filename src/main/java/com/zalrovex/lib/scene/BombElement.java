/*
 * Plain record for one explosion entry, kept in the static two-level table bombGroups.
 */
package com.zalrovex.lib.scene;

public class BombElement {
///////////////////////////爆炸物///////////////////
	public static BombElement bombGroups[][];
	public short ObjectID;
	public short ActionID;
	public short Time;
	public short OffsetX;
	public short OffsetY;
}
