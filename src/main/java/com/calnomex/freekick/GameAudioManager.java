/*
 * Loads sound effects from internal asset paths, keeps one player object per sound ID, and plays,
 * stops or changes the volume of them by that ID. PreLoad fills the path-keyed caches and the
 * ID-indexed status arrays, then starts the AudioBridge thread, whose Process calls back into
 * these static methods. PlaySound and PlayMusic load an empty slot on first use. Volumes are
 * percentages scaled by 0.01.
 */
package com.calnomex.freekick;

import com.calnomex.audio.AndroidAudio;
import com.calnomex.audio.AndroidFiles;
import com.calnomex.audio.AndroidMusic;
import com.calnomex.audio.AndroidSound;
import com.calnomex.audio.AudioBridge;

import java.util.HashMap;

public class GameAudioManager {
	/**
	 * These caches are keyed by path. A path listed twice, such as game_lose.ogg at IDs 13 and 14,
	 * is loaded once, and both IDs share the same object.
	 */
	private static HashMap<String, AndroidSound> gHashMapSound = new HashMap<String, AndroidSound>();
	private static HashMap<String, AndroidMusic> gHashMapMusic = new HashMap<String, AndroidMusic>();
	//音效ID
	
	enum ESoundConst {

		/**
		 * Ordinals 0 to 20 match the indexes of gpsSoundPath, and the ordinal of eSOUND_COUNT, 21,
		 * equals knMaxSoundEffects.
		 */
		eSOUND_UI_ERROR,
		eSOUND_UI_CLICK,
		eSOUND_UI_CLICK_LITE,
		eSOUND_UI_PICK_ITEM,
		eSOUND_UI_DROP_ITEM, 
		eSOUND_UI_SPEND_MONEY,
		eSOUND_KICK_BALL,
		eSOUND_HIT_GATE,
		eSOUND_HIT_HUMAN,
		eSOUND_HIT_GROUND,
		eSOUND_HIT_NET,
		eSOUND_WHISTLE_START,
		eSOUND_CHEERS_VICTORY,				// 胜利和欢呼
		eSOUND_CHEERS_LOSE,
		eSOUND_MUSIC_BG,
		eSOUND_BOMB,
		eSOUND_ZOMBIE_MODE_START,
		eSOUND_ZOMBIE_LAUGH,
		eSOUND_ZOMBIE_BREATH,
		eSOUND_PLAYER_HURT,
		eSOUND_PLAYER_DIE,
		eSOUND_COUNT,						// 声音的最大数量
		eSOUND_PAUSE_ALL,					// 暂停所有声音（包括音乐）
		eSOUND_RESUME_ALL,					// 恢复所有声音（包括音乐）
		eSOUND_STOP_ALL,					// 停止所有声音（包括音乐）
	};

	public static final String[] gpsSoundPath = {
		"sound/ui_error.ogg",
		"sound/ui_click.ogg",
		"sound/ui_click_lite.ogg",
		"sound/ui_pick_item.ogg",
		"sound/ui_drop_item.ogg", 
		"sound/009_spend_money.ogg",
		"sound/kick_ball.ogg",
		"sound/hit_gate.ogg",
		"sound/hit_wall.ogg",
		"sound/hit_ground.ogg",
		"sound/hit_net.ogg",
		"sound/whistle_start.ogg",
		"sound/cheers_1.ogg",
		"sound/game_lose.ogg",
		"sound/game_lose.ogg",
		"sound/bomb.ogg",
		"sound/zombie_mode_start.ogg",
		"sound/zombie_laugh.ogg",
		"sound/zombie_mode_breath.ogg",
		"sound/zombie_mode_hurt.ogg",
		"sound/zombie_mode_failed.ogg",
	};
	
	public static final String[] gpsMusicPath = {
		
	};
	
	final public static int knMaxSoundEffects = gpsSoundPath.length;
	final public static int knMaxMusicEffects = gpsMusicPath.length;
	
	// 声音状态
	public static final AndroidSound[] gpSoundStatus = new AndroidSound[knMaxSoundEffects];
	// 音乐状态
	public static final AndroidMusic[] gpMusicStatus = new AndroidMusic[knMaxMusicEffects];
	
