/*
 * Keeps one shared registry of every sound effect and music track the game loads. newSound and
 * newMusic each load from an asset descriptor, close it and record the result, while pause, resume
 * and stopAll act on everything recorded. Sounds share one SoundPool, and each music track owns a
 * MediaPlayer that is prepared before it is returned. pause remembers only the tracks that were
 * playing, so resume restarts just those; stopAll forgets them, so a later resume restarts no
 * music. Every method apart from the private close helper is synchronized on the one instance.
 */
package com.calnomex.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes sounds on one SoundPool and music on MediaPlayers, and pauses, resumes or stops them all.
 */
public class AndroidAudio {
	private static AndroidAudio instance = null;

	/**
	 * At most 16 sounds play at once, all on the music stream type.
	 */
	private final SoundPool mSoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
	private final List<AndroidSound> mSounds = new ArrayList<AndroidSound>();
	private final List<AndroidMusic> mMusics = new ArrayList<AndroidMusic>();
	/**
	 * Holds only tracks that were playing at pause time. A second pause adds nothing, because
	 * those tracks no longer play.
	 */
	private final List<AndroidMusic> mPausedMusics = new ArrayList<AndroidMusic>();

	public static synchronized AndroidAudio GetInstance() {
		if (instance == null)
			instance = new AndroidAudio();
		return instance;
	}

	/**
	 * Null for a file that could not be opened.
	 */
	public synchronized AndroidSound newSound(AssetFileDescriptor fd) {
		if (fd == null)
			return null;
		// load returns the sample id at once and loading goes on inside the pool, so the
		// descriptor can be closed right after.
		AndroidSound sound = new AndroidSound(mSoundPool, mSoundPool.load(fd, 1));
		close(fd);
		mSounds.add(sound);
		return sound;
	}

	public synchronized AndroidMusic newMusic(AssetFileDescriptor fd) {
		if (fd == null)
			return null;
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			// prepare blocks until the track is ready. Any failure releases the player and returns
			// null, and the finally block closes the descriptor on both paths.
			player.prepare();
		} catch (Exception e) {
			Log.e("AndroidAudio", "cannot load music", e);
			player.release();
			return null;
		} finally {
			close(fd);
		}
		AndroidMusic music = new AndroidMusic(player);
		mMusics.add(music);
		return music;
	}

	/**
	 * SoundPool and MediaPlayer keep their own copy of the descriptor, so it closes once loaded.
	 */
	private static void close(AssetFileDescriptor fd) {
		try {
			fd.close();
		} catch (IOException e) {
			Log.e("AndroidAudio", "cannot close sound file", e);
		}
	}

	public synchronized void pause() {
		mSoundPool.autoPause();
		for (AndroidMusic music : mMusics) {
			if (music.isPlaying()) {
				music.mPlayer.pause();
				mPausedMusics.add(music);
			}
		}
	}

	public synchronized void resume() {
		mSoundPool.autoResume();
		for (AndroidMusic music : mPausedMusics)
			music.play();
		mPausedMusics.clear();
	}

	public synchronized void stopAll() {
		for (AndroidSound sound : mSounds)
			sound.stop();
		for (AndroidMusic music : mMusics)
			music.stop();
		mPausedMusics.clear();
	}
}
