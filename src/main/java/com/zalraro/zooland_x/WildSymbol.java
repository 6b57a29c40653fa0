/*
 * Defines the wild reel symbol with an empty pay map, which reports itself as wild and matches
 * every id except the scatter.
 */
package com.zalraro.zooland_x;

import com.zalraro.slot.GlSpriteSheet;
import com.zalraro.slot.PositionedSymbol;
import com.zalraro.slot.Symbol;
import com.zalraro.slot.SymbolChain;

import java.util.HashMap;

public class WildSymbol extends Symbol
{
	public WildSymbol(GlSpriteSheet symbols) {
		super(Symbols.WILD, symbols, 187, 213);
		rank = 1;

		setPayMap(new HashMap<Integer, Integer>());
	}
	
	// Substitutes for every symbol except the scatter.
	@Override public boolean matches(int symbolId) {
		return symbolId != Symbols.SCATTER;
	}
	
	@Override public boolean continuesChain(SymbolChain chain) {
		boolean result;

		// An empty chain can always start with a wild; otherwise only the chain's last symbol
		// decides, so a chain ending in a scatter stops here.
		if (chain.size() < 1) {
			result = true;
		} else {
			PositionedSymbol lastSymbol = chain.getSymbol(chain.size()-1);
			result = matches(lastSymbol.getId());
		}

		return result;
	}
	
	@Override public boolean isWild() {
		return true;
	}
}