	public static void PreLoad() {
		gHashMapSound.clear();
		gHashMapMusic.clear();
		
		for (int i = 0; i < knMaxSoundEffects; i++) {
			String key = gpsSoundPath[i];
			if (gHashMapSound.containsKey(key) == false) {
				AndroidSound as = AndroidAudio.GetInstance()
						.newSound(AndroidFiles.GetInstance()
								.getFileHandle(key, AndroidFiles.FileType.Internal));
				gHashMapSound.put(key, as);
			}
		}
		for (int i = 0; i < knMaxSoundEffects; i++) {
			Set(i, gHashMapSound.get(gpsSoundPath[i]));
		}
		
		// Plays ID 2 once at volume 1, which is 0.01 after scaling, right after the sound slots
		// are filled.
		PlaySound(2, 1, 0);
		
		// With gpsMusicPath empty, knMaxMusicEffects is 0 and both music loops run zero times.
		for (int i = 0; i < knMaxMusicEffects; i++) {
			String key = gpsMusicPath[i];
			if (gHashMapMusic.containsKey(key) == false) {
				AndroidMusic as = AndroidAudio.GetInstance()
						.newMusic(AndroidFiles.GetInstance()
								.getFileHandle(key, AndroidFiles.FileType.Internal));
				gHashMapMusic.put(key, as);
			}
		}
		for (int i = 0; i < knMaxMusicEffects; i++) {
			Set(i, gHashMapMusic.get(gpsMusicPath[i]));
		}
		
		// Each call starts another bridge thread.
		new Thread(new AudioBridge()).start();
	}

	/**
	 * A null argument leaves the existing slot unchanged. An ID outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void Set(int id, AndroidSound s) {
		if (s != null)
			gpSoundStatus[id] = s;
	}

	public static void Set(int id, AndroidMusic s) {
		if (s != null)
			gpMusicStatus[id] = s;
	}
	
	/**
	 * Returns null both for out-of-range IDs and for slots that were never filled.
	 */
	public static AndroidSound GetAndroidSound(int id) {
		if (id >= knMaxSoundEffects || id < 0)
			return null;
		
		return gpSoundStatus[id];
	}

	public static AndroidMusic GetAndroidMusic(int id) {
		if (id >= knMaxMusicEffects || id < 0)
			return null;
		
		return gpMusicStatus[id];
	}
	
	//是否为具有状态可控的声音
	public static boolean IsValidSound(int id) {
		return GetAndroidSound(id) != null;
	}

	public static boolean IsValidMusic(int id) {
		return GetAndroidMusic(id) != null;
	}
	
	/**
	 * Maps an ID past the sound range onto a music index. For example, 22 maps to 1 when at least
	 * two music tracks exist; any other ID yields -1.
	 */
	private static int getMusicID(int id) {
		int music_id = -1;
		
		if (id >= knMaxSoundEffects && id - knMaxSoundEffects < knMaxMusicEffects) {
			music_id = id - knMaxSoundEffects;
		}
		return music_id;
	}
	
	public static void PlayMusic(int id, int volume, int loopcount) {
		if (IsValidMusic(id) == false) {
			AndroidMusic cs = AndroidAudio.GetInstance().newMusic(
					AndroidFiles.GetInstance().getFileHandle(gpsMusicPath[id], AndroidFiles.FileType.Internal));
			Set(id, cs);
		}
		AndroidMusic s = GetAndroidMusic(id);
		if (s != null) {
			// Only a loop count above 1 turns looping on, so the value 2 passed by AudioBridge
			// sets looping.
			s.setLooping(loopcount > 1);
			s.setVolume(volume * 0.01f);
			s.play();
		}
	}
	
	public static void PlaySound(int id, int volume, int loopcount) {
		getMusicID(id);
		if (IsValidSound(id) == false) {

			AndroidSound cs = AndroidAudio.GetInstance().newSound(
					AndroidFiles.GetInstance().getFileHandle(gpsSoundPath[id], AndroidFiles.FileType.Internal));
			Set(id, cs);
		}
		
		AndroidSound s = GetAndroidSound(id);
		if (s != null) {
			// Loop count 2 passes -1 as the second play argument. A count of 1, and every other
			// value, uses the single-argument play.
			if (loopcount == 2) {
				s.play(volume * 0.01f, -1);
			} else if (loopcount == 1) {
				s.play(volume * 0.01f);
			} else {
				s.play(volume * 0.01f);
			}
		}
	}
	
	/**
	 * Only music slots are adjusted; an ID with no music slot does nothing.
	 */
	public static void ChangeVolumn(int id, int volumn) {
		if (IsValidMusic(id)) {
			AndroidMusic s = GetAndroidMusic(id);
			s.setVolume(volumn * 0.01f);
		}
	}
	
	/**
	 * The same ID is checked in both tables, and each object is stopped only while isPlaying
	 * reports true.
	 */
	public static void StopSound(int id) {
		if (IsValidSound(id)) {
			AndroidSound s = GetAndroidSound(id);
			if (s != null && s.isPlaying()) {
				s.stop();
			}
		}
		if (IsValidMusic(id)) {
			AndroidMusic s = GetAndroidMusic(id);
			if (s != null && s.isPlaying()) {
				s.stop();
			}
		}
	}
	
}
