/*
 * Follows a first start through unzipping. The flag is up at launch, the first frames load the
 * progress texture, the data files appear only once the background thread ends, the zip copy is
 * removed, and the next frame drops the texture. A second first-run Game then finds the data and
 * skips unzipping.
 */
package com.calnomex.freekick;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnZipTest {

	@Test
	public void firstStartUnzipsGameData() throws Exception {
		Game game = new Game(new Intent(), true);
		File data = new File(Environment.getExternalStorageDirectory(), "game/freekick/data");
		assertTrue(GL2Render.gbUnZipping);
		game.frame();
		game.frame();
		assertNotNull(GL2Render.gTexture);
		// Two frames in, extraction has not run yet.
		assertFalse(new File(data, "config.txt").exists());
		game.frame();
		Game.waitFor(() -> !GL2Render.gbUnZipping);
		assertFalse(GL2Render.gbUnZipping);
		assertTrue(new File(data, "config.txt").isFile());
		assertTrue(new File(data, "levels/level1.txt").isFile());
		assertFalse(new File(data.getParentFile(), "data.zip").exists());
		game.frame();
		assertNull(GL2Render.gTexture);

		// The data folder now exists, so even a first-run Game does not unzip again.
		new Game(new Intent(), true);
		assertFalse(GL2Render.gbUnZipping);
	}
}
