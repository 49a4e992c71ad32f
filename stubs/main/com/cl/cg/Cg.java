/*
 * Stand-in for the cut-scene player library (com.cl.cg.Cg), which no registry serves. It has
 * only the members com.cl.lxh.cg.GameCG uses and plays nothing: each cut-scene file counts as one
 * scene, which ends on the first update (setGameState(0)), so GameCG's own sequencing and its
 * exit callback still run. Nothing is read, drawn or touched.
 */
package com.cl.cg;

public class Cg {

	/** Number of scenes in the loaded cut-scene; set by ConstructCG. */
	public int CGcount;
	/** Cut-scene file and its global data file, set before ConstructCG. */
	public String cgFileName;
	public String cgGobalFileName;

	/** Scene being played, or -1 when none. */
	protected int currentScene = -1;

	public Cg() {
	}

	/** Counts the scenes: the stand-in reads no file, so every cut-scene is a single scene. */
	public void ConstructCG() {
		CGcount = 1;
		currentScene = -1;
	}

	public void startCG(int scene) {
		currentScene = scene;
	}

	public void TinitCG() {
	}

	/** Ends the scene being played at once, reporting state 0 (scene over). */
	public void TupDataCG() {
		if (currentScene >= 0) {
			currentScene = -1;
			setGameState(0);
		}
	}

	public void TDrawCG() {
	}

	public void pointerPress(float x, float y) {
	}

	public void pointerRelease(float x, float y) {
	}

	public void TExitCG() {
		currentScene = -1;
	}

	/** Called with 0 when a scene is over. */
	public void setGameState(int state) {
	}
}
