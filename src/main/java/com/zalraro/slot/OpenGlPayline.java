package com.zalraro.slot;

import android.graphics.RectF;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Win boxes: the parts of a full-screen paybox sprite inside each clip box, drawn at the same place
 * on the screen (in the normalised units that the renderer scales to the screen).
 */
public class OpenGlPayline {
	GlSprite payboxSprite;
	// Filled by the spin thread, read by the GL thread.
	List<RectF> clipBoxes = new CopyOnWriteArrayList<RectF>();

	public OpenGlPayline(float aspectRatio, GlSprite payboxSprite) {
		this.payboxSprite = payboxSprite;
	}

	/** A box in the sprite's texture space with its rows flipped: top is the lower edge, y up. */
	public void addClipBox(RectF box) {
		clipBoxes.add(box);
	}

	public void clearClipBoxes() {
		clipBoxes.clear();
	}

	public void draw(GL10 gl) {
		for (RectF b : clipBoxes)
			GlSprite.draw(gl, payboxSprite.texture, b.left, b.right, 1f - b.bottom, 1f - b.top, b.left, b.top, b.right, b.bottom);
	}
}
