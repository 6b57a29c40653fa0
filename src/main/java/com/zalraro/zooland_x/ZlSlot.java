/*
 * Runs a five-reel, 20-payline slot game on top of Slot, with a bonus overlay scattered at random
 * over the fifth reel's symbols. When BonusTest reports a win, prePaylineTest starts a bonus
 * round. A wild symbol then steps through 15 reel cells in the order given by
 * bonusXPositions/bonusYPositions, and paylines are re-tested at each cell. Credits won in the
 * round build up in bonusScore, and endBonusRound records them. Draw methods read plain fields
 * (drawMovableWild, movableWildX/Y, stampedeXOffset, the active flags) that sleeping worker
 * threads update. Those threads also animate a swinging monkey on a random timer and a wildebeest
 * stampede when a bonus starts.
 */
package com.zalraro.zooland_x;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zalraro.slot.DataAdapter;
import com.zalraro.slot.GlSprite;
import com.zalraro.slot.GlSpriteSheet;
import com.zalraro.slot.GlTexture;
import com.zalraro.slot.PositionedSymbol;
import com.zalraro.slot.Reel;
import com.zalraro.slot.ScatterPayline;
import com.zalraro.slot.Slot;
import com.zalraro.slot.SpinResult;
import com.zalraro.slot.Symbol;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

class ZlSlot extends Slot {
    
    SpinResult tempSpinResult;
    /**
     * Set in startBonusRound. moveBonusSymbol and endBonusRound read symbols back from it to
     * refill cells the wild leaves.
     */
    SpinResult originalSpinResult;
    
    ScatterPayline scatterPayline;
    
    BonusTest bonusTest;
    boolean doingBonus = false;
    
    boolean drawMovableWild;
    float movableWildX, movableWildY;
    
    /**
     * Static and shared: the stampede thread adds to it, and every Wildebeest.draw subtracts it
     * from its own x.
     */
    static float stampedeXOffset = 0f;
    
    /*
     * Textures and Things
     */
    GlTexture symbolsTex;
    GlSpriteSheet symbolsSheet;
    
    GlTexture overlayTex;
    
    GlTexture monkeyTex;
    
    GlTexture skittlesTexture;
    GlSpriteSheet skittlesSheet;
    /**
     * Tile indices returned by skittlesSheet.addTile, used by drawLeftSkittle and
     * drawRightSkittle.
     */
    int LEFT_SKITTLE;
    int RIGHT_SKITTLE;
    
    GlTexture wildebeestTex;
    
    GlTexture bonusReelPlateTexture;
    GlSprite bonusReelPlate;
    
    Symbol movableWild;
    
    MediaPlayer bonusStoryBoardPlayer;
    
    SwingingMonkey monkey;
    
    WildebeestPool wildebeestPool;
    
    /**
     * Entry n gives the column (n/3) of bonus step n, so the wild spends three steps on each of
     * the five reels.
     */
    int[] bonusXPositions = new int[] { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4 };
    /**
     * Row order alternates by column (2,1,0 then 0,1,2), so each step moves to an adjacent cell.
     * Step 2 is (0,0) and step 3 is (1,0).
     */
    int[] bonusYPositions = new int[] { 2, 1, 0, 0, 1, 2, 2, 1, 0, 0, 1, 2, 2, 1, 0 };
    /**
     * Equals the array length. onTestPaylinesComplete stops advancing once bonusSymbolPosition
     * reaches 14.
     */
    int maxBonusPositions = 15;
    int bonusSymbolPosition = 0;
    
    Thread startMonkeyThread;
    
    int bonusScore = 0;
    
    @Override
    protected int[] getTestSpin(){
	// Walks all 64 entries of the fifth reel's strip, giving each the overlay with chance 0.1875
	// (about 12 of 64). That is six times the rate randomizeBonusSymbols uses.
	for(int i=0; i<64; i++){
	    if(Math.random() < 0.1875)
		reels[4].getVisibleSymbolAtIndex(i).setOverlay(overlayTex);
	    else
		reels[4].getVisibleSymbolAtIndex(i).clearOverlay();
	}
	
	// Returns the same five values on every call, so test spins repeat.
	return new int[] { 23, 20, 8, 45, 13 };
    }
    
