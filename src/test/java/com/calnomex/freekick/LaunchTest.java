/*
 * Covers the launch from DummyApp. With a card mounted it passes the GEMS extra on, finishes
 * itself and starts the game screen; without a card it shows an error dialog whose OK finishes it
 * and starts nothing.
 */
package com.calnomex.freekick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.calnomex.freekick.play.DummyApp;
import com.calnomex.freekick.play.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void mountedCardStartsGameWithGems() {
		Game game = new Game(new Intent().putExtra("GEMS", 300));
		// The gems are only waiting here, because no frame has run to hand them over.
		assertEquals(300, FreeKickActivity.gnFreeGemsCount);
		assertTrue(game.dummy.isFinishing());
		assertSame(game.activity, FreeKickActivity.instance);
	}

	@Test
	public void noCardShowsErrorWhoseOkFinishes() {
		// Set before DummyApp is built, so its launch sees no card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		DummyApp app = Robolectric.buildActivity(DummyApp.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.msg_error_title), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.toast_no_sdcard), shadowOf(dialog).getMessage().toString());
		// The dialog stays open until its button is pressed.
		assertFalse(app.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(app.isFinishing());
		// OK finishes DummyApp without starting the game.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
