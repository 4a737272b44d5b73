package com.calnomex.audio;

import android.media.SoundPool;

/**
 * A sound effect loaded on AndroidAudio's SoundPool. It counts as playing from its last play
 * until it is stopped.
 */
public class AndroidSound {
	private final SoundPool mSoundPool;
	private final int mSoundID;
	private int mStreamID = 0;
	private boolean mbPlaying = false;

	AndroidSound(SoundPool soundPool, int soundID) {
		mSoundPool = soundPool;
		mSoundID = soundID;
	}

	public void play(float volume) {
		play(volume, 0);
	}

	/**
	 * A loop of -1 repeats forever.
	 */
	public synchronized void play(float volume, int loop) {
		mStreamID = mSoundPool.play(mSoundID, volume, volume, 1, loop, 1);
		mbPlaying = true;
	}

	public synchronized boolean isPlaying() {
		return mbPlaying;
	}

	public synchronized void stop() {
		mSoundPool.stop(mStreamID);
		mbPlaying = false;
	}
}
