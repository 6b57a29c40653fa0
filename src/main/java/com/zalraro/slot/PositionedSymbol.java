package com.zalraro.slot;

/**
 * A symbol at a cell of the grid: column = reel 0..4, row 0 (top) .. 2.
 */
public class PositionedSymbol {
	Symbol symbol;
	public int column, row;

	PositionedSymbol(Symbol symbol, int column, int row) {
		this.symbol = symbol;
		this.column = column;
		this.row = row;
	}

	public int getId() {
		return symbol.id;
	}
}
