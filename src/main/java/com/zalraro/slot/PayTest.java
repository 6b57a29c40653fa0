package com.zalraro.slot;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * A way to win: testWin fills the chain from a spin result, applyWin pays it.
 */
public class PayTest {
	public boolean isWinner;
	protected SymbolChain chain = new SymbolChain();

	protected boolean testWin(SpinResult spinResult) {
		isWinner = false;
		chain = new SymbolChain();
		return isWinner;
	}

	public void draw(GL10 gl, Context context) {
	}

	/** Pays the chain through the slot, plays the paying symbol's win sounds, animates the cells. */
	public void applyWin(Slot slot) {
		slot.onWinCredits(chain.getPay());
		Symbol paying = chain.getPayingSymbol();
		if (paying != null)
			for (int sound : paying.winSounds)
				slot.playSound(sound);
		for (PositionedSymbol p : chain.symbols)
			slot.spinResult.animateSymbol(p);
	}
}
