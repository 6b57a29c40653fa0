/*
 * Recognises a bonus win when reel 0 shows a wild and reel 4 shows an overlaid symbol, then
 * outlines those symbols through an OpenGlPayline. testWin animates each winning symbol and loads
 * one clip box per symbol into the payline. draw then renders whatever boxes the last winning test
 * left behind.
 */
package com.zalraro.zooland_x;

import android.content.Context;
import android.graphics.RectF;

import com.zalraro.slot.GlSprite;
import com.zalraro.slot.OpenGlPayline;
import com.zalraro.slot.PayTest;
import com.zalraro.slot.PositionedSymbol;
import com.zalraro.slot.SpinResult;

import javax.microedition.khronos.opengles.GL10;

public class BonusTest extends PayTest
{
	GlSprite payboxSprite;
	OpenGlPayline openGlPayline;
	
	public BonusTest(float aspectRatio, GlSprite payboxSprite)
	{
		this.payboxSprite = payboxSprite;
		this.openGlPayline = new OpenGlPayline(aspectRatio, payboxSprite);
	}
	
	@Override protected boolean testWin(SpinResult spinResult) {
		super.testWin(spinResult);

		// Both conditions must hold, and every wild on reel 0 joins the chain along with every
		// overlaid symbol on reel 4.
		if (spinResult.reelHasSymbol(0, Symbols.WILD) && spinResult.reelHasOverlayedSymbol(4)) {
			isWinner = true;
			chain.addSymbols(spinResult.getSymbolsOnReel(0, Symbols.WILD));
			chain.addSymbols(spinResult.getOverlayedSymbolsOnReel(4));
		
			// Clearing first stops outlines from an earlier win from staying on screen.
			openGlPayline.clearClipBoxes();
		
			int chainSize = chain.size();
			for (int i=0; i<chainSize; i++) {
				PositionedSymbol symbol = chain.getSymbol(i);
				spinResult.animateSymbol(symbol);
				// Rows are flipped: row 0 becomes sprite row 2, so the top is 0.108 + 0.201*2 =
				// 0.510 and the bottom is 0.711.
				int spriteRow = 2 - symbol.row; 
				float textureT = 0.108f + (0.201f * spriteRow);
				// Column 1 gives left 0.103 + 0.164 = 0.267 and right 0.4016.
				float textureL = 0.103f + (0.164f * symbol.column);
				float textureR = textureL + 0.1346f;
				float textureB = textureT + 0.201f;
				openGlPayline.addClipBox(new RectF(textureL, textureT, textureR, textureB));
			 }
		}
		
		return isWinner;
	}
	
	@Override public void draw(GL10 gl, Context context) {
		openGlPayline.draw(gl);
	}
}
