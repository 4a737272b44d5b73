package com.calnomex.audio;

import android.media.MediaPlayer;

/**
 * A piece of music on its own MediaPlayer; stop rewinds it so it can play again.
 */
public class AndroidMusic {
	final MediaPlayer mPlayer;

	AndroidMusic(MediaPlayer player) {
		mPlayer = player;
	}

	public void play() {
		mPlayer.start();
	}

	public void setLooping(boolean looping) {
		mPlayer.setLooping(looping);
	}

	public void setVolume(float volume) {
		mPlayer.setVolume(volume, volume);
	}

	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	public void stop() {
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
			mPlayer.seekTo(0);
		}
	}
}
