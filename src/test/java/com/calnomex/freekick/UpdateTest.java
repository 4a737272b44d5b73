/*
 * Checks the update dialogs against a local HTTP server from UpdateServer that answers with a
 * version code. A newer code raises the flag, the next frame shows the new-version dialog, and its
 * OK opens the game's store page. An equal code or a stopped server shows nothing, and the
 * download-helper flag shows its own dialog.
 */
package com.calnomex.freekick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.calnomex.freekick.play.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/**
	 * Runs one frame, then pumps the UI queue for up to 5 s until a dialog appears.
	 */
	private static AlertDialog frameShowsDialog(Game game) throws Exception {
		game.frame();
		Game.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newerVersionShowsDialogThatOpensStore() throws Exception {
		Game game = new Game(new Intent());
		HttpServer server = UpdateServer.start("2");
		try {
			game.activity.checkUpdateNeeded();
			// The check runs on its own thread, so the test waits for the flag before stopping the
			// server.
			Game.waitFor(() -> GL2Render.gbShowUpdateDialog);
		} finally {
			server.stop(0);
		}
		AlertDialog dialog = frameShowsDialog(game);
		assertEquals(game.activity.getString(R.string.msg_update_new_version), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertEquals("market://details?id=com.calnomex.freekick.play",
				shadowOf(game.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void sameVersionOrNoServerShowsNothing() throws Exception {
		Game game = new Game(new Intent());
		HttpServer server = UpdateServer.start("1");
		game.activity.checkUpdateNeeded();
		// There is no flag to wait for here, so each check gets a fixed second.
		Thread.sleep(1000);
		server.stop(0);
		// With the server stopped the request fails and is only logged.
		game.activity.checkUpdateNeeded();
		Thread.sleep(1000);
		game.frame();
		Game.idle();
		assertFalse(GL2Render.gbShowUpdateDialog);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void downloadHelperShowsItsDialog() throws Exception {
		Game game = new Game(new Intent());
		GL2Render.gbShowDownloadHelper = true;
		AlertDialog dialog = frameShowsDialog(game);
		assertEquals(game.activity.getString(R.string.msg_download_helper), shadowOf(dialog).getMessage().toString());
	}
}
