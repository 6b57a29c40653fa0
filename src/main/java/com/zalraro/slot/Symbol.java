package com.zalraro.slot;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * A reel symbol: its frames firstFrame..lastFrame on a sprite sheet, its pay map (chain length ->
 * credits), its win sounds and the bonus overlay drawn over it.
 */
public class Symbol {
	int id;
	public int rank;
	GlSpriteSheet sheet;
	int firstFrame, lastFrame, frame;
	boolean animating, scatter;
	HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
	ArrayList<Integer> winSounds = new ArrayList<Integer>();
	GlTexture overlay;

	public Symbol(int id, GlSpriteSheet sheet, int firstFrame, int lastFrame) {
		this.id = id;
		this.sheet = sheet;
		this.firstFrame = firstFrame;
		this.lastFrame = lastFrame;
		this.frame = firstFrame;
	}

	public void setPayMap(HashMap<Integer, Integer> payMap) {
		this.payMap = payMap;
	}

	public void addWinSound(int soundId) {
		winSounds.add(soundId);
	}

	public void setIsScatter() {
		scatter = true;
	}

	public boolean isWild() {
		return false;
	}

	public boolean matches(int symbolId) {
		return symbolId == id;
	}

	/** True when every symbol in the chain matches this one's id; an empty chain takes any symbol. */
	public boolean continuesChain(SymbolChain chain) {
		for (int i = 0; i < chain.size(); i++)
			if (!chain.getSymbol(i).symbol.matches(id))
				return false;
		return true;
	}

	public void setOverlay(GlTexture overlay) {
		this.overlay = overlay;
	}

	public void clearOverlay() {
		overlay = null;
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
		frame = firstFrame;
	}

	/** Draws the current frame (the next one each call while animating) and the overlay. */
	public void drawAt(GL10 gl, float x, float y, float w, float h) {
		if (animating)
			frame = frame < lastFrame ? frame + 1 : firstFrame;
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0f);
		gl.glScalef(w, h, 1f);
		sheet.drawTile(gl, frame);
		GlTexture o = overlay;
		if (o != null)
			GlSprite.draw(gl, o, 0f, 1f, 0f, 1f, 0f, 0f, 1f, 1f);
		gl.glPopMatrix();
	}
}
