/*
 * Builds the Symbol for a slot symbol id. It gives each symbol a block of sprite-sheet indices, a
 * rank, a pay map from match count to payout, and a win sound. The wild symbol comes from
 * WildSymbol, and an id matching no branch yields null, so callers need to handle that.
 */
package com.zalraro.zooland_x;

import com.zalraro.slot.GlSpriteSheet;
import com.zalraro.slot.Symbol;
import com.zalraro.slot.SymbolFactory;

import java.util.HashMap;

//----------------------------------------------------------------------------------------------------
class ZlSymbolFactory extends SymbolFactory
{
  /**
   * Shared by every Symbol this factory builds, and by WildSymbol.
   */
  GlSpriteSheet symbols;

  //--------------------------------------------------------------------------------------------------
  ZlSymbolFactory ( GlSpriteSheet symbols )
  {
    this.symbols = symbols;
  }

  //--------------------------------------------------------------------------------------------------
  @Override
  public Symbol build ( int symbolId )
  {
    // Stays null if symbolId matches no known id.
    Symbol s = null;

    if ( symbolId == Symbols.WILD )
    {
      // Rank, pay map and sound are not set here, so any such setup must come from WildSymbol.
      s = new WildSymbol(symbols);
    }
    else
    if ( symbolId == Symbols.ACE )
    {
      // Symbol k takes the index pair 20*k and 20*k+19; here ACE (k=0) gets 0 and 19, and RHINO
      // (k=6) gets 120 and 139, so the blocks never overlap.
      s = new Symbol(Symbols.ACE,symbols,20*0,20*1-1);

      // The ranked symbols have distinct ranks from 2 to 8, with RHINO at 2 and JACK at 8; scatter
      // and wild get no rank here.
      s.rank = 5;

      HashMap<Integer,Integer> payMap = new HashMap<Integer,Integer>();
      // The key is the match count and the value is the payout, so four ACEs map to 75; a count
      // missing from the map has no entry.
      payMap.put(3, 20);  payMap.put(4, 75 );  payMap.put(5, 250 );
      s.setPayMap(payMap);
      s.addWinSound(Sounds.ACE);
    }
    else
    if ( symbolId == Symbols.JACK )
    {
      s = new Symbol(Symbols.JACK,symbols,20*1,20*2-1);

      s.rank = 8;

      HashMap<Integer,Integer> payMap = new HashMap<Integer,Integer>();
      payMap.put(3, 5);  payMap.put(4, 40 );  payMap.put(5, 100 );
      s.setPayMap(payMap);
      s.addWinSound(Sounds.JACK);
    }
    else
    if ( symbolId == Symbols.KING)
    {
      s = new Symbol(Symbols.KING,symbols,20*2,20*3-1);

      s.rank = 6;

      HashMap<Integer,Integer> payMap = new HashMap<Integer,Integer>();
      payMap.put(3, 20);  payMap.put(4, 50 );  payMap.put(5, 200 );
      s.setPayMap(payMap);
      s.addWinSound(Sounds.KING);
    }
    else
    if ( symbolId == Symbols.KOALA )
    {
      s = new Symbol(Symbols.KOALA,symbols,20*3,20*4-1);

      s.rank = 4;

      HashMap<Integer,Integer> payMap = new HashMap<Integer,Integer>();
      // KOALA, PUMA and RHINO also pay on a count of 2; the other pay maps start at 3.
      payMap.put(2, 2 ); payMap.put(3, 15);  payMap.put(4, 100 );  payMap.put(5, 750 );
      s.setPayMap(payMap);
      s.addWinSound(Sounds.KOALA);
    }
    else
    if ( symbolId == Symbols.PUMA )
    {
      s = new Symbol(Symbols.PUMA,symbols,20*4,20*5-1);

      s.rank = 3;

      HashMap<Integer,Integer> payMap = new HashMap<Integer,Integer>();
      payMap.put(2, 2 ); payMap.put(3, 15);  payMap.put(4, 100 );  payMap.put(5, 750 );
      s.setPayMap(payMap);
      s.addWinSound(Sounds.PUMA);
    }
    else
    if ( symbolId == Symbols.QUEEN )
    {
      s = new Symbol(Symbols.QUEEN,symbols,20*5,20*6-1);

      s.rank = 7;

      HashMap<Integer,Integer> payMap = new HashMap<Integer,Integer>();
      payMap.put(3, 10);  payMap.put(4, 50 );  payMap.put(5, 125 );
      s.setPayMap(payMap);
      s.addWinSound(Sounds.QUEEN);
    }
    else
    if ( symbolId == Symbols.RHINO )
    {
      s = new Symbol(Symbols.RHINO,symbols,20*6,20*7-1);

      s.rank = 2;

      HashMap<Integer,Integer> payMap = new HashMap<Integer,Integer>();
      payMap.put(2, 10); payMap.put(3, 100);  payMap.put(4, 400 );  payMap.put(5, 2000 );
      s.setPayMap(payMap);
      s.addWinSound(Sounds.RHINO);
    }
    else
    if ( symbolId == Symbols.SCATTER )
    {
      // Starts at 140, just after RHINO's block, but spans 47 indices instead of 20.
      s = new Symbol(Symbols.SCATTER,symbols,140,186);

      // Marks this symbol as scatter; it gets no rank, unlike the other symbols.
      s.setIsScatter();

      HashMap<Integer,Integer> payMap = new HashMap<Integer,Integer>();
      payMap.put(3, 2 );  payMap.put(4, 10 );  payMap.put(5, 50 );
      s.setPayMap(payMap);
      s.addWinSound(Sounds.SCATTER);
    }

    return s;
  }

}

//----------------------------------------------------------------------------------------------------
