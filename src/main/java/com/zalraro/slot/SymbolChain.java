package com.zalraro.slot;

import java.util.ArrayList;
import java.util.List;

/**
 * Positioned symbols in order; it pays what its first non-wild symbol pays for its length.
 */
public class SymbolChain {
	ArrayList<PositionedSymbol> symbols = new ArrayList<PositionedSymbol>();

	public void addSymbols(List<PositionedSymbol> list) {
		symbols.addAll(list);
	}

	public int size() {
		return symbols.size();
	}

	public PositionedSymbol getSymbol(int index) {
		return symbols.get(index);
	}

	/** The first non-wild symbol, or null. */
	Symbol getPayingSymbol() {
		for (PositionedSymbol p : symbols)
			if (!p.symbol.isWild())
				return p.symbol;
		return null;
	}

	int getPay() {
		Symbol s = getPayingSymbol();
		Integer pay = s == null ? null : s.payMap.get(size());
		return pay == null ? 0 : pay;
	}
}
