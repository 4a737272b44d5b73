/*
 * Runs the whole game once from a first start under Robolectric. Each change is printed as a line
 * tagged with the frame count: unzip progress, the update request, each new dialog, then the click
 * sound after a touch and the finish after back. It asserts nothing.
 */
package com.calnomex.freekick;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;

import com.calnomex.audio.AndroidAudio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start, not a test: launches DummyApp under Robolectric as Android's launcher would, drives
 * frames as the GL thread would for 7 s, then a touch and back, printing what happens.
 * mvn -B test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false [-Dgems=300]
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	/**
	 * Counts the frames driven so far; say prefixes every printed line with it.
	 */
	private int frame = 0;

	private void say(String what) {
		System.out.println("[frame " + frame + "] " + what);
	}

	@Test
	public void start() throws Exception {
		// -Dgems=N passes N free gems through the GEMS extra; 0 or no property sends none.
		int gems = Integer.getInteger("gems", 0);
		// true leaves the data folder uncreated, so the run begins by unzipping.
		Game game = new Game(gems > 0 ? new Intent().putExtra("GEMS", gems) : new Intent(), true);
		say("DummyApp finishing: " + game.dummy.isFinishing() + ", game screen up, free gems waiting: "
				+ FreeKickActivity.gnFreeGemsCount + ", unzipping: " + GL2Render.gbUnZipping);
		String unzip = "";
		boolean checked = false;
		AlertDialog shown = null;
		// One frame every 100 ms for 7 s, about 70 frames.
		for (long end = System.currentTimeMillis() + 7000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			frame++;
			game.frame();
			Game.idle();
			String now = GL2Render.gbUnZipping ? "unzip progress " + GL2Render.gnUnZipProgess + " + sub " + GL2Render.gnUnZipSubProgess + "%" : "unzip over";
			// Prints only changes, and skips a first state that is already unzip over.
			if (!now.equals(unzip) && !(unzip.isEmpty() && now.equals("unzip over")))
				say(unzip = now);
			// The assignment inside the condition latches checked, so the line prints once, when
			// the renderer's flag first turns on.
			if (!checked && (checked = ReflectionHelpers.getField(game.renderer, "mbUpdateChecked")))
				say("update check sent to " + game.activity.getString(com.calnomex.freekick.play.R.string.update_url));
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			// Prints each new dialog once, by remembering the last one shown.
			if (dialog != null && dialog != shown)
				say("dialog shown: " + shadowOf(shown = dialog).getMessage());
		}
		// Stops every sound so the isPlaying below reflects the new touch only.
		AndroidAudio.GetInstance().stopAll();
		// Touches the centre of the 800 by 480 surface that Game set up.
		game.activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 240, 0));
		frame++;
		game.frame();
		Game.waitFor(() -> GameAudioManager.GetAndroidSound(1).isPlaying());
		say("touch down, sound played: " + GameAudioManager.GetAndroidSound(1).isPlaying() + " (" + GameAudioManager.gpsSoundPath[1] + ")");
		game.activity.onBackPressed();
		frame++;
		game.frame();
		say("back pressed, native frame asked to exit; game finishing: " + game.activity.isFinishing());
	}
}
