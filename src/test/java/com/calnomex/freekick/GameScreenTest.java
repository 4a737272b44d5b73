/*
 * Checks the game screen end to end through Game under Robolectric. It covers touch reaching the
 * native side, back finishing only on a later frame, free gems handed over once after the update
 * timer, and the crash dialog that quits. Each test builds a fresh Game, which resets the statics
 * the screen shares.
 */
package com.calnomex.freekick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;

import com.calnomex.freekick.play.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	@Test
	public void touchReachesNativeAndBackExits() {
		Game game = new Game(new Intent());
		// A touch-down at (10, 20) goes through dispatchTouchEvent to onTouchEvent.
		game.activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		// The native stand-in answers a touch-down with the click sound.
		int[] cmds = new int[32];
		JNIWrapper.ProcessSound(cmds);
		assertArrayEquals(new int[] { 1, 1 }, new int[] { cmds[0], cmds[1] });

		game.frame();
		assertFalse(game.activity.isFinishing());
		// Back alone does not finish; the exit takes effect on the following frame.
		game.activity.onBackPressed();
		game.frame();
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void freeGemsAreSentOnceAfterUpdateCheck() throws Exception {
		Game game = new Game(new Intent().putExtra("GEMS", 300));
		game.frame();
		// Pushing the timer more than 5000 ms into the past makes the next frame due for the
		// update check. The gems still wait after that frame and go out on the one after.
		ReflectionHelpers.setField(game.renderer, "mlTimerToCheckUpdate", System.currentTimeMillis() - 5001);
		game.frame();
		assertEquals(300, FreeKickActivity.gnFreeGemsCount);
		game.frame();
		Game.idle();
		assertEquals(0, FreeKickActivity.gnFreeGemsCount);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The dialog message carries the 300 gems.
		assertEquals("成功获得300个宝石!", shadowOf(dialog).getMessage().toString());

		// After the reset a further frame must raise no dialog, so the gems go out only once.
		ShadowAlertDialog.reset();
		game.frame();
		Game.idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void crashInGameThreadShowsDialogThatQuits() throws Exception {
		Game game = new Game(new Intent());
		// A plain background thread that throws reaches the default handler installed in onCreate.
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("game thread died");
		});
		thread.start();
		thread.join();
		Game.idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.activity.getString(R.string.msg_crash_info), shadowOf(dialog).getTitle().toString());
		// The crash dialog's positive button finishes the game screen.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(game.activity.isFinishing());
	}
}