    @Override
    public void handleTouchEvent(float x, float y){
	/*
	 * Do not allow touches during
	 * the bonus round!
	 */
	if(!doingBonus)
	    super.handleTouchEvent(x, y);
    }
    
    @Override
    protected void initAssets(){
	symbolsTex = new GlTexture(R.drawable.symbols);
	symbolsSheet = new GlSpriteSheet(symbolsTex, 16);
	
	overlayTex = new GlTexture(R.drawable.symbol_overlay);
	
	monkeyTex = new GlTexture(R.drawable.monkey);
	
	wildebeestTex = new GlTexture(R.drawable.wildebeest);
	
	skittlesTexture = new GlTexture(R.drawable.skittles);
	skittlesSheet = new GlSpriteSheet(skittlesTexture);
	// Left tile spans u 0 to 0.375 and right tile u 0.390625 to 0.765625, both over v 0 to
	// 0.8046875.
	LEFT_SKITTLE = skittlesSheet.addTile(0f, 0.375f, 0f, 0.8046875f);
	RIGHT_SKITTLE = skittlesSheet.addTile(0.390625f, 0.765625f, 0f, 0.8046875f);
    }
    
    @Override
    protected void initSymbolFactory(){
	symbolFactory = new ZlSymbolFactory(symbolsSheet);
    }
    
    @Override
    public void initGl(GL10 gl, Context context){
	super.initGl(gl, context);
	
	// Only these textures are uploaded here. The monkey, wildebeest and bonus plate textures are
	// loaded when their animation or round starts and released after.
	symbolsTex.loadGLTexture(gl, context, this.strippedVersion);
	overlayTex.loadGLTexture(gl, context, this.strippedVersion);
	
	skittlesTexture.loadGLTexture(gl, context);
    }
    
    @Override
    public int getMaxPaylines() {
	return 20;
    }
    
    @Override
    protected void onPostSpin(){
	
	//Occasionally reshuffle the bonus overlays:
	// The overlays are reshuffled after about one spin in six.
	if(Math.random() < 0.16666666666f)
	    randomizeBonusSymbols();
    }
    
    @Override
    protected int onWinCredits(int credits){
	// During the bonus the base value is discarded: the raw credits are returned and added to
	// bonusScore. Otherwise the base's adjusted value is returned.
	if(doingBonus){
	    super.onWinCredits(credits);
	    bonusScore += credits;
	} else
	    credits = super.onWinCredits(credits);
	return credits;
    }
    
    @Override
    public boolean prePaylineTest(){
	// The bonus can only trigger from a normal spin, never from a payline test run during the
	// bonus itself.
	if(!doingBonus){
	    bonusTest.testWin(spinResult);
	    
	    if(bonusTest.isWinner){
		currentPayingLine = bonusTest;
		/*
		 * Sleep for a bit so you can see
		 * the bonus symbol
		 */
		try {
		    // Blocks the calling thread for 3 s with the trigger line set as currentPayingLine.
		    // startBonusRound then blocks further before returning.
		    Thread.sleep(3000);
		} catch (InterruptedException e){
		    //interrupted, big deal
		}
		startBonusRound();
		
		// Returning false skips the scatter test below for the triggering spin.
		return false;
	    }
	}

	// Reached on every call that does not trigger a bonus, including calls made while doingBonus
	// is set.
	scatterPayline.testWin(spinResult);
	if(scatterPayline.isWinner)
	    scatterPayline.applyWin(this);
	
	return true;
    }
    
    @Override
    protected void onReelStop(int index){
	//Reel stop sound
	playSound(1002);
    }
    
