package com.zalraro.zooland_x;

public class Main extends com.zalraro.slot.Main
{
	@Override protected void createSlotGame() {
		// Passes this subclass's package name, com.zalraro.zooland_x, not the base class's.
		slotGame = new ZlSlot(this, dataAdapter, this.getClass().getPackage().getName());
	}
}
