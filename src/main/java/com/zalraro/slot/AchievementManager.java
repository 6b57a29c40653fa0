package com.zalraro.slot;

/**
 * Achievement progress, kept in the game's database.
 */
public class AchievementManager {
	DataAdapter dataAdapter;

	AchievementManager(DataAdapter dataAdapter) {
		this.dataAdapter = dataAdapter;
	}

	public void incrementAchievementProgress(int id) {
		incrementAchievementProgress(id, 1);
	}

	public void incrementAchievementProgress(int id, int amount) {
		incrementAchievementProgress(id, amount, false);
	}

	/** best: keeps the larger of the stored value and this one; otherwise adds it. */
	public void incrementAchievementProgress(int id, int value, boolean best) {
		int stored = dataAdapter.getAchievementProgress(id);
		dataAdapter.setAchievementProgress(id, best ? Math.max(stored, value) : stored + value);
	}
}
