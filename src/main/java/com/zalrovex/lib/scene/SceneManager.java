/*
 * Keeps the one current Scene, plus global scene, level and camera settings, as static state
 * shared by the whole game. enterScene loads and initializes a binary scene file, updateLogic
 * forwards each tick to that scene, and leaveScene disposes it. registerSceneObjectFactory must be
 * called before enterScene. Camera following is a bitmask of the CFF_ direction bits, and
 * saveFLInfo and recoverFLInfo save and restore it through a single slot.
 */
package com.zalrovex.lib.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StreamUtils;
import com.zalrovex.lib.loader.EditorLoader;
import com.zalrovex.lib.tool.ReadBinStream;
import com.zalrovex.lib.tool.Utils;
import com.zalrovex.lib.tool.dConfig;
import com.zalrovex.lib.tool.dDebug;

import java.io.InputStream;

public class SceneManager {
	public static byte sceneCount; // the number of scenes
	private static Scene current_scene;

	public static String[] levelStrings; // level texts

	// control the current scene flag
	public final static int MASK_FL_GAME_OVER = 0x00000020;
	private static int sceneFlag;

	public static int curLevelID; // brief info of current level
	public static int stsCounter;
	private static short actorCount;

	public static int[] sceneOffset;
	public static byte[] classFlags;

	public static byte[] classDataType;

	public static int systemFlag;

	public static short systemFaceAniID;
	public static SceneObject objCameraFollowedBy;

	private static int oldFollowFlag;

	public static short actorClassCount;
	public static short[][] actorBaseInfo;
	public static short animationCount;
	public static short aniMLGCount;
	public static short mapMLGCount;
	public static short dialogHeadAniID; // dialog head sprite

	public static short equipIconAniID; // equipIcon ani ID
	public static short effectAniID;
	public static short[] classAnimationIDs;

	public static short[] classAIIDs;

	public static byte[] classDefaultZs;

	public static int trailerShowStrID;

	public static int oldLevelID;

	public static int cameraFollowFlag; // control how camera response

	public static long FPS_RATE = dConfig.FPS_RATE;
	public static long FPS_RATE_TRAILER = dConfig.FPS_RATE;

	public static ISceneObjectFactory factory;

	public static void registerSceneObjectFactory(ISceneObjectFactory factory) {
		SceneManager.factory = factory;
	}

	public static final synchronized void enterScene(String sceneName) {
		if (factory == null)
			throw new RuntimeException(
					"factory is null, you didn't call SceneObjectFactory.setFactory");
		// Opens <sceneName>.sc. Parse and initialize errors are only printed: a failed parse keeps
		// the previous current_scene, and a failed initialize leaves the new scene current. The
		// stream is closed either way.
		InputStream is = Utils.read(sceneName + ".sc",
				Utils.FILE_TYPE_SCENE).read();
		try {
			current_scene = EditorLoader.readSceneData(new ReadBinStream(is));
			current_scene.initialize();
		} catch (Exception e) {
			e.printStackTrace();
		}
		StreamUtils.closeQuietly(is);
	}

	public static final synchronized void leaveScene() {
		// Needs a current scene, because dispose is called on it directly; calling this twice or
		// before enterScene throws NullPointerException.
		current_scene.dispose();
		current_scene = null;
	}

	public static final Scene currentScene() {
		// Only logs when no scene is current and still returns null, so callers must handle null.
		if (current_scene == null)
			Gdx.app.error(
					"SceneManager",
					"Fatal: current scene is null, Did you fetch it in the wrong time? eg. you didn't call enterScene before, or you "
							+ "fetch current scene between leaveScene and enterScene");
		return current_scene;
	}

	// seting cameraFollowBy Actor
	public static void setCameraFollowBy(SceneObject obj, int flags) {
		objCameraFollowedBy = obj;
		// A flag of 0 would turn off every axis, so it falls back to CFF_XY, which has all four
		// direction bits set.
		if (flags == 0) {
			if (dDebug.showDebugInfo) {
				System.out
						.println(">>WARNNING: setCameraFollowBy(), flags=0 maybe invalid!"
								+ "the flag will be set default!");
			}
			cameraFollowFlag = CFF_XY;
		} else {
			cameraFollowFlag = flags;
		}
	}

	/* Judge if bit flag is armed of cameraFollowFlag */
	public static boolean checkFollowFlag(int bit) {
		// True if any of the given bits is set; for example, checkFollowFlag(CFF_XY) is true when
		// only CFF_X_PLUS is on.
		return ((cameraFollowFlag & (bit)) != 0);
	}

	public static void setFollowFlag(int bit) {
		// Replaces the whole flag word with bit rather than OR-ing it in.
		cameraFollowFlag = bit;
	}

	public static void clearFollowFlag(int bit) {
		cameraFollowFlag &= ~bit;
	}

	public static final int CFF_X_MINUS = 0x00001;
	public static final int CFF_X_PLUS = 0x00002;
	public static final int CFF_Y_MINUS = 0x00004;
	public static final int CFF_Y_PLUS = 0x00008;

	/**
	 * Value 14: every direction bit except CFF_X_MINUS.
	 */
	public static final int CFF_XPLUS_Y = CFF_X_PLUS | CFF_Y_PLUS | CFF_Y_MINUS;

	/**
	 * Value 15, all four direction bits.
	 */
	public static final int CFF_XY = CFF_X_MINUS | CFF_X_PLUS | CFF_Y_MINUS
			| CFF_Y_PLUS;

	public static short CombineShort(byte high, byte low) {
		// Masking low with 0xff keeps its sign bits from overwriting high. With high 0x01 and low
		// (byte)0xFF the result is 0x01FF = 511; without the mask it would be -1.
		return (short) (((high << 8) | (low & 0xff)));
	}

	private static void initTrailerRun() {

	}

	private static void exitTrailerRun() {

	}

	private static void doTrailerRun() {

	}

	public static void saveFLInfo() {
		// There is one save slot, so a second saveFLInfo before recoverFLInfo overwrites the first
		// saved flag.
		oldFollowFlag = cameraFollowFlag;

		setFollowFlag(CFF_XY);
	}

	public static void recoverFLInfo() {
		setFollowFlag(oldFollowFlag);
	}

	private static int oldLockFlag;
	private static short oldLockBox[] = new short[4];
	private static short oldCurLockBox[] = new short[4];

	public static void updateLogic() {
		// Does nothing between leaveScene and enterScene.
		if (current_scene != null) {
			current_scene.updateLogic();
		}
	}
	
	public interface ISceneObjectFactory {
		public SceneObject createObject(SceneObject object);
	}
}