    @Override
    public void onPostDrawReelPlate(GL10 gl){
	// Drawn scaled to the full slot size. startBonusRound releases reelPlateTexture only after
	// doingBonus is set.
	if(doingBonus){
	    gl.glPushMatrix();
	    gl.glScalef(width, height, 1f);
	    bonusReelPlate.draw(gl);
	    gl.glPopMatrix();
	}
    }
    
    @Override
    public void onPostDraw(GL10 gl){
	// moveBonusSymbol changes these fields while it sleeps between steps, so each frame shows the
	// wild wherever the slide has reached.
	if(drawMovableWild){
	    gl.glPushMatrix();
	    gl.glScalef(width, height, 1f);
	    movableWild.drawAt(gl, movableWildX, movableWildY, SYMBOL_WIDTH, SYMBOL_HEIGHT);
	    gl.glPopMatrix();
	}
	monkey.draw(gl);
	wildebeestPool.draw(gl);
    }
    
    @Override
    protected void drawLeftSkittle(GL10 gl){
	skittlesSheet.drawTile(gl, LEFT_SKITTLE);
    }
    
    @Override
    protected void drawRightSkittle(GL10 gl){
	skittlesSheet.drawTile(gl, RIGHT_SKITTLE);
    }
    
    @Override
    protected boolean onTestPaylinesComplete(){
	boolean finished = true;
	// Each bonus step pauses 2 s so its wins can be seen, then advances. At position 13 it moves
	// to 14 and returns false; at 14 the round ends and true is returned.
	if(doingBonus){
	    try {
		Thread.sleep(2000);
	    } catch (InterruptedException e){
		//interrupted, big deal
	    }
	    if(bonusSymbolPosition < (maxBonusPositions - 1)){
		moveBonusSymbol(bonusSymbolPosition + 1);
		finished = false;
	    } else {
		endBonusRound();
		finished = true;
	    }
	}
	return finished;
    }
    
    /*
     * Randomly put the bonus overlay on
     * symbols of the fifth reel
     */
    void randomizeBonusSymbols(){
	// Each of the 64 strip entries gets the overlay with chance 0.03125, about 2 per reel.
	for(int i=0; i<64; i++){
	    if(Math.random() < 0.03125)
		reels[4].getVisibleSymbolAtIndex(i).setOverlay(overlayTex);
	    else
		reels[4].getVisibleSymbolAtIndex(i).clearOverlay();
	}
    }
    
    /**
     * Precondition: bonusSymbolPosition_ is 0 to 14. The wild slides from the previous cell to the
     * new one, and then the new layout is tested. For step 4, origin 3 is (1,0) and the target is
     * (1,1).
     */
    void moveBonusSymbol(int bonusSymbolPosition_){
	/*
	 * Redraw paylines, set up next bonus round
	 * move symbol, etc.
	 */
	movableWild.setAnimating(false);
	spinResult.stopSymbolAnimation();
	winningPaylines.clear();
	// Stale highlights and wins from the previous step are cleared before the symbols change.
	clearCurrentPayline();
	
	bonusSymbolPosition = bonusSymbolPosition_;
	int origin = bonusSymbolPosition;
	if(origin > 0){
	    // At step 0 the origin stays 0, so the slide has zero length and the wild appears in
	    // place.
	    origin--;
	}
	
	int x = bonusXPositions[bonusSymbolPosition];
	int y = bonusYPositions[bonusSymbolPosition];
	int x0 = bonusXPositions[origin];
	int y0 = bonusYPositions[origin];
	
	float[] end = getSymbolCoords(x, y);
	float[] begin = getSymbolCoords(x0, y0);
	
	movableWildX = begin[0];
	movableWildY = begin[1];
	drawMovableWild = true;
	
	// The cell the wild leaves gets back its symbol from before the bonus, both for testing and
	// for display.
	PositionedSymbol temp = originalSpinResult.getTestableSymbol(x0, y0);
	spinResult.setTestableSymbol(temp);
	spinResult.setVisibleSymbol(temp);
	
	float frames = 14f;
	
	float xw = (end[0] - begin[0])/frames;
	float yw = (end[1] - begin[1])/frames;
	
	// Fourteen moves of 1/14 of the distance, 25 ms apart, about 350 ms in all, ending at the
	// target coordinates.
	for(int i=0;i<frames;i++){
	    movableWildX+= xw;
	    movableWildY+= yw;
	    try {
		Thread.sleep(25);
	    } catch (InterruptedException e){
	    }
	}
	
	// The wild replaces the target cell only after the slide, so line tests see it in its new
	// place.
	spinResult.setTestableSymbol(movableWild, x, y);
	spinResult.setVisibleSymbol(movableWild, x, y);
	
	try {
	    Thread.sleep(100);
	} catch (InterruptedException e){
	    //interuuppted, big deal
	}
	
	drawMovableWild = false;
	
	// Tests paylines with the new layout. onTestPaylinesComplete then decides whether another step
	// follows.
	testPaylines();
    }
    
