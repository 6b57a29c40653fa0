package com.zalraro.slot;

/**
 * A reel strip, one Symbol per place, each built by the slot's symbol factory.
 */
public class Reel {
	Symbol[] strip;
	// Where the reel stands: while turning, the place drawn in row 0; stopped, its stop.
	volatile int position;
	volatile boolean turning;

	public Reel(int index, Slot slot, int... symbolIds) {
		strip = new Symbol[symbolIds.length];
		for (int i = 0; i < strip.length; i++)
			strip[i] = slot.symbolFactory.build(symbolIds[i]);
	}

	public Symbol getVisibleSymbolAtIndex(int index) {
		return strip[index];
	}

	/** The symbol shown in the given row when row 0 shows place position. */
	Symbol symbolInRow(int position, int row) {
		return strip[(position + row) % strip.length];
	}
}
