package com.zalraro.slot;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A whole texture drawn on the unit square; its static draw does the drawing for the sprite sheets,
 * the win boxes and the symbols too (only ever on the GL thread).
 */
public class GlSprite {
	static final FloatBuffer vertices = buffer(), coords = buffer();
	GlTexture texture;

	public GlSprite(GlTexture texture) {
		this.texture = texture;
	}

	public void draw(GL10 gl) {
		draw(gl, texture, 0f, 1f, 0f, 1f, 0f, 0f, 1f, 1f);
	}

	static FloatBuffer buffer() {
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/**
	 * Draws the part left..right, top..bottom of the texture (texture coordinates, top = 0 at the
	 * image's top) on the rectangle x0..x1, y0..y1 (y up).
	 */
	static void draw(GL10 gl, GlTexture texture, float left, float right, float top, float bottom,
			float x0, float y0, float x1, float y1) {
		vertices.put(new float[] { x0, y0, x1, y0, x0, y1, x1, y1 }).position(0);
		coords.put(new float[] { left, bottom, right, bottom, left, top, right, top }).position(0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.textures[0]);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
