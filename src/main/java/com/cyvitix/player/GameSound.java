package com.cyvitix.player;

import android.os.Build;

import com.zalrovex.lib.tool.SoundManager;

/**
 * Sound effects need both canPlayMS and SoundManager.soundOn. They are always skipped on the one
 * device model checked through Build.MODEL. Music needs only musicOn and is started with looping
 * on.
 */
public class GameSound {

	/**
	 * Clearing this mutes every sound effect but leaves music alone; the music methods never read
	 * it.
	 */
	public static boolean canPlayMS = true;

	public static void gameCompleteSound() {
		if (Build.MODEL.equals("GT-I9100")) {
			// no sound effects on this device model
		} else {
			if (canPlayMS == true) {
				if (SoundManager.soundOn) {
					SoundManager.playSound("game_complete.mp3", false);
				}
			}
		}
	}

	public static void failedSound() {
		if (Build.MODEL.equals("GT-I9100")) {
			// no sound effects on this device model
		} else {
			if (canPlayMS == true) {
				if (SoundManager.soundOn) {
					SoundManager.playSound("game_failed.mp3", false);
				}
			}
		}
	}

	public static void mainSound() {
		if (SoundManager.musicOn) {
			SoundManager.playMusic("menu_main.ogg", true);
		}
	}

	public static void puzzleGameSound() {
		if (SoundManager.musicOn) {
			SoundManager.playMusic("puzzle1.ogg", true);
		}
	}

	public static void arcadeGameSound() {
		if (SoundManager.musicOn) {
			SoundManager.playMusic("arcade1.ogg", true);
		}
	}

	/**
	 * Does nothing, so button clicks make no sound.
	 */
	public static void buttonClick() {
	}

	/**
	 * Types 2 to 5 play combo_1 to combo_4, any type of 6 or more plays combo_5, and types below 2
	 * play nothing.
	 */
	public static void comboSound(int type) {
		if (Build.MODEL.equals("GT-I9100")) {
			// no sound effects on this device model
		} else {

			if (canPlayMS == true) {
				if (SoundManager.soundOn) {
					if (type == 2) {
						SoundManager.playSound("combo_1.mp3", false);
					}
					if (type == 3) {
						SoundManager.playSound("combo_2.mp3", false);
					}
					if (type == 4) {
						SoundManager.playSound("combo_3.mp3", false);
					}
					if (type == 5) {
						SoundManager.playSound("combo_4.mp3", false);
					}
					if (type >= 6) {
						SoundManager.playSound("combo_5.mp3", false);
					}
				}
			}
		}
	}

	public static void bubbleBurstSound() {
		if (Build.MODEL.equals("GT-I9100")) {
			// no sound effects on this device model
		} else {
			if (canPlayMS == true) {
				if (SoundManager.soundOn) {
					SoundManager.playSound("bubble_burst.mp3", false);
				}
			}
		}
	}

	public static void bubbleBurstCoinSound() {
		if (Build.MODEL.equals("GT-I9100")) {
			// no sound effects on this device model
		} else {
			if (canPlayMS == true) {
				if (SoundManager.soundOn) {
					SoundManager.playSound("bubble_burst_coin.mp3", false);
				}
			}
		}
	}

	public static void bubbleBurstLightning() {
		if (Build.MODEL.equals("GT-I9100")) {
			// no sound effects on this device model
		} else {
			if (canPlayMS == true) {
				if (SoundManager.soundOn) {
					SoundManager.playSound("bubble_burst_lightning.mp3", false);
				}
			}
		}
	}

	public static void bubbleBurstBomb() {
		if (Build.MODEL.equals("GT-I9100")) {
			// no sound effects on this device model
		} else {
			if (canPlayMS == true) {
				if (SoundManager.soundOn) {
					// This effect alone is an .ogg file; the other effects are .mp3.
					SoundManager.playSound("bubble_burst_bomb.ogg", false);
				}
			}
		}
	}

	public static void cannonShootSound() {
		if (Build.MODEL.equals("GT-I9100")) {
			// no sound effects on this device model
		} else {
			if (canPlayMS == true) {
				if (SoundManager.soundOn) {
					SoundManager.playSound("cannon_shoot.mp3", false);
				}
			}
		}
	}

	public static void bubbleBurstStone() {
		if (Build.MODEL.equals("GT-I9100")) {
			// no sound effects on this device model
		} else {
			if (canPlayMS == true) {
				if (SoundManager.soundOn) {
					SoundManager.playSound("bubble_burst_stone.mp3", false);
				}
			}
		}
	}

	public static void bubbleBurstWooden() {
		if (Build.MODEL.equals("GT-I9100")) {
			// no sound effects on this device model
		} else {
			if (canPlayMS == true) {
				if (SoundManager.soundOn) {
					SoundManager.playSound("bubble_burst_wooden.mp3", false);
				}
			}
		}
	}

}
