/*
 * Integer ids for the game's sound effects. The values leave gaps (5–10, 12, 20, 21 and 23 are
 * unused), so a new id must not reuse an existing value.
 */
package com.zalraro.zooland_x;

class Sounds
{
	public static final int REEL_STOP = 1;
	public static final int COUNTER = 2;
	public static final int BONUS_TRIG1 = 3;
	public static final int BONUS_TRIG2 = 4;
	public static final int WILD1 = 11;
	public static final int ACE = 13;
	public static final int KING = 14;
	public static final int QUEEN = 15;
	public static final int JACK = 16;
	public static final int KOALA = 17;
	public static final int PUMA = 18;
	public static final int RHINO = 19;
	public static final int SCATTER = 22;
	public static final int BONUS = 24;
	public static final int MONKEY_SWING1 = 25;
	public static final int MONKEY_SWING2 = 26;
	public static final int MONKEY_SWING3 = 27;
	public static final int STAMPEDE = 28;
}
