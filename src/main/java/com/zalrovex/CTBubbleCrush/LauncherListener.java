/*
 * Supplies the launcher callbacks, where quit, create and pause do nothing and load hands the full
 * list of sound and music files to SoundManager in one call.
 */
package com.zalrovex.CTBubbleCrush;

import com.zalrovex.lib.HualeLauncher;
import com.zalrovex.lib.tool.SoundManager;

public class LauncherListener implements HualeLauncher.ILauncherListener {

	@Override
	public void quit() {

	}

	@Override
	public void create() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void load() {
		// Passed whole to SoundManager.loadSounds, so a new audio asset needs its name added here;
		// the list mixes .mp3 and .ogg files.
		String[] filenames = new String[] { "game_complete.mp3",
				"bubble_burst_lightning.mp3", "bubble_burst_stone.mp3",
				"bubble_burst_wooden.mp3", "cannon_shoot.mp3",
				"cannon_shoot_bomb.mp3", "bubble_burst.mp3",
				"bubble_burst_coin.mp3", "combo_3.mp3", "combo_2.mp3",
				"combo_1.mp3", "combo_4.mp3", "combo_5.mp3", "game_failed.mp3",
				"menu_buttonclick.mp3", "menu_main.ogg", "puzzle1.ogg",
				"arcade1.ogg", "bubble_burst_bomb.ogg" };
		SoundManager.loadSounds(filenames);
	}

}