    void startBonusRound(){
	bonusScore = 0;
	// Blocks about 1.2 s before its animation thread starts.
	wildebeestPool.start();
	
	// The bonus plate texture is loaded before doingBonus lets onPostDrawReelPlate draw it.
	loadTexture(bonusReelPlateTexture);

	setCenterMessageColor(1f, 1f, 1f);
	centerMessage = "In Game Bonus Activated";
	
	try {
	    Thread.sleep(2500);
	} catch (Exception e){
	    //interrupted, big deal
	}
	
	clearCurrentPayline();
	
	/*
	 * Keep the spin result from before the bonus
	 */
	originalSpinResult = getSpinResult();
	
	try {
	    storyBoardPlayer.setDataSource(context, Uri.parse("android.resource://" + packageName + "/" + R.raw.bonus_storyboard));
	    storyBoardPlayer.prepare();
	} catch (Exception e){
	    e.printStackTrace();
	}
	// The normal storyboard is turned off while the looping bonus track plays.
	disableStoryboard();
	bonusStoryBoardPlayer.start();
	bonusStoryBoardPlayer.setVolume(0.8f, 0.8f);
	
	tempSpinResult = getSpinResult();
	
	// Set only after setup, so touches stay enabled and onWinCredits keeps its normal path until
	// now.
	doingBonus = true;
	releaseTexture(reelPlateTexture);
	// Step 0 is column 0, row 2. Later steps follow from onTestPaylinesComplete.
	moveBonusSymbol(0);
    }
    
    void endBonusRound(){
	loadTexture(reelPlateTexture);
	// The last bonus step is index 14, which is column 4 and row 0. That cell keeps the wild until
	// its original symbol is put back here.
	PositionedSymbol pSymbol = originalSpinResult.getTestableSymbol(4, 0);
	spinResult.setTestableSymbol(pSymbol);
	spinResult.setVisibleSymbol(pSymbol);
	
	enableStoryboard();
	// Paused rather than stopped, so the prepared player can start again on the next bonus.
	bonusStoryBoardPlayer.pause();
	
	doingBonus = false;
	
	// Achievement progress is counted only outside tournaments. One counter is fed bonusScore in
	// cents (credits times centsPerCredit). The bonus is recorded in dataAdapter either way.
	if(!inTournament){
	    achievementManager.incrementAchievementProgress(22);
	    achievementManager.incrementAchievementProgress(26, (bonusScore * centsPerCredit));
	    achievementManager.incrementAchievementProgress(23, bonusScore, true);
	}
	
	dataAdapter.recordBonusRound(bonusScore);
	
	releaseTexture(bonusReelPlateTexture);
    }
    
