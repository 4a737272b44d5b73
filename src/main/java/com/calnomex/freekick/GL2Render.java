/*
 * Renders each frame through native code and hands data to other threads between draws. While
 * gbUnZipping is set, it draws an unzip progress bar with a lazily loaded texture and starts
 * UnZipRunnable on the third such frame. Otherwise it draws the game, exits the app if native
 * drawing returns false, and starts UpdateCenter threads on request flags. Each frame that
 * continues fills AudioBridge's command buffer under its lock and sets gbDirt so the audio thread
 * drains it.
 */
package com.calnomex.freekick;

import android.content.Context;
import android.util.Log;

import com.calnomex.audio.AudioBridge;
import com.calnomex.freekick.play.R;
import com.calnomex.glview.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2Render implements GLSurfaceView.Renderer {

	private int mnViewportWidth;
	private int mnViewportHeight;
	private Context mContext;
	
	//check update
	private boolean mbUpdateChecked = false;
	/**
	 * Set when the renderer is built; the update check runs on the first normal frame more than
	 * 5000 ms later.
	 */
	private long mlTimerToCheckUpdate = System.currentTimeMillis();
	
	//unzip progess
	public static GL10 gGL10 = null;
	public static boolean gbUnZipping = false;
	public static int gnUnZipCounter = 0;
	public static int gnUnZipProgess = 0;
	public static int gnUnZipSubProgess = 0;
	public static Texture gTexture = null;
	
	//update center triggers
	public static boolean gbShowDownloadHelper = false; 
	public static boolean gbShowUpdateDialog = false; 
	
	public GL2Render(Context context) {
		mContext = context;		
	}
	
	
	@Override
	public void onDrawFrame(GL10 gl) 
	{
		gGL10 = gl;
		if (gbUnZipping == true) {
			if (gTexture == null) {
				gTexture = Texture.LoadTexture(R.drawable.tex_unzip, false);
			}
			{
				// If overall progress is below 30, 30% of sub-progress is added, otherwise 70%: 20
				// with sub 50 gives 35, and 40 with sub 50 gives 75; the result is clamped to
				// 1..100.
				int realp = gnUnZipProgess;
				if (realp < 30) { 
					realp += gnUnZipSubProgess * 30 / 100;
				} else {
					realp += gnUnZipSubProgess * 70 / 100;
				}
				
				if (realp < 1)
					realp = 1;
				else if (realp > 100)
					realp = 100;
				
				if (gTexture != null)
					JNIWrapper.DrawUnZip(realp, gTexture.mnTexID);
			}
			JNIWrapper.OnDrawFrame();
			synchronized (AudioBridge.kpnSoundCmds) {
				JNIWrapper.ProcessSound(AudioBridge.kpnSoundCmds);
			}
			AudioBridge.gbDirt = true;
			
			gnUnZipCounter++;
			// Only the frame on which the counter reaches 3 starts the unzip thread.
			if (gnUnZipCounter == 1) {
				
			} else if (gnUnZipCounter == 3) {
				new Thread(new UnZipRunnable()).start();
			}
		} 
		else { 
			// The texture is used only by the unzip screen and is freed on the first normal frame.
			if (gTexture != null) {
				gTexture.Dispose(gl);
				gTexture = null;
			}
			if (JNIWrapper.OnDrawFrame() == false) { 
				FreeKickActivity.instance.exitApp();
			} else {
				synchronized (AudioBridge.kpnSoundCmds) {
					JNIWrapper.ProcessSound(AudioBridge.kpnSoundCmds);
				}
				AudioBridge.gbDirt = true;
				FreeKickActivity.DisplayAvaliableMem();
				// Each flag is cleared before its thread starts, so one request starts one
				// UpdateCenter, with gbDownloadUpdate set to true here and false below.
				if (gbShowUpdateDialog) { 
					UpdateCenter.gbDownloadUpdate = true;
					gbShowUpdateDialog = false;
					new Thread(new UpdateCenter()).start();					
				}
				if (gbShowDownloadHelper) {
					UpdateCenter.gbDownloadUpdate = false;
					gbShowDownloadHelper = false;
					new Thread(new UpdateCenter()).start();					
				}
				
				if (!mbUpdateChecked) {
					if (System.currentTimeMillis() - mlTimerToCheckUpdate > 5000) {
						FreeKickActivity.instance.checkUpdateNeeded();						
						mbUpdateChecked = true;
					}
				} else if (FreeKickActivity.gnFreeGemsCount > 0) {
					// Free gems are reported only after the update check has run; native code gets
					// item -9999 with the count, and zeroing the count shows the dialog once.
					JNIWrapper.NotifyItemPurchased(-9999, FreeKickActivity.gnFreeGemsCount);
					String msg = "成功获得" + FreeKickActivity.gnFreeGemsCount + "个宝石!";
					FreeKickActivity.instance.showOnBtnDialog(msg);	
					FreeKickActivity.gnFreeGemsCount = 0;
				}
			}
		}
	}
	/**
	 * If the surface changes, pass the new size to native code.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		mnViewportWidth = width;
		mnViewportHeight = height;
		JNIWrapper.OnSurfaceChanged(mnViewportWidth, mnViewportHeight);
		Log.e("PirateHero", "onSurfaceChanged");
	}
	
	/**
	 * Called when the surface is created or recreated.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		JNIWrapper.OnCreate();
	}
	
	public void onSurfaceLost()
	{
		
	}
}
