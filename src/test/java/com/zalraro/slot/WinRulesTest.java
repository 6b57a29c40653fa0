package com.zalraro.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Line, scatter and bonus wins, on grids of the game's own symbols (ids: 1 wild, 2 rhino, 3 koala,
 * 5 ace, 7 king, 8 puma, 12 scatter).
 */
@RunWith(RobolectricTestRunner.class)
public class WinRulesTest {
	Host host;
	Slot slot;

	@Before public void start() {
		host = new Host(false);
		slot = host.slot;
	}

	/** A grid of new symbols from the game's factory; rows[r][c]. */
	SpinResult grid(int[]... rows) {
		SpinResult result = slot.getSpinResult();
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 5; c++)
				result.setTestableSymbol(slot.symbolFactory.build(rows[r][c]), c, r);
		return result;
	}

	/** What the top straight line pays for this row 0 (the other rows hold no win on it). */
	int topLinePays(int... row0) {
		Payline top = slot.paylines[0];
		boolean won = top.testWin(grid(row0, new int[] { 7, 8, 7, 8, 7 }, new int[] { 8, 7, 8, 7, 8 }));
		assertEquals(won, top.isWinner);
		return won ? top.chain.getPay() : 0;
	}

	@Test public void lineWins() {
		// pays from the game's tables
		assertEquals(20, topLinePays(5, 5, 5, 7, 8));
		assertEquals(10, topLinePays(2, 2, 7, 8, 7));
		// the wild stands for any symbol but the scatter
		assertEquals(20, topLinePays(1, 5, 1, 7, 8));
		assertEquals(0, topLinePays(1, 1, 1, 1, 1));
		assertEquals(2, topLinePays(3, 1, 12, 3, 3));
		// a broken chain pays for its length up to the break
		assertEquals(0, topLinePays(5, 5, 7, 5, 5));
		assertEquals(15, topLinePays(8, 1, 8, 2, 8));
		// a chain that starts with a scatter pays nothing on a line
		assertEquals(0, topLinePays(12, 12, 12, 12, 8));

		// applyWin pays through the game's onWinCredits, plays the win sounds, animates the cells
		slot.spinResult = grid(new int[] { 1, 5, 1, 7, 8 }, new int[] { 7, 8, 7, 8, 7 }, new int[] { 8, 7, 8, 7, 8 });
		slot.paylines[0].testWin(slot.spinResult);
		slot.paylines[0].applyWin(slot);
		assertEquals(1020, slot.balance);
		assertEquals(1, shadowOf(slot.soundPool).getResourcePlaybacks(R.raw.ace).size());
		assertEquals(1, shadowOf(slot.soundPool).getResourcePlaybacks(R.raw.digicnt).size());
		for (int c = 0; c < 5; c++)
			assertEquals(c < 3, slot.spinResult.getTestableSymbol(c, 0).symbol.animating);
	}

	@Test public void scatterWins() {
		ScatterPayline scatter = new ScatterPayline(12, slot.aspectRatio, slot.scatterPayboxSprite);
		assertFalse(scatter.testWin(grid(new int[] { 12, 1, 5, 7, 8 }, new int[] { 5, 7, 8, 1, 12 }, new int[] { 7, 8, 1, 5, 7 })));
		assertTrue(scatter.testWin(grid(new int[] { 12, 5, 5, 7, 8 }, new int[] { 5, 7, 12, 5, 7 }, new int[] { 7, 8, 5, 7, 12 })));
		assertEquals(2, scatter.chain.getPay());
		assertEquals(3, scatter.openGlPayline.clipBoxes.size());
	}

	@Test public void bonusTrigger() {
		PayTest bonus = new com.zalraro.zooland_x.BonusTest(slot.aspectRatio, slot.specialPayboxSprite);
		int[] top = { 5, 7, 8, 7, 5 }, bottom = { 8, 5, 7, 8, 2 };
		SpinResult result = grid(top, new int[] { 1, 8, 5, 7, 8 }, bottom);
		assertFalse(bonus.testWin(result));
		result.getTestableSymbol(4, 2).symbol.setOverlay(new GlTexture(R.drawable.symbol_overlay));
		assertTrue(bonus.testWin(result));
		assertEquals(2, bonus.chain.size());
		for (PositionedSymbol p : bonus.chain.symbols)
			assertTrue(p.symbol.animating);
		assertEquals(0, bonus.chain.getSymbol(0).column);
		assertEquals(4, bonus.chain.getSymbol(1).column);
		bonus.draw(host.recorder.gl, slot.context);
		assertEquals(2, host.recorder.count("glDrawArrays 5 0 4"));
		// the wild must stand on reel 0
		result = grid(top, new int[] { 8, 1, 5, 7, 8 }, bottom);
		result.getTestableSymbol(4, 2).symbol.setOverlay(new GlTexture(R.drawable.symbol_overlay));
		assertFalse(bonus.testWin(result));
	}
}
