/*
 * Wraps one GL texture name. LoadTexture decodes a drawable resource, uploads it on the renderer's
 * GL10 and records the generated id, and Dispose deletes that id. It reads GL2Render.gGL10 instead
 * of taking a GL argument, so it can only run once the renderer has stored that context, on the
 * thread that owns it.
 */
package com.calnomex.freekick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * A bitmap resource uploaded as a GL texture on the renderer's GL10.
 */
public class Texture {
	public int mnTexID;

	public static Texture LoadTexture(int resId, boolean bRepeat) {
		GL10 gl = GL2Render.gGL10;
		Bitmap bitmap = BitmapFactory.decodeResource(FreeKickActivity.instance.getResources(), resId);
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		Texture texture = new Texture();
		texture.mnTexID = ids[0];
		// bRepeat true tiles the image on both axes; false clamps to the edge texels.
		int wrap = bRepeat ? GL10.GL_REPEAT : GL10.GL_CLAMP_TO_EDGE;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.mnTexID);
		// Linear filtering with no mipmaps, so only level 0 is uploaded below.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, wrap);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, wrap);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// The bitmap can be freed once texImage2D has copied it into GL.
		bitmap.recycle();
		return texture;
	}

	public void Dispose(GL10 gl) {
		gl.glDeleteTextures(1, new int[] { mnTexID }, 0);
	}
}
