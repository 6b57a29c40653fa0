/*
 * Runs the game under Robolectric through the Host helper's activity. The tests check start-up and
 * pause music, one spin's bookkeeping, the test stops, the achievement rules in the database, and
 * a bonus round run straight through testPaylines. The flag passed to Host chooses test spins, as
 * the fixed stops checked below show.
 */
package com.zalraro.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The game flow, through com.zalraro.zooland_x.Main as launched.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	static void assertGridShowsStops(Slot slot, int... stops) {
		for (int c = 0; c < 5; c++) {
			// With no stops given, only the grids are checked, against the positions the reels
			// stopped at.
			if (stops.length > 0)
				assertEquals(stops[c], slot.reels[c].position);
			for (int r = 0; r < 3; r++) {
				// The modulus assumes 64-place strips, as startPauseAndResume checks for reel 4.
				Symbol expected = slot.reels[c].getVisibleSymbolAtIndex((slot.reels[c].position + r) % 64);
				assertSame(expected, slot.spinResult.getTestableSymbol(c, r).symbol);
				assertSame(expected, slot.spinResult.visible[c][r].symbol);
			}
		}
	}

	@Test public void startPauseAndResume() {
		Host host = new Host(false);
		assertTrue(host.activity.findViewById(android.R.id.content) != null);
		assertTrue(((android.view.ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0) instanceof GLSurfaceView);
		assertEquals(64, host.slot.reels[4].strip.length);
		assertTrue(host.slot.storyBoardPlayer.isPlaying());
		host.controller.pause();
		assertFalse(host.slot.storyBoardPlayer.isPlaying());
		host.controller.resume();
		assertTrue(host.slot.storyBoardPlayer.isPlaying());
	}

	@Test public void spin() {
		Host host = new Host(false);
		Slot slot = host.slot;
		for (int i = 0; i < 64; i++) // no bonus round in this spin
			slot.reels[4].getVisibleSymbolAtIndex(i).clearOverlay();
		SpinResult before = slot.spinResult;
		host.touch();
		assertTrue(slot.spinning);
		host.touch(); // ignored while the spin runs
		host.finishSpin();

		assertNotSame(before, slot.spinResult);
		assertGridShowsStops(slot);
		// One reelstop playback for each of the five reels stopped.
		assertEquals(5, shadowOf(slot.soundPool).getResourcePlaybacks(R.raw.reelstop).size());
		int won = 0;
		for (PayTest line : slot.winningPaylines)
			won += line.chain.getPay();
		// The expected total counts the winning paylines plus a scatter line for id 12, tested
		// again on the final result.
		ScatterPayline scatter = new ScatterPayline(12, slot.aspectRatio, slot.scatterPayboxSprite);
		if (scatter.testWin(slot.spinResult))
			won += scatter.chain.getPay();
		assertEquals(won, slot.spinWin);
		// The bet is 20, one credit per payline, so a spin that wins 0 leaves 980.
		assertEquals(1000 - 20 + won, slot.balance);
		assertEquals("Win " + won + "   Credits " + slot.balance, slot.centerMessage);

		// 19 is one short of the 20-credit bet, so the touch must change nothing but the message.
		slot.balance = 19;
		host.touch();
		assertFalse(slot.spinning);
		assertEquals(19, slot.balance);
		assertEquals("Not enough credits: 19", slot.centerMessage);
	}

	@Test public void testSpinsStopAtTheirStops() {
		Host host = new Host(true);
		host.touch();
		host.finishSpin();
		assertGridShowsStops(host.slot, 23, 20, 8, 45, 13);
	}

	@Test public void achievementRules() {
		Slot slot = new Host(false).slot;
		AchievementManager achievements = slot.achievementManager;
		achievements.incrementAchievementProgress(1);
		achievements.incrementAchievementProgress(1);
		achievements.incrementAchievementProgress(2, 150);
		achievements.incrementAchievementProgress(2, 50);
		achievements.incrementAchievementProgress(3, 40, true);
		achievements.incrementAchievementProgress(3, 25, true);
		achievements.incrementAchievementProgress(4, 25, true);
		achievements.incrementAchievementProgress(4, 90, true);
		// Adding gives id 1 1 + 1 = 2 and id 2 150 + 50 = 200; with best set, id 3 keeps max(40,
		// 25) = 40 and id 4 rises to max(25, 90) = 90; id 5 has no row and reads 0.
		assertEquals(2, slot.dataAdapter.getAchievementProgress(1));
		assertEquals(200, slot.dataAdapter.getAchievementProgress(2));
		assertEquals(40, slot.dataAdapter.getAchievementProgress(3));
		assertEquals(90, slot.dataAdapter.getAchievementProgress(4));
		assertEquals(0, slot.dataAdapter.getAchievementProgress(5));
	}

	@Test public void bonusRound() throws Exception {
		Host host = new Host(false);
		Slot slot = host.slot;
		// The trigger: the test stops put the wild at (0, 1); the symbol at (4, 0) gets the bonus overlay.
		int[] stops = { 23, 20, 8, 45, 13 };
		// Setting the result directly skips spin, so no bet is taken and the balance should end at
		// 1000 plus the bonus pay.
		slot.spinResult = new SpinResult(slot.reels, stops);
		slot.reels[4].getVisibleSymbolAtIndex(13).setOverlay(new GlTexture(R.drawable.symbol_overlay));
		// Built from the same stops, to compare the grids after the round.
		SpinResult before = new SpinResult(slot.reels, stops);
		MediaPlayer bonusMusic = (MediaPlayer) Play.field(slot, "bonusStoryBoardPlayer");
		shadowOf(bonusMusic).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device does
		host.controller.pause().resume(); // the bonus music has to play after a pause too
		Thread round = new Thread() {
			public void run() {
				slot.testPaylines();
			}
		};
		round.start();
		// Gives the round time to get under way on its thread before the music is checked.
		Thread.sleep(12000);
		assertFalse(slot.storyBoardPlayer.isPlaying());
		assertTrue(bonusMusic.isPlaying());
		host.touch(); // ignored during the bonus round
		// Waits for the round to finish before its results are read.
		round.join();

		Cursor rows = slot.dataAdapter.db.rawQuery("SELECT credits FROM bonus_rounds", null);
		// Exactly one bonus round is recorded.
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		int paid = rows.getInt(0);
		rows.close();
		assertTrue(paid > 0);
		assertEquals(paid, slot.spinWin);
		assertEquals(1000 + paid, slot.balance);
		assertEquals(1, slot.dataAdapter.getAchievementProgress(22));
		assertEquals(paid, slot.dataAdapter.getAchievementProgress(23));
		assertEquals(paid, slot.dataAdapter.getAchievementProgress(26));
		for (int c = 0; c < 5; c++)
			for (int r = 0; r < 3; r++) {
				// After the round, both grids hold the same symbols as before it.
				assertSame(before.getTestableSymbol(c, r).symbol, slot.spinResult.getTestableSymbol(c, r).symbol);
				assertSame(before.visible[c][r].symbol, slot.spinResult.visible[c][r].symbol);
			}
		// The base music plays again once the round ends.
		assertTrue(slot.storyBoardPlayer.isPlaying());
	}
}
