/*
 * Turns a symbol id into a Symbol; Reel calls it once per strip place.
 */
package com.zalraro.slot;

public abstract class SymbolFactory {
	public abstract Symbol build(int symbolId);
}
