/*
 * Exercises the offers list and CalnomexGameNames' record of rewarded games, stored as rd.cfg in
 * the data folder: an int count followed by that many package names. Each test starts a fresh
 * Game. open goes through showADList and builds ADListActivity from the intent it started, install
 * and removePackage change what the shadow package manager reports, and reload clears the cached
 * config path so Init reads the file again. Paid rewards show up in
 * FreeKickActivity.gnFreeGemsCount.
 */
package com.calnomex.freekick.adlist;

import static com.calnomex.freekick.adlist.CalnomexGameNames.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calnomex.freekick.FreeKickActivity;
import com.calnomex.freekick.Game;
import com.calnomex.freekick.play.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {
	private Game game;
	private File config;

	@Before
	public void start() {
		game = new Game(new Intent());
		// The file that holds the rewarded package names.
		config = new File(game.activity.getFullPathOnSDCard("/game/freekick/data/rd.cfg"));
	}

	private ADListActivity open() {
		game.activity.showADList();
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		// Builds the list from the intent that showADList started, as the system would.
		return Robolectric.buildActivity(ADListActivity.class, intent).setup().get();
	}

	private void install(int idx) {
		PackageInfo info = new PackageInfo();
		// Only the package name is needed for the game to count as installed.
		info.packageName = GetGamePackageName(idx);
		shadowOf(game.activity.getPackageManager()).installPackage(info);
	}

	private void reload() {
		// Clearing the cached path makes Init start over, as on a fresh launch.
		ReflectionHelpers.setStaticField(CalnomexGameNames.class, "kgsConfigFileFullPath", null);
		Init();
	}

	@Test
	public void installedGamePaysRewardOnce() throws Exception {
		install(GAME_THE_LAST_DEFENDER);
		ADListActivity list = open();
		// Button 1 belongs to an installed game not yet rewarded: it pays 5000 gems, closes the
		// list and records the package.
		list.findViewById(R.id.open_game_1).performClick();
		assertEquals(5000, FreeKickActivity.gnFreeGemsCount);
		assertTrue(list.isFinishing());
		// The file now holds a count of 1 and that one package name.
		try (DataInputStream in = new DataInputStream(new FileInputStream(config))) {
			assertEquals(1, in.readInt());
			assertEquals("com.dafeimobile.tldhden.ne", in.readUTF());
		}

		list = open();
		// A rewarded game has no button left; calling its handler directly gives the toast and no
		// gems.
		assertNull(list.findViewById(R.id.open_game_1));
		list.openGame1(null);
		assertEquals("Already got reward, please try other offers.", ShadowToast.getTextOfLatestToast());
		assertEquals(5000, FreeKickActivity.gnFreeGemsCount);
	}

	@Test
	public void missingGameOpensStorePage() {
		// Game 2 is not installed, so its button opens the store page and pays nothing.
		open().findViewById(R.id.open_game_2).performClick();
		Intent view = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.calnomex.piratehero.googleplay.en", view.getDataString());
		assertEquals(0, FreeKickActivity.gnFreeGemsCount);
	}

	@Test
	public void offerWallAndVideosReachAdNetworks() {
		ADListActivity list = open();
		ViewGroup entries = list.findViewById(R.id.scroll_linear_layout);
		String[] networks = { "Unity", "AdColony", "Vungle" };
		for (int i = 0; i < 3; i++) {
			// Children 3 to 5 are the video entries and leave the list open; child 2, the offer
			// wall, closes it.
			entries.getChildAt(3 + i).performClick();
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith(networks[i]));
		}
		assertFalse(list.isFinishing());
		entries.getChildAt(2).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Tapjoy offer wall"));
		assertTrue(list.isFinishing());
	}

	@Test
	public void backTouchOutsideAndForceCloseFinish() {
		ADListActivity list = open();
		list.findViewById(R.id.button_ui_back).performClick();
		assertTrue(list.isFinishing());
		list = open();
		// A touch-down at (5, 5) also closes the list.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(list.isFinishing());
		list = open();
		ADListActivity.ForceClose();
		assertTrue(list.isFinishing());
		list = open();
		// exitApp closes both the open list and the game screen.
		game.activity.exitApp();
		assertTrue(list.isFinishing());
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void rewardedSetRules() throws Exception {
		// A missing file is created holding a count of 0.
		assertEquals(4, config.length());

		// The set survives a reload; an uninstalled game is not installed, and rewarded once back.
		install(GAME_THE_LAST_DEFENDER);
		// Written to the file at once, so the reload reads it back.
		NotifyGameRewarded(GAME_THE_LAST_DEFENDER);
		reload();
		assertEquals(STATUS_REWAREDED, GetGameStatus(GAME_THE_LAST_DEFENDER));
		shadowOf(game.activity.getPackageManager()).removePackage(GetGamePackageName(GAME_THE_LAST_DEFENDER));
		// Status checks installation first, whatever the file says.
		assertEquals(STATUS_NOT_INSTALLED, GetGameStatus(GAME_THE_LAST_DEFENDER));
		install(GAME_THE_LAST_DEFENDER);
		assertEquals(STATUS_REWAREDED, GetGameStatus(GAME_THE_LAST_DEFENDER));

		// A truncated file keeps the names read before the break.
		install(GAME_PIRATE_HERO);
		// The count says 2 but only one name follows, so reading hits the end of the file after
		// the first.
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(config))) {
			out.writeInt(2);
			out.writeUTF(GetGamePackageName(GAME_PIRATE_HERO));
		}
		reload();
		assertEquals(STATUS_REWAREDED, GetGameStatus(GAME_PIRATE_HERO));
		// Missing from the rewritten file, so this game is installed but unrewarded again.
		assertEquals(STATUS_INSTALLED_NOT_REWARDED, GetGameStatus(GAME_THE_LAST_DEFENDER));
	}
}
