package com.calnomex.audio;

import android.content.res.AssetFileDescriptor;
import android.util.Log;

import com.calnomex.freekick.FreeKickActivity;

import java.io.IOException;

/**
 * Opens the game's sound files; Internal files are the app's assets.
 */
public class AndroidFiles {
	public enum FileType {
		Internal
	}

	private static AndroidFiles instance = null;

	public static synchronized AndroidFiles GetInstance() {
		if (instance == null)
			instance = new AndroidFiles();
		return instance;
	}

	/**
	 * Null when the file cannot be opened.
	 */
	public AssetFileDescriptor getFileHandle(String path, FileType type) {
		try {
			return FreeKickActivity.instance.getAssets().openFd(path);
		} catch (IOException e) {
			Log.e("AndroidFiles", "cannot open " + path, e);
			return null;
		}
	}
}
