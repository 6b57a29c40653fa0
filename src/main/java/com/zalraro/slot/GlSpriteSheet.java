package com.zalraro.slot;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Tiles of one texture, each {left, right, top, bottom} in texture coordinates.
 */
public class GlSpriteSheet {
	GlTexture texture;
	ArrayList<float[]> tiles = new ArrayList<float[]>();

	public GlSpriteSheet(GlTexture texture) {
		this.texture = texture;
	}

	/** An n x n grid of tiles: tile k at column k % n, row k / n. */
	public GlSpriteSheet(GlTexture texture, int n) {
		this(texture);
		for (int k = 0; k < n * n; k++)
			addTile((k % n) / (float) n, (k % n + 1) / (float) n, (k / n) / (float) n, (k / n + 1) / (float) n);
	}

	public int addTile(float left, float right, float top, float bottom) {
		tiles.add(new float[] { left, right, top, bottom });
		return tiles.size() - 1;
	}

	public void drawTile(GL10 gl, int index) {
		float[] t = tiles.get(index);
		GlSprite.draw(gl, texture, t[0], t[1], t[2], t[3], 0f, 0f, 1f, 1f);
	}
}
