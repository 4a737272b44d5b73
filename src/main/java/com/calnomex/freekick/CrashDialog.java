/*
 * Shows a blocking alert over FreeKickActivity.instance whose only button finishes that activity;
 * as an AlertDialog, it must run on the activity's UI thread.
 */
package com.calnomex.freekick;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calnomex.freekick.play.R;

class CrashDialog implements Runnable {

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(FreeKickActivity.instance);// 创建AlertDialog.Builder对象
        // Not cancelable, so back presses and outside taps cannot dismiss it and the button is the
        // only way out.
        builder.setCancelable(false);   
        builder.setIcon(R.drawable.anti_hack);// 设置图标
        builder.setTitle(R.string.msg_crash_info);// 标题
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton(FreeKickActivity.instance.getText(R.string.msg_crash_btn), new DialogInterface.OnClickListener(){
	                public void onClick(DialogInterface dialog, int which){
	           		FreeKickActivity.instance.finish();
	            }
	    }); 
        AlertDialog  alert= builder.create();// 创建对象
        alert.show();// 显示    
	}

}
