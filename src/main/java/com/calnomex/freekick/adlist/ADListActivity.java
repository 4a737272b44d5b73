/*
 * Shows a screen of reward offers: two promoted games, an offer wall and three video ads, each
 * reached through click handlers that call methods on FreeKickActivity.instance. On every resume
 * it asks CalnomexGameNames for each promoted game's status and removes that game's entry once its
 * reward is recorded. A static reference to the live screen lets ForceClose finish it from
 * elsewhere, and onDestroy clears that reference.
 */
package com.calnomex.freekick.adlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnomex.freekick.FreeKickActivity;
import com.calnomex.freekick.play.R;

public class ADListActivity extends Activity {
	/**
	 * Set in onCreate and cleared by onDestroy or ForceClose; null whenever no screen is live.
	 */
	private static ADListActivity instance = null;
	
	private LinearLayout layout;
	private LinearLayout scroll_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ADListActivity.instance = this;
		
		setContentView(R.layout.choose_video);

		layout = findViewById(R.id.adlist_layout);
		scroll_layout = findViewById(R.id.scroll_linear_layout);

		ImageView buttonBack = findViewById(R.id.button_ui_back);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ADListActivity.this.finish();
			}
		});
	}
	
	/**
	 * Called from onResume, so a reward recorded while the user was away hides that entry on
	 * return. Exceptions are caught and printed, leaving the list as it was.
	 */
	private void checkGameRewardStatus() {
		try {
			int status_game_1 = CalnomexGameNames.GetGameStatus(CalnomexGameNames.GAME_THE_LAST_DEFENDER);
			if(status_game_1 == CalnomexGameNames.STATUS_REWAREDED) {
				removeViewFromLayout(R.id.open_game_1);
			}
			
			int status_game_2 = CalnomexGameNames.GetGameStatus(CalnomexGameNames.GAME_PIRATE_HERO);
			if(status_game_2 == CalnomexGameNames.STATUS_REWAREDED) {
				removeViewFromLayout(R.id.open_game_2);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(ADListActivity.instance != null) {
			ADListActivity.instance = null;
		}
	}
	
	/**
	 * Does nothing when no screen exists; nulling here and again in onDestroy is harmless because
	 * onDestroy checks for null first.
	 */
	public static void ForceClose() {
		if(ADListActivity.instance != null) {
			ADListActivity.instance.finish();
			ADListActivity.instance = null;
		}
	}
	
	/**
	 * An id that findViewById cannot find is skipped, so repeated calls for the same game on later
	 * resumes do nothing.
	 */
	private void removeViewFromLayout(int view_id) {
		View view = findViewById(view_id);
		if(view != null) {
			scroll_layout.removeView(view);
			scroll_layout.invalidate();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkGameRewardStatus();
	}

	/**
	 * Android calls this only for touches that no child view consumed, so tapping empty space
	 * closes the screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	public void openGame1(View v) {
		this.handleInstallGameRewardEvent(CalnomexGameNames.GAME_THE_LAST_DEFENDER);
		finish();
	}

	public void openGame2(View v) {
		this.handleInstallGameRewardEvent(CalnomexGameNames.GAME_PIRATE_HERO);
		finish();
	}

	/**
	 * Three cases from the stored status. Rewarded (2) shows a toast. Installed but not rewarded
	 * (1) records the reward first, so a second tap lands in the first case, then grants
	 * SELF_GAME_PROMOT_REWARD_AMOUNT (5000). Not installed (0) hands the index to openGame.
	 */
	private void handleInstallGameRewardEvent(final int game_idx) {
		final int status_game = CalnomexGameNames.GetGameStatus(game_idx);
		if(status_game == CalnomexGameNames.STATUS_REWAREDED) {
			FreeKickActivity.instance.showToast("Already got reward, please try other offers.");
		} else if(status_game == CalnomexGameNames.STATUS_INSTALLED_NOT_REWARDED) {
			CalnomexGameNames.NotifyGameRewarded(game_idx);
			FreeKickActivity.instance.showInstallGameReward(CalnomexGameNames.SELF_GAME_PROMOT_REWARD_AMOUNT);
			finish();
		} else {
			FreeKickActivity.instance.openGame(game_idx);
		}
	}


	/**
	 * The screen finishes before the offer wall is requested.
	 */
	public void openOfferWall(View v) {
		finish();
		FreeKickActivity.instance.showOfferWallTapjoy();
	}

	/**
	 * The three video handlers leave this screen open.
	 */
	public void watchVideo1(View v) {
		FreeKickActivity.instance.showUnityAD();
	}
	
	public void watchVideo2(View v) {
		FreeKickActivity.instance.showAdColonyVideo();
	}

	public void watchVideo3(View v) {
		FreeKickActivity.instance.playVungleVideo();
	}

}
