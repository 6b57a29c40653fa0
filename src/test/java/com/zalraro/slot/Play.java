/*
 * Maps each symbol id to its name by reading the static int fields of Symbols, then builds a Host
 * and, for each spin, touches the screen and draws frames until the reels stop. After each spin it
 * prints the grid row by row, each winning payline by its 1-based place in slot.paylines, any
 * scatter win, a bonus payout, and the center message. The bonus_rounds credits are read before
 * the first spin and again after each one, so a payout is printed only after the spin that changed
 * them.
 */
package com.zalraro.slot;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the game from one command, mvn -q test -Dtest=Play -Dspins=N [-DtestSpin=true].
 * It does the host's part (see Host) and touches the screen N times, one spin after another; all it
 * prints is read from the game's own objects and database.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	HashMap<Integer, String> names = new HashMap<Integer, String>();

	String name(Symbol symbol) {
		return names.get(symbol.id);
	}

	/**
	 * Reads a field declared on the object's own runtime class, private ones included, so game
	 * state without an accessor can be printed.
	 */
	static Object field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/**
	 * Joins the first column of every row with ", ": rows 5 and 10 give "5, 10", and no rows give
	 * "".
	 */
	static String query(Slot slot, String sql) {
		StringBuilder text = new StringBuilder();
		Cursor c = slot.dataAdapter.db.rawQuery(sql, null);
		while (c.moveToNext())
			text.append(text.length() == 0 ? "" : ", ").append(c.getString(0));
		c.close();
		return text.toString();
	}

	@Test public void play() throws Exception {
		for (Field f : Class.forName("com.zalraro.zooland_x.Symbols").getDeclaredFields()) {
			f.setAccessible(true);
			names.put(f.getInt(null), f.getName());
		}
		Host host = new Host(Boolean.getBoolean("testSpin"));
		Slot slot = host.slot;
		PayTest scatter = (PayTest) field(slot, "scatterPayline");
		String bonusRounds = query(slot, "SELECT credits FROM bonus_rounds");
		for (int spin = 1; spin <= Integer.getInteger("spins", 5); spin++) {
			host.touch();
			host.finishSpin();
			System.out.println("Spin " + spin);
			for (int r = 0; r < 3; r++) {
				StringBuilder row = new StringBuilder();
				for (int c = 0; c < 5; c++)
					row.append(String.format("%-9s", name(slot.spinResult.getTestableSymbol(c, r).symbol)));
				System.out.println("  " + row);
			}
			for (PayTest line : slot.winningPaylines)
				System.out.println("  line " + (Arrays.asList(slot.paylines).indexOf(line) + 1) + ": " + line.chain.size() + " x "
						+ name(line.chain.getPayingSymbol()) + " pays " + line.chain.getPay());
			if (scatter.isWinner)
				System.out.println("  scatter: " + scatter.chain.size() + " x SCATTER pays " + scatter.chain.getPay());
			String after = query(slot, "SELECT credits FROM bonus_rounds");
			if (!after.equals(bonusRounds))
				System.out.println("  bonus round paid " + after.substring(after.lastIndexOf(' ') + 1));
			bonusRounds = after;
			System.out.println("  " + slot.centerMessage);
		}
		System.out.println("Bonus rounds paid: " + bonusRounds);
		System.out.println("Achievements (id:progress): " + query(slot, "SELECT _id || ':' || progress FROM achievements"));
	}
}
