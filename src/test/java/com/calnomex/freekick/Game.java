package com.calnomex.freekick;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.calnomex.freekick.adlist.CalnomexGameNames;
import com.calnomex.freekick.play.DummyApp;

import java.io.File;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.NoOpGL10;

/**
 * The host's part: launches the game from DummyApp on a mounted SD card, as the launcher would,
 * and drives the renderer that FreeKickActivity set on its view, as the GL thread would.
 */
public class Game {
	public final DummyApp dummy;
	public final FreeKickActivity activity;
	public final GL2Render renderer;
	public final GL10 gl = NoOpGL10.create();

	public Game(Intent launch) {
		this(launch, false);
	}

	/**
	 * On a first run the SD card does not hold the game data yet.
	 */
	public Game(Intent launch, boolean firstRun) {
		// The game's statics outlive a single start in this process.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		if (!firstRun)
			new File(Environment.getExternalStorageDirectory(), "game/freekick/data").mkdirs();
		ReflectionHelpers.setStaticField(CalnomexGameNames.class, "kgsConfigFileFullPath", null);
		FreeKickActivity.gnFreeGemsCount = 0;
		GL2Render.gbUnZipping = false;
		GL2Render.gnUnZipCounter = 0;
		GL2Render.gTexture = null;
		GL2Render.gbShowUpdateDialog = false;
		GL2Render.gbShowDownloadHelper = false;

		dummy = Robolectric.buildActivity(DummyApp.class, launch).setup().get();
		Intent started = shadowOf(dummy).getNextStartedActivity();
		activity = Robolectric.buildActivity(FreeKickActivity.class, started).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		renderer = ReflectionHelpers.getField(content.getChildAt(0), "mRenderer");
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
	}

	public void frame() {
		renderer.onDrawFrame(gl);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the UI thread's queue until the condition holds, for at most 5 s.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}
}