    @Override
    public void initSounds(){
	super.initSounds();
	// Prepared once here with looping on. A failure to set the source or prepare is silently
	// ignored.
	bonusStoryBoardPlayer = new MediaPlayer();
	bonusStoryBoardPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	try {
	    bonusStoryBoardPlayer.setDataSource(context, Uri.parse("android.resource://" + packageName + "/" + R.raw.bonus_storyboard));
	    bonusStoryBoardPlayer.prepare();
	} catch (Exception e) {
	    
	}
	bonusStoryBoardPlayer.setLooping(true);
	
	//Reel Stop
	soundPoolMap.put(1002, soundPool.load(context, R.raw.reelstop, 1));
	
	//Symbols
	soundPoolMap.put(Sounds.WILD1, soundPool.load(context, R.raw.wild1, 1));
	
	soundPoolMap.put(Sounds.ACE, soundPool.load(context, R.raw.ace, 1));
	soundPoolMap.put(Sounds.KING, soundPool.load(context, R.raw.king, 1));
	soundPoolMap.put(Sounds.QUEEN, soundPool.load(context, R.raw.queen, 1));
	soundPoolMap.put(Sounds.JACK, soundPool.load(context, R.raw.jack, 1));
	
	soundPoolMap.put(Sounds.PUMA, soundPool.load(context, R.raw.puma, 1));
	soundPoolMap.put(Sounds.KOALA, soundPool.load(context, R.raw.koala, 1));
	soundPoolMap.put(Sounds.RHINO, soundPool.load(context, R.raw.rhino, 1));
	
	soundPoolMap.put(Sounds.BONUS_TRIG1, soundPool.load(context, R.raw.bonustrig1, 1));
	soundPoolMap.put(Sounds.BONUS_TRIG2, soundPool.load(context, R.raw.bonustrig2, 1));
	
	soundPoolMap.put(Sounds.BONUS, soundPool.load(context, R.raw.bonus, 1));
	
	soundPoolMap.put(Sounds.MONKEY_SWING1, soundPool.load(context, R.raw.monkey_swing1, 1));
	soundPoolMap.put(Sounds.MONKEY_SWING2, soundPool.load(context, R.raw.monkey_swing2, 1));
	soundPoolMap.put(Sounds.MONKEY_SWING3, soundPool.load(context, R.raw.monkey_swing3, 1));
	
	soundPoolMap.put(Sounds.STAMPEDE, soundPool.load(context, R.raw.stampede, 1));
    }
    
    ZlSlot(Context context, DataAdapter dataAdapter, String packageName){
	super(context, dataAdapter, packageName);
	
	/*
	 * Bonus overlays sit on the fifth reel
	 */
	bonusTest = new BonusTest(aspectRatio, specialPayboxSprite);
	
	scatterPayline = new ScatterPayline(Symbols.SCATTER, aspectRatio, scatterPayboxSprite);
	
	bonusReelPlateTexture = new GlTexture(R.drawable.reelplate_bonus);
	bonusReelPlate = new GlSprite(bonusReelPlateTexture);
	
	movableWild = symbolFactory.build(Symbols.WILD);
	drawMovableWild = false;
	
	monkey = new SwingingMonkey(monkeyTex);
	
	wildebeestPool = new WildebeestPool(wildebeestTex);
    }
    
