/*
 * Plain record linking one parent id to its son ids.
 */
package com.zalrovex.lib.scene;

public class LinkActorData {
	public short parentId,sonIdCount;
	public short sonIds[];
}
