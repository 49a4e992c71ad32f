/*
 * Plain record for one actor; Scene loads and disposes one Animation per actorClassName.
 */
package com.zalrovex.lib.scene;

public class ActorInfo {
	public Byte classFlag,aiType;
	public Short aiId;
	public String actorClassName;
}
