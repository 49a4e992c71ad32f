/*
 * Plays short sounds and one music track at a time through libGDX, keeping loaded `Sound` and
 * `Music` objects in maps keyed by the name they were loaded under. On/off switches and volumes
 * are static settings, written to LocalDB on every change. `initialize` should run first so those
 * settings are filled in. Sounds must be loaded before they play, while `playMusic` loads a
 * missing track itself. `currentMusic` and `musicName` track the active track for the pause,
 * resume, stop, volume and dispose calls.
 */
package com.zalrovex.lib.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public class SoundManager {
	/**
	 * Name given to the last successful `playMusic`; cleared by `stopMusic` and by disposing the
	 * current track so the same name can start again.
	 */
	static String musicName;
	static Music currentMusic;
	public static boolean soundOn, musicOn;
	public static float soundVolume, musicVolume;
	/**
	 * Keys are the file names under the internal snd/ folder; the numbers are only initial
	 * capacities, and loading a name again replaces its entry.
	 */
	static ObjectMap<String, Sound> soundPool = new ObjectMap<String, Sound>(5);
	static ObjectMap<String, Music> musicPool = new ObjectMap<String, Music>(3);

	public static void initialize() {
		// Only the "sound" key is checked. The else branch writes all four keys through the
		// setters, so a first run stores sound and music on at volume 1.
		if (LocalDB.isExistBoolean("sound")) {
			soundOn = LocalDB.getBoolean("sound");
			musicOn = LocalDB.getBoolean("music");
			soundVolume = LocalDB.getFloat("sv");
			musicVolume = LocalDB.getFloat("mv");
		} else {
			setSoundOn(true);
			setMusicOn(true);
			setSoundVolume(1f);
			setMusicVolume(1f);
		}
	}

	public static void loadSounds(String... sounds) {
		for (String sound : sounds) {
			soundPool.put(sound, Gdx.audio.newSound(Utils.read(sound, Utils.FILE_TYPE_SOUND)));
		}
	}

	public static void playSound(String sound, boolean looping) {
		// While sound is off, calls are dropped rather than queued; an unloaded name only logs an
		// error.
		if (soundOn) {
			Sound snd = soundPool.get(sound);
			if (snd == null) {
				Gdx.app.error("Sound", "Sound " + sound + " is not exists!!!");
			} else {
				if (looping) {
					snd.loop(soundVolume);
				} else {
					snd.play(soundVolume);
				}
			}

		}
	}

	public static void stopSound(String sound) {
		if (soundOn) {
			Sound snd = soundPool.get(sound);
			// `Sound.stop()` stops every playing instance of that sound, including loops.
			snd.stop();
		}
	}

	public static void loadMusics(String... musics) {
		for (String music : musics) {
			musicPool.put(music, Gdx.audio.newMusic(Utils.read(music, Utils.FILE_TYPE_SOUND)));
		}
	}

	public static void playMusic(String music, boolean looping) {
		if (musicOn) {
			// Asking for the track already recorded as current does nothing, even after
			// `pauseMusic`; use `resumeMusic` to continue it.
			if (!music.equals(musicName)) {
				// The previous track is only stopped and stays in the pool, so switching back
				// reuses it.
				if (currentMusic != null && currentMusic.isPlaying()) {
					currentMusic.stop();
				}
				currentMusic = musicPool.get(music);
				if (currentMusic == null) {
					// A name not yet in the pool is loaded on demand; the exception message is the
					// track name.
					loadMusics(music);
					currentMusic = musicPool.get(music);
					if (currentMusic == null) {
						throw new RuntimeException(music);
					}
				}
				currentMusic.setLooping(looping);
				currentMusic.setVolume(musicVolume);
				currentMusic.play();
				// Recorded only after `play()`, so a failed load leaves the old name in place.
				musicName = music;
			}
		}
	}

	public static void pauseMusic() {
		if (musicOn) {
			if (currentMusic != null) {
				currentMusic.pause();
			}
		}
	}

	public static void stopMusic() {
		if (musicOn) {
			if (currentMusic != null) {
				currentMusic.stop();
				musicName = null;
			}
		}
	}
	
	public static void resumeMusic(){
		if (musicOn) {
			if (currentMusic != null) {
				// Continues a paused track from where it stopped; after `stop()` it starts from
				// the beginning.
				currentMusic.play();
			}
		}	
	}

	public static void setMusicOn(boolean on) {
		musicOn = on;
		if (on) {
			// Turning music back on restarts the kept track. Turning it off stops rather than
			// pauses, so the track then begins from the start.
			if (currentMusic != null && !currentMusic.isPlaying()) {
				currentMusic.play();
			}
		} else {
			if (currentMusic != null && currentMusic.isPlaying()) {
				currentMusic.stop();
			}
		}
		LocalDB.setBoolean("music", musicOn);
	}

	public static void setSoundOn(boolean on) {
		soundOn = on;
		LocalDB.setBoolean("sound", soundOn);
	}

	public static void dispose(){
		// Entries stay in both maps, and `currentMusic` keeps its reference after disposal.
		for (Sound snd : soundPool.values()) {
			snd.stop();
			snd.dispose();
		}
		for (Music mc : musicPool.values()) {
			mc.stop();
			mc.dispose();
		}
	}
	
	public static void disposeSound(String... sounds) {
		for (String snd : sounds) {
			Sound sound = soundPool.remove(snd);
			if (sound != null) {
				sound.stop();
				sound.dispose();
			}
		}
	}

	public static void disposeMusic(String... musics) {
		// With no names given, only the current track is stopped and disposed; it stays in the
		// pool and in `currentMusic`.
		if(musics.length == 0){
			currentMusic.stop();
			currentMusic.dispose();
		}else{
			for (String mc : musics) {
				// Unknown names return null from `remove` and are skipped.
				Music music = musicPool.remove(mc);
				if (music != null) {
					// Clearing these keeps later pause, resume and volume calls away from a
					// disposed track, and lets playMusic load the track again.
					if (music.equals(currentMusic)) {
						currentMusic = null;
						musicName = null;
					}
					music.stop();
					music.dispose();
				}
			}	
		}

	}

	public static void setSoundVolume(float volume) {
		// Used only by later `playSound` calls; sound instances already playing keep their volume.
		soundVolume = volume;
		LocalDB.setFloat("sv", soundVolume);
	}
	
	public static void setMusicVolume(float volume){
		musicVolume = volume;
		if(currentMusic != null){
			// Other pooled tracks get the new volume when `playMusic` next starts them.
			currentMusic.setVolume(volume);
		}
		LocalDB.setFloat("mv", musicVolume);
	}
}
