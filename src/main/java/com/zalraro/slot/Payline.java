package com.zalraro.slot;

import android.content.Context;
import android.graphics.RectF;

import javax.microedition.khronos.opengles.GL10;

/**
 * A line through one row of each reel: its chain runs from reel 0 while each next symbol continues
 * it, and wins when it pays; a chain that starts with a scatter pays nothing on a line.
 */
public class Payline extends PayTest {
	int[] rows;
	OpenGlPayline openGlPayline;

	Payline(float aspectRatio, GlSprite payboxSprite, int... rows) {
		this.rows = rows;
		openGlPayline = new OpenGlPayline(aspectRatio, payboxSprite);
	}

	@Override protected boolean testWin(SpinResult spinResult) {
		super.testWin(spinResult);
		for (int c = 0; c < rows.length; c++) {
			PositionedSymbol p = spinResult.getTestableSymbol(c, rows[c]);
			if (!p.symbol.continuesChain(chain))
				break;
			chain.symbols.add(p);
		}
		isWinner = !chain.getSymbol(0).symbol.scatter && chain.getPay() > 0;
		return boxChain();
	}

	/** For a winner, one clip box per cell of the chain. */
	boolean boxChain() {
		openGlPayline.clearClipBoxes();
		if (isWinner)
			for (PositionedSymbol p : chain.symbols) {
				float[] xy = Slot.getSymbolCoords(p.column, p.row);
				openGlPayline.addClipBox(new RectF(xy[0], xy[1], xy[0] + Slot.SYMBOL_WIDTH, xy[1] + Slot.SYMBOL_HEIGHT));
			}
		return isWinner;
	}

	@Override public void draw(GL10 gl, Context context) {
		openGlPayline.draw(gl);
	}
}
