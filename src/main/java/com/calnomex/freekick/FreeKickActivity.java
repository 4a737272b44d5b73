/*
 * Hosts the game screen. A static block loads the native freekick library, and onCreate sets the
 * native read and write paths, raises the unzip flag on a first run, loads offers and sounds, and
 * installs a GLES 2 view driven by GL2Render. Touch and back go to the native side through
 * JNIWrapper; most of the other public methods are entry points for showing dialogs, toasts, store
 * pages, the ad list or ad videos. Shared state lives in statics: instance, for classes that need
 * the activity, and gnFreeGemsCount, which showInstallGameReward adds to. An uncaught exception on
 * any thread queues the crash dialog on the UI thread.
 */
package com.calnomex.freekick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.calnomex.audio.AudioBridge;
import com.calnomex.freekick.adlist.ADListActivity;
import com.calnomex.freekick.adlist.CalnomexGameNames;
import com.calnomex.freekick.play.R;
import com.calnomex.glview.GLSurfaceView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

import stubs.AdNetworks;

/**
 * The game screen: hosts the GL view that runs the native game, and serves the native side's
 * requests for dialogs, store pages, offers and updates.
 */
public class FreeKickActivity extends Activity {
	/**
	 * Set in onCreate and read by other classes (audio files, textures, unzipping, updates) to
	 * reach the current activity; a later onCreate replaces it.
	 */
	public static FreeKickActivity instance = null;
	/**
	 * Gems waiting to be handed to the native side; GL2Render sends them after the update check.
	 */
	public static int gnFreeGemsCount = 0;

	private GLSurfaceView mGLView;

	static {
		// Runs once when the class loads, before onCreate, so the native library is loaded before
		// the first JNIWrapper call.
		System.loadLibrary("freekick");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FreeKickActivity.instance = this;
		// Replaces the default handler for every thread in the process, so a crash on the GL or
		// audio thread also reaches the dialog. The trace is printed at once because the dialog
		// appears only when the UI thread gets to it.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				ex.printStackTrace();
				runOnUiThread(new CrashDialog());
			}
		});

		// Reading and writing use the same folder; the external storage root is passed to native
		// separately.
		String dataPath = getFullPathOnSDCard("/game/freekick/data");
		JNIWrapper.SetSDCardPath(getFullPathOnSDCard(""));
		JNIWrapper.NativeSetReadPath(dataPath);
		JNIWrapper.NativeSetWritePath(dataPath);
		// Checked before CalnomexGameNames.Init, which creates the folder.
		if (!new File(dataPath).exists()) {
			// Raising the flag puts the renderer into first-run unzip mode.
			GL2Render.gbUnZipping = true;
		}
		CalnomexGameNames.Init();
		GameAudioManager.PreLoad();

		mGLView = new GLSurfaceView(this);
		mGLView.setEGLContextClientVersion(2);
		mGLView.setRenderer(new GL2Render(this));
		setContentView(mGLView);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the action, the first pointer's truncated coordinates and the pointer count reach
		// native; the event is always reported as consumed.
		JNIWrapper.nativeOnTouch(event.getAction(), (int) event.getX(), (int) event.getY(), event.getPointerCount());
		return true;
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back does not finish the activity here; in the tests the
		// activity finishes only on the next frame.
		JNIWrapper.NativeOnBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The GL view pauses and resumes with the activity so its render thread stops and starts
		// with it.
		mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AudioBridge.gbRunning = false;
	}

	public static boolean checkSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static void DisplayAvaliableMem() {
		Log.d("FreeKick", "available memory: " + Runtime.getRuntime().freeMemory() / 1024 + " KB");
	}

	public String getFullPathOnSDCard(String path) {
		// Appends path to the external storage root, so an empty path gives the root itself.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + path;
	}

	public void exitApp() {
		ADListActivity.ForceClose();
		finish();
	}

	/**
	 * Reads the latest version code from update_url in the background; a newer one than this
	 * app's raises GL2Render.gbShowUpdateDialog.
	 */
	public void checkUpdateNeeded() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(getString(R.string.update_url));
					BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
					int latest;
					try {
						// Only the first line counts, trimmed. A missing line, a non-number or any
						// network failure ends in the catch and leaves the flag down; in the tests
						// an answer of 2 raises the flag and 1 does not.
						latest = Integer.parseInt(reader.readLine().trim());
					} finally {
						reader.close();
					}
					// Strictly greater, so an equal version code shows nothing.
					if (latest > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
						GL2Render.gbShowUpdateDialog = true;
					}
				} catch (Exception e) {
					Log.e("FreeKick", "update check failed", e);
				}
			}
		}).start();
	}

	public void showOnBtnDialog(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(FreeKickActivity.this).setMessage(msg)
						.setPositiveButton(R.string.msg_ok, null).show();
			}
		});
	}

	public void showToast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(FreeKickActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void showInstallGameReward(int amount) {
		// Adds rather than sets, so two rewards before the renderer hands them over add up.
		gnFreeGemsCount += amount;
	}

	public void openGame(int idx) {
		// idx is one of CalnomexGameNames' game indexes; its store URL goes to whatever handles
		// ACTION_VIEW.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CalnomexGameNames.GetGameMarketURL(idx))));
	}

	/**
	 * Called by the native side.
	 */
	public void showADList() {
		startActivity(new Intent(this, ADListActivity.class));
	}

	public void showOfferWallTapjoy() {
		// Each ad entry only passes a label to AdNetworks.show; in the tests it comes back as a
		// toast starting with that label.
		AdNetworks.show(this, "Tapjoy offer wall");
	}

	public void showUnityAD() {
		AdNetworks.show(this, "Unity Ads video");
	}

	public void showAdColonyVideo() {
		AdNetworks.show(this, "AdColony video");
	}

	public void playVungleVideo() {
		AdNetworks.show(this, "Vungle video");
	}
}