    @Override
    protected void initReels(){
	// Each strip holds 64 symbol values. The loops over reels[4] rely on that count.
	reels [0] = new Reel(0, this, 2, 3, 4, 6, 7, 4, 6, 3, 4, 8, 5, 7, 3, 12, 5, 8, 3, 2, 5, 8, 4, 6, 7, 5, 
		1, 3, 4, 6, 3, 6, 7, 4, 6, 1, 7, 6, 3, 7, 12, 4, 5, 3, 7, 6, 4, 7, 6, 5, 7, 6, 12, 3, 7, 6, 12, 6, 8, 7, 5, 8, 12, 2, 3, 7);
	reels [1] = new Reel(1, this, 2, 3, 4, 5, 7, 6, 4, 3, 6, 8, 5, 7, 6, 12, 5, 8, 3, 6, 12, 7, 4,6, 7, 4, 1, 8, 4, 6, 3,8, 5, 6, 12, 4, 6, 8, 3, 6, 12, 4, 8, 6, 4, 5,7, 4, 6, 8, 1, 4, 2, 6, 5, 4, 12, 5, 4, 6, 5, 8, 4, 2, 3, 5);
	reels [2] = new Reel(2, this, 2, 3, 4, 2, 7, 4, 6, 3, 12, 8, 3, 7, 4, 6, 5, 8, 3, 4,7, 5, 4, 7, 6, 5, 2, 8, 4, 7, 6, 1, 7, 6, 3, 7, 6, 3, 4, 6, 7, 4, 6, 7, 4, 6, 1, 7, 6, 5, 2,7, 6, 8, 5, 6, 12, 8, 7, 2, 5, 8, 6, 2, 3, 5);
	reels [3] = new Reel(3, this, 2, 3, 4, 8, 6, 4, 2, 3, 4, 8, 5, 7, 6, 12, 5, 8 , 3, 4, 5, 7, 4, 8,7, 5, 3, 8, 4, 6, 3, 5, 1, 6, 5, 4, 7, 5, 4, 1, 7, 4, 6, 7, 4, 6, 7, 5, 6, 8, 2, 4, 2, 8, 5, 6, 12, 5, 8 , 2, 5, 8, 2, 5, 3, 4);
	reels [4] = new Reel(4, this, 2, 3, 4, 7, 3, 4, 6, 3, 4, 8, 5, 7, 3, 12, 5, 8, 1, 2, 5, 7, 4, 5,7, 5, 3, 8, 7, 6, 3, 6, 7, 6, 4, 1, 6, 7, 3, 6, 7, 4, 3, 7, 4, 6, 4, 7, 6, 5, 6, 7, 2, 8, 7,6, 12, 6, 5, 2, 6, 8, 5, 2, 3, 6);
	
	// Reel five starts with some bonus overlays before the first spin.
	randomizeBonusSymbols();
    }
    
    @Override
    protected void onPause(){
	super.onPause();
	// Interrupting the timer thread makes its sleep throw, which breaks its loop. A new thread is
	// made on each postResume.
	if(startMonkeyThread != null)
	    startMonkeyThread.interrupt();
	bonusStoryBoardPlayer.stop();
	// stop() leaves the player unprepared, so it is prepared again for the next bonus round's start().
	try {
	    bonusStoryBoardPlayer.prepare();
	} catch (Exception e){
	    e.printStackTrace();
	}
    }
    
    @Override
    protected void postResume(){
	super.postResume();
	startMonkeyThread = new Thread(){
	    public void run(){
		while(true){
		    // Waits 60000 to 220000 ms, then starts the monkey unless a swing is already running.
		    int timeToWait = (int)(60000 + (160000 * Math.random()));
		    try {
			Thread.sleep(timeToWait);
		    } catch (InterruptedException e){
			break;
		    }
		    if(!monkey.active){
			monkey.start();
		    }
		}
	    }
	};
	startMonkeyThread.start();
    }
    
    class WildebeestPool {
	
	ArrayList<Wildebeest> beests;
	
	/**
	 * The herd moves 6 units left in all: 80 steps of 0.075, one every 50 ms, about 4 s.
	 */
	static final float DISTANCE = 6.0f;
	
	static final int STEPS = 80;
	static final int WILDEBEEST_COUNT = 40;
	GlSpriteSheet spriteSheet;
	
	GlTexture texture;
	
	boolean active = false;
	
