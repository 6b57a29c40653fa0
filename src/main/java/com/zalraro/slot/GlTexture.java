/*
 * Loads a drawable into an OpenGL texture and frees it again. Every call needs the GL thread with
 * its context current, and textures[0] holds the GL name that GlSprite binds when drawing.
 */
package com.zalraro.slot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * A drawable resource as an OpenGL texture; textures[0] is its GL name, 0 while not loaded.
 */
public class GlTexture {
	int resourceId;
	int[] textures = new int[1];

	public GlTexture(int resourceId) {
		this.resourceId = resourceId;
	}

	public void loadGLTexture(GL10 gl, Context context) {
		loadGLTexture(gl, context, false);
	}

	/** Stripped: decoded at half size, for a low-RAM device. */
	public void loadGLTexture(GL10 gl, Context context, boolean stripped) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Without this the decoder scales the image by screen density, which changes the texture's
		// pixel size.
		options.inScaled = false;
		// A sample size of 2 halves each side, so a 1024 x 512 image decodes as 512 x 256.
		options.inSampleSize = stripped ? 2 : 1;
		upload(gl, BitmapFactory.decodeResource(context.getResources(), resourceId, options));
	}

	void upload(GL10 gl, Bitmap bitmap) {
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// texImage2D has already copied the pixels into GL, so the bitmap is no longer needed.
		bitmap.recycle();
	}

	void delete(GL10 gl) {
		if (textures[0] != 0)
			gl.glDeleteTextures(1, textures, 0);
		textures[0] = 0;
	}
}
