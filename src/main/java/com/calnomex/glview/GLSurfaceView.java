package com.calnomex.glview;

import android.content.Context;

/**
 * The game's GL view; its renderer type is the one GL2Render implements.
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView {
	public interface Renderer extends android.opengl.GLSurfaceView.Renderer {
	}

	public GLSurfaceView(Context context) {
		super(context);
	}
}
