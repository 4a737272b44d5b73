/*
 * Entry activity that forwards to FreeKickActivity and then finishes itself. On each resume it
 * reads an optional "GEMS" int extra from the latest intent, then checks external storage. Without
 * storage, an error dialog offers only an OK button, which finishes this activity. With storage,
 * it starts FreeKickActivity, hands any positive gem count over through the static
 * FreeKickActivity.gnFreeGemsCount, and finishes.
 */
package com.calnomex.freekick.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calnomex.freekick.FreeKickActivity;

public class DummyApp extends Activity {
	/**
	 * Set in onCreate and read by the error dialog's OK handler to finish this activity.
	 */
	private static DummyApp instance = null;
	
	/**
	 * Becomes 1 after the first launch; both branches start FreeKickActivity the same way.
	 */
	private static int gnAppState = 0;
	
	private int mnFreeGemsCount = 0;
	private int mnTmpGemsCount = 0;
	
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        DummyApp.instance = this;
    }
	
	@Override
    public void onResume() {
        super.onResume();        
        
        // Extras are read first so showGame sees the gem count it must pass on.
        processFreeGemsOnIntent(getIntent());
        showGame();
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // Without setIntent, getIntent in onResume would keep returning the intent that first
	    // created the activity.
	    setIntent(intent);
	}
	
	public void showGame() {	
		boolean bret = FreeKickActivity.checkSDCard();
		if(!bret) {
			new AlertDialog.Builder(this)
			.setTitle(getResources().getString(R.string.msg_error_title))
			.setMessage(getResources().getString(R.string.toast_no_sdcard))
			.setPositiveButton(getResources().getString(R.string.msg_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(DummyApp.instance != null) {
								DummyApp.instance.finish();							
							}
						}
					}).show();
		} else {
			if(gnAppState == 0) {
				Intent intent = new Intent(this, FreeKickActivity.class);  
				startActivity(intent);
				gnAppState = 1;
			} else {
				Intent intent = new Intent(this, FreeKickActivity.class);  
				startActivity(intent);
			}
			
			// Example: an intent carrying GEMS=30 sets FreeKickActivity.gnFreeGemsCount to 30 and
			// resets the local count to 0.
			if(mnFreeGemsCount > 0) {
				mnTmpGemsCount = mnFreeGemsCount;
				FreeKickActivity.gnFreeGemsCount = mnFreeGemsCount;
				mnFreeGemsCount = 0;
			}
			// Finishes after starting the game, so pressing back from the game skips this
			// activity.
			this.finish();
		}
	}
	
	private void processFreeGemsOnIntent(Intent intent) {
		if(intent != null) {
			// A missing extra yields 0; zero and negative counts are ignored.
			int nGotGemsCount = intent.getIntExtra("GEMS", 0);
			Log.e("GOT GEMS COUNT", String.valueOf(nGotGemsCount));
			if(nGotGemsCount > 0) {
				mnFreeGemsCount = 0;
				try {
					mnFreeGemsCount = nGotGemsCount;
					mnTmpGemsCount = nGotGemsCount;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