	WildebeestPool(GlTexture texture){
	    beests = new ArrayList<Wildebeest>();
	    
	    this.texture = texture;
	    
	    spriteSheet = new GlSpriteSheet(texture);
	    
	    /*
	     * Eight rows of six tiles,
	     * each row 1/11 of the texture high
	     */
	    
	    float WIDTH = 1f/6f;
	    float HEIGHT = 1f/11f;
	    
	    // Tile i is column i%6 and row i/6. Tile 13 spans u 1/6 to 2/6 and v 2/11 to 3/11. There
	    // are three types of 16 frames each, so 48 tiles.
	    for(int i=0;i<48;i++){
		spriteSheet.addTile((i % 6) * WIDTH, ((i%6)+1)* WIDTH, (i/6) *HEIGHT, ((i/6) +1) * HEIGHT);
	    }
	    
	    /*
	     * Create side to side stampede
	     */
	    
	    for(int i=0;i<WILDEBEEST_COUNT;i++){
		int xPos=0;
		int yPos=0;
		
		// The herd is spread in x bands about 250 apart so it arrives in waves. Beast 7 gets x
		// from 500 to 700 and y from 0 to 30.
		if(i == 0){
		    xPos = 0;
		    yPos=0;
		} else if (i < 5){
		    xPos = (int) (200 + (201 * Math.random()));
		    yPos = (int) (0 + (11 *Math.random()));
		    
		} else if (i < 10){
		    xPos =(int) (500 + (201 * Math.random()));
		    yPos= (int) (0 + (31*Math.random()));
		} else if (i < 15){
		    xPos= (int) (750 + (201 * Math.random()));
		    yPos= (int) (0 + (31*Math.random()));
		} else if (i < 20){
		    xPos= (int) (1000 + (201* Math.random()));
		    yPos= (int) (0 + (31*Math.random()));
		} else if (i < 25){
		    xPos= (int) (1250 + (201* Math.random()));
		    yPos= (int) (0 + (10*Math.random()));
		} else if (i< 30){
		    xPos = (int) (1500 +(201 *Math.random()));
		    yPos = (int) (0+ (10 *Math.random()));
		} else if (i < 37){
		    xPos = (int) (1750  + (201 * Math.random()));
		    yPos = (int) (0 + (10 *Math.random()));
		} else if (i == 37){
		    xPos = (int) (2000 + (50*Math.random()));
		    yPos = 0;
		} else if (i == 38){
		    xPos = (int) (2250+ (50*Math.random()));
		    yPos = 0;
		} else if (i == 39){
		    xPos = (int) (2550+ (50* Math.random()));
		    yPos = 0;
		}
		
		beests.add(new Wildebeest(xPos, yPos));
	    }
	}
	
	public void draw(GL10 gl){
	    if(active){	    
		for(int i=0;i<WILDEBEEST_COUNT;i++){
		    beests.get(i).draw(gl);
		}
	    }
	}
	
	/**
	 * Blocks the caller 1.2 s after loading the texture, then runs the motion on its own thread.
	 * That thread clears active and releases the texture when it ends.
	 */
	public void start(){
	    /*
	     * Woosh
	     */
	    ZlSlot.this.loadTexture(texture);
	    try {
		Thread.sleep(1200);
	    } catch (InterruptedException e) {
	    }
	    active = true;
	    stampedeXOffset = 0f;
	    playSound(Sounds.STAMPEDE);
	    new Thread(){
		public void run(){
		    float m = (DISTANCE/(STEPS));
		    for(int i=0;i<STEPS;i++){
			try {
			    Thread.sleep(50);
			} catch (InterruptedException e) {
			}
			stampedeXOffset += m; 
			for(int j=0;j<WILDEBEEST_COUNT;j++){
			    beests.get(j).advanceFrame();
			}
		    }
		    active = false;
		    ZlSlot.this.releaseTexture(texture);
		}
	    }.start();
	}
	
	class Wildebeest{
	    float x, y;
	    int type;
	    int frame;
	    
	    static final int FRAMES = 16;
	    
	    Wildebeest(int x, int y){
		// Positions are divided by 800 and 600 to give fractions of the slot size.
		this.x = x/800f;
		this.y = y/600f;
		this.type = (int) (3*Math.random());
		
		this.frame = (int) (FRAMES * Math.random());
	    }
	    
