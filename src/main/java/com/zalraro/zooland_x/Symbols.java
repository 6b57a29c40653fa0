/*
 * Integer ids for reel symbols; WildSymbol treats SCATTER (12) as the one id a wild cannot
 * replace.
 */
package com.zalraro.zooland_x;

class Symbols
{
	static final int WILD = 1;
	static final int RHINO = 2;
	static final int KOALA = 3;
	static final int QUEEN = 4;
	static final int ACE = 5;
	static final int JACK = 6;
	static final int KING = 7;
	static final int PUMA = 8;
	static final int SCATTER = 12;
}
