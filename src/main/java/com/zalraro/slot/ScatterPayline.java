package com.zalraro.slot;

/**
 * Pays the scatter's table for the number of cells anywhere in the grid that hold its id.
 */
public class ScatterPayline extends Payline {
	int symbolId;

	public ScatterPayline(int symbolId, float aspectRatio, GlSprite payboxSprite) {
		super(aspectRatio, payboxSprite);
		this.symbolId = symbolId;
	}

	@Override public boolean testWin(SpinResult spinResult) {
		chain = new SymbolChain();
		for (int c = 0; c < 5; c++)
			chain.addSymbols(spinResult.getSymbolsOnReel(c, symbolId));
		isWinner = chain.getPay() > 0;
		return boxChain();
	}
}