	    public void draw(GL10 gl){
		gl.glPushMatrix();
		gl.glScalef(width, height, 1f);
		// Starts 2 units right of the origin plus its own x. The offset grows to 6, so beast 0
		// ends at -4 and beast 39 (x at most 3.25) ends near -0.75.
		gl.glTranslatef(2f+x-stampedeXOffset, 0.786f-y, 0f);
		gl.glScalef(0.35555556f, 0.29090909f, 1f);
		// Index frame + type*16 stays within 0 to 47, since type is 0 to 2 and frame is 0 to 15.
		spriteSheet.drawTile(gl, frame+(type*FRAMES));
		gl.glPopMatrix();
	    }
	    
	    public void advanceFrame(){
		// Frames cycle 0 to 15: 14 becomes 15, then 15 wraps to 0.
		if(frame > (FRAMES-2))
		    frame = 0;
		else
		    frame++;
	    }
	}
    }
    
    class SwingingMonkey{
	
	float xOffset = 0;
	int direction;
	static final int STEPS = 30;
	int frame = 0;
	GlTexture texture;
	boolean active = false;
	GlSpriteSheet spriteSheet;
	
	int sounds[] = { Sounds.MONKEY_SWING1, Sounds.MONKEY_SWING2, Sounds.MONKEY_SWING3 };
	
	public SwingingMonkey(GlTexture texture){
	    /*
	     * Directions: 0 - left to right
	     *  1 - right to left
	     */
	    this.texture = texture;
	    direction = 0;
	    spriteSheet = new GlSpriteSheet(texture);
	    // Twenty-two tiles, five per row, each 186 by 89 pixels in a 1024-by-512 texture. Tiles 0
	    // to 10 are used for one direction and 11 to 21 for the other.
	    for(int i=0;i<22;i++){
		float x1 = (i%5)*186/1024f;
		float x2 = ((i%5)+1)*186/1024f;
		float y1 = (i/5)*89/512f;
		float y2 = ((i/5)+1)*89/512f;
		spriteSheet.addTile(x1, x2, y1, y2);
	    }
	}
	
	public void draw(GL10 gl){
	    if(active){
		gl.glPushMatrix();
		gl.glScalef(width, height, 1f);
		
		// Direction 0 moves x from -0.3 to 1.0. Direction 1 draws at 1-xOffset, moving from 0.7 to
		// -0.6.
		if(direction == 0)
		    gl.glTranslatef(xOffset, 0f, 0f);
		else
		    gl.glTranslatef(1f-xOffset, 0f, 0f);
		gl.glScalef(0.3875f, 0.278125f, 1f);
		if(direction == 0)
		    spriteSheet.drawTile(gl, frame);
		else
		    spriteSheet.drawTile(gl, frame+11);
		gl.glPopMatrix();
	    }
	}
	
	public void start(){
	    loadTexture(texture);
	    try {
		Thread.sleep(100);
	    } catch(InterruptedException e){
		//big deal
	    }
	    
	    //update direction, etc.
	    direction = (1-direction);
	    frame = 0;
	    if(direction == 0)
		xOffset = -0.3f;
	    else
		xOffset = 0.3f;
	    active = true;
	    
	    //play sound
	    playSound(sounds[(int)(sounds.length*Math.random())]);
	    
	    new Thread(){
		
		public void run(){
		    // Thirty steps 90 ms apart (2.7 s), each adding 13/300, a total of 1.3. The frame
		    // cycles 0 to 10, so frame+11 stays at 21 or below.
		    for(int i=0;i<STEPS;i++){
			try {
			    Thread.sleep(90);
			} catch (InterruptedException e) {
			}
			xOffset += 13f/300f;
			if(frame > 9)
			    frame = 0;
			else
			    frame++;
		    }
		    active = false;
		    releaseTexture(texture);
		}
		
	    }.start();
	}
    }
}
