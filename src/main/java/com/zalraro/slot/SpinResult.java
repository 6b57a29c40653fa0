/*
 * Holds one spin's 5 x 3 grid of cells built from reel stops. The win tests read and change the
 * testable grid, the renderer reads the visible one, and the animated list records the symbols
 * started by animateSymbol so that the next spin can stop them.
 */
package com.zalraro.slot;

import java.util.ArrayList;

/**
 * The 5 x 3 cells of a spin, twice: the testable grid that wins are tested on and the visible grid
 * that is drawn.
 */
public class SpinResult {
	PositionedSymbol[][] testable = new PositionedSymbol[5][3], visible = new PositionedSymbol[5][3];
	ArrayList<Symbol> animated = new ArrayList<Symbol>();

	SpinResult(Reel[] reels, int[] stops) {
		// Both grids start with the same cell objects, and the setters later replace a cell in one
		// grid only; a stop of 63 on a 64-place strip puts place (63 + 2) % 64 = 1 in row 2.
		for (int c = 0; c < 5; c++)
			for (int r = 0; r < 3; r++)
				testable[c][r] = visible[c][r] = new PositionedSymbol(reels[c].symbolInRow(stops[c], r), c, r);
	}

	SpinResult(SpinResult other) {
		for (int c = 0; c < 5; c++) {
			// Each column array is cloned, so setters on either result don't reach the other; the
			// animated list is not carried over.
			testable[c] = other.testable[c].clone();
			visible[c] = other.visible[c].clone();
		}
	}

	public boolean reelHasSymbol(int reel, int symbolId) {
		return !getSymbolsOnReel(reel, symbolId).isEmpty();
	}

	public ArrayList<PositionedSymbol> getSymbolsOnReel(int reel, int symbolId) {
		ArrayList<PositionedSymbol> list = new ArrayList<PositionedSymbol>();
		// Only the testable grid is searched, top row first.
		for (PositionedSymbol p : testable[reel])
			if (p.getId() == symbolId)
				list.add(p);
		return list;
	}

	public boolean reelHasOverlayedSymbol(int reel) {
		return !getOverlayedSymbolsOnReel(reel).isEmpty();
	}

	public ArrayList<PositionedSymbol> getOverlayedSymbolsOnReel(int reel) {
		ArrayList<PositionedSymbol> list = new ArrayList<PositionedSymbol>();
		for (PositionedSymbol p : testable[reel])
			if (p.symbol.overlay != null)
				list.add(p);
		return list;
	}

	public PositionedSymbol getTestableSymbol(int column, int row) {
		return testable[column][row];
	}

	public void setTestableSymbol(PositionedSymbol p) {
		testable[p.column][p.row] = p;
	}

	public void setTestableSymbol(Symbol symbol, int column, int row) {
		setTestableSymbol(new PositionedSymbol(symbol, column, row));
	}

	public void setVisibleSymbol(PositionedSymbol p) {
		visible[p.column][p.row] = p;
	}

	public void setVisibleSymbol(Symbol symbol, int column, int row) {
		setVisibleSymbol(new PositionedSymbol(symbol, column, row));
	}

	public void animateSymbol(PositionedSymbol p) {
		p.symbol.setAnimating(true);
		// A symbol may be added more than once; stopSymbolAnimation then just stops it again.
		animated.add(p.symbol);
	}

	public void stopSymbolAnimation() {
		for (Symbol s : animated)
			s.setAnimating(false);
		animated.clear();
	}
}
