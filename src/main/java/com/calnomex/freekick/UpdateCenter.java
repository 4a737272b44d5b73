package com.calnomex.freekick;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calnomex.freekick.adlist.CalnomexGameNames;
import com.calnomex.freekick.play.R;

/**
 * Asks, on the UI thread, to open this game's store page: for a new version (gbDownloadUpdate)
 * or to download the game (the download helper).
 */
public class UpdateCenter implements Runnable {
	public static boolean gbDownloadUpdate = false;

	@Override
	public void run() {
		final FreeKickActivity activity = FreeKickActivity.instance;
		final int msg = gbDownloadUpdate ? R.string.msg_update_new_version : R.string.msg_download_helper;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
				.setMessage(msg)
				.setPositiveButton(R.string.msg_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.openGame(CalnomexGameNames.GAME_ULTIMATE_FREEKICK);
					}
				})
				.setNegativeButton(R.string.msg_cancel, null).show();
			}
		});
	}
}
