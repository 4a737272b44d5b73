/*
 * Declares the static native entry points the Java side calls into. GL2Render uses OnCreate,
 * OnSurfaceChanged and OnDrawFrame from the GL thread, ProcessSound to fill AudioBridge's command
 * array, DrawUnZip with a texture ID, and NotifyItemPurchased for free gems.
 */
package com.calnomex.freekick;

public class JNIWrapper {
	public static native void OnCreate();
	/**
	 * A false return makes GL2Render end the app.
	 */
	public static native boolean OnDrawFrame();
	public static native void OnSurfaceChanged(int width, int height);
	public static native void nativeOnTouch(int action, int x, int y, int pointers);
	public static native void NativeSetReadPath(String path);
	public static native void NativeSetWritePath(String path);
	/**
	 * Writes into the array passed in; callers hold the array's lock during the call.
	 */
	public static native void ProcessSound(int[] commands);
	public static native void ForceSetSound(int commands);
	public static native void NativeOnBackPressed();
	public static native void SetSDCardPath(String path);
	public static native void NotifyUnZipStart();
	public static native void NotifyUnZipOver();	
	public static native void NotifyItemPurchased(int itemid, int errorcode);
	public static native void NotifyNoneCMCCSDK(); 
	public static native void NotifyReviewBonusAdded(int bonusPrice); 
	// SET LiteVersion
	public static native void SetLiteVersion(int nValue); 
	public static native void SetAliPayMode(int nValue); 
	public static native void NotifyDirectCharge(); 
	public static native void NotifyEnableAdWall(int nValue); 
	public static native void DrawUnZip(int progress, int nTextureID);
	public static native void SetDailyBonusValid(int nValue);
}
