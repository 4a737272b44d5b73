/*
 * Checks the path from native sound commands to AndroidSound. A touch-down plays the click on the
 * audio thread, and AudioBridge.Process follows its rules for stop-all, cleared slots and ids past
 * the sound table.
 */
package com.calnomex.freekick;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.MotionEvent;

import com.calnomex.audio.AndroidSound;
import com.calnomex.audio.AudioBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Test
	public void touchDownPlaysClickOnAudioThread() throws Exception {
		Game game = new Game(new Intent());
		AndroidSound click = GameAudioManager.GetAndroidSound(1);
		// Stopped first so that isPlaying reflects this touch and not an earlier play.
		click.stop();
		game.activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		game.frame();
		// The audio thread runs apart from the test, so polling waits until it has played the
		// click and cleared slot 0.
		Game.waitFor(() -> click.isPlaying() && AudioBridge.kpnSoundCmds[0] == 0);
		assertTrue(click.isPlaying());
		assertEquals(0, AudioBridge.kpnSoundCmds[0]);
	}

	@Test
	public void processRules() {
		new Game(new Intent());
		AndroidSound kick = GameAudioManager.GetAndroidSound(6);
		AndroidSound gate = GameAudioManager.GetAndroidSound(7);
		// Stop-all runs before the listed slots play.
		kick.play(1);
		gate.stop();
		// 10001 in slot 0 stops the kick that was playing, then slot 1 plays sound 7.
		AudioBridge.Process(new int[] { 10001, 7 });
		assertFalse(kick.isPlaying());
		assertTrue(gate.isPlaying());

		// Each slot read is cleared, later slots are left alone.
		int[] cmds = { 2, 8, 9, 10 };
		AudioBridge.Process(cmds);
		assertArrayEquals(new int[] { 0, 0, 0, 10 }, cmds);

		// An id past the sound table is dropped.
		int[] outside = { 1, GameAudioManager.knMaxSoundEffects };
		// knMaxSoundEffects is one past the last valid id, so it is cleared but not played.
		AudioBridge.Process(outside);
		assertArrayEquals(new int[] { 0, 0 }, outside);
	}
}
