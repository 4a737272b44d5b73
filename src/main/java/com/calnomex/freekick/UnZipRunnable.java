/*
 * Unpacks the game data on first start and runs as a Runnable. It tells native the unpacking
 * began, copies data.zip from the assets to the SD card, extracts every entry under the data
 * folder, deletes the copy, tells native it is over and lowers GL2Render.gbUnZipping. Progress
 * goes through two renderer statics: a main stage of 0 or 30 and a sub percentage within it. An
 * IOException skips the rest of the copy or extraction but still reaches the delete and the end
 * notices, so the flag drops even then.
 */
package com.calnomex.freekick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * First-run unpacking of the game data: copies the asset data.zip to the SD card (main progress
 * 0), extracts it into the data folder (main progress 30), then leaves unzip mode.
 */
public class UnZipRunnable implements Runnable {

	@Override
	public void run() {
		JNIWrapper.NotifyUnZipStart();
		String zipPath = FreeKickActivity.instance.getFullPathOnSDCard("/game/freekick/data.zip");
		String dataPath = FreeKickActivity.instance.getFullPathOnSDCard("/game/freekick/data");
		try {
			GL2Render.gnUnZipProgess = 0;
			GL2Render.gnUnZipSubProgess = 0;
			InputStream asset = FreeKickActivity.instance.getAssets().open("data.zip");
			// mkdirs covers a first run, when the game folder does not exist yet.
			new File(zipPath).getParentFile().mkdirs();
			// available() serves as the total for byte progress; copy closes both streams.
			copy(asset, new FileOutputStream(zipPath), asset.available());

			GL2Render.gnUnZipProgess = 30;
			GL2Render.gnUnZipSubProgess = 0;
			ZipFile zip = new ZipFile(zipPath);
			try {
				int done = 0;
				for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
					ZipEntry entry = entries.nextElement();
					File file = new File(dataPath, entry.getName());
					if (entry.isDirectory()) {
						file.mkdirs();
					} else {
						file.getParentFile().mkdirs();
						// A total of 0 turns off byte progress, so each entry's progress comes
						// from the entry count instead.
						copy(zip.getInputStream(entry), new FileOutputStream(file), 0);
					}
					done++;
					// Example: after 3 of 12 entries the sub progress is 3 * 100 / 12 = 25.
					GL2Render.gnUnZipSubProgess = done * 100 / zip.size();
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		new File(zipPath).delete();
		JNIWrapper.NotifyUnZipOver();
		GL2Render.gbUnZipping = false;
	}

	/**
	 * With a known total, the sub progress follows the share of bytes copied.
	 */
	private static void copy(InputStream in, OutputStream out, long total) throws IOException {
		byte[] buffer = new byte[8192];
		long copied = 0;
		int n;
		try {
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				copied += n;
				// Example: 4096 of 16384 bytes gives 409600 / 16384 = 25; long arithmetic keeps
				// copied * 100 from overflowing.
				if (total > 0)
					GL2Render.gnUnZipSubProgess = (int) (copied * 100 / total);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
