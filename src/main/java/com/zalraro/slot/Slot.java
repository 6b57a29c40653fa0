/*
 * Runs a five-reel slot across three threads. A touch on the UI thread starts a spin on a new
 * thread, which deducts the bet, steps the reels, swaps in a new SpinResult and tests the
 * paylines, while the GL thread draws the reels, win boxes and centre message each frame. State
 * crosses threads through volatile flags, fields read once into locals, and the glJobs queue for
 * texture work.
 */
package com.zalraro.slot;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The slot engine: five reels, twenty paylines, the spin, and the renderer that draws it all. A game
 * extends it and fills in the hooks.
 *
 * Everything is drawn in normalised units after glScalef(width, height, 1) under an orthographic
 * projection of the surface's pixels, y up.
 */
public abstract class Slot implements GLSurfaceView.Renderer {
	/**
	 * Columns sit 0.164 apart and rows 0.201 apart, so cells of this size leave narrow gaps
	 * between them.
	 */
	protected static final float SYMBOL_WIDTH = 0.1367f, SYMBOL_HEIGHT = 0.2f;
	// One row per reel for each payline, the three straight rows first.
	static final String[] PAYLINES = { "00000", "11111", "22222", "01210", "21012", "00100", "22122", "12221",
			"10001", "10101", "12121", "01010", "21212", "02020", "20202", "01110", "21112", "00200", "22022", "02120" };

	protected Context context;
	protected DataAdapter dataAdapter;
	protected String packageName;
	protected Reel[] reels = new Reel[5];
	protected SymbolFactory symbolFactory;
	protected SpinResult spinResult;
	protected PayTest currentPayingLine;
	protected ArrayList<PayTest> winningPaylines = new ArrayList<PayTest>();
	Payline[] paylines = new Payline[PAYLINES.length];
	protected float aspectRatio;
	protected int width, height;
	protected GlTexture reelPlateTexture;
	GlSprite reelPlate, payboxSprite;
	protected GlSprite specialPayboxSprite, scatterPayboxSprite;
	protected boolean strippedVersion;
	protected MediaPlayer storyBoardPlayer;
	protected SoundPool soundPool;
	protected HashMap<Integer, Integer> soundPoolMap;
	protected String centerMessage;
	protected boolean inTournament = false;
	protected AchievementManager achievementManager;
	protected int centsPerCredit = 1;

	/**
	 * Set on the touch thread when a spin starts and cleared when testPaylines completes; while it
	 * is set, touches are ignored.
	 */
	volatile boolean spinning;
	boolean testSpins, storyboardDisabled;
	int balance = 1000, spinWin;
	Random random = new Random();
	float[] messageColor = { 1f, 1f, 1f };
	GlTexture messageTexture = new GlTexture(0);
	String drawnMessage;
	// Texture loads and releases asked for on any thread, done on the GL thread at the next frame.
	ConcurrentLinkedQueue<Consumer<GL10>> glJobs = new ConcurrentLinkedQueue<Consumer<GL10>>();

	protected Slot(Context context, DataAdapter dataAdapter, String packageName) {
		this.context = context;
		this.dataAdapter = dataAdapter;
		this.packageName = packageName;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		aspectRatio = (float) metrics.widthPixels / metrics.heightPixels;
		strippedVersion = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
		achievementManager = new AchievementManager(dataAdapter);

		reelPlateTexture = new GlTexture(R.drawable.reelplate);
		reelPlate = new GlSprite(reelPlateTexture);
		payboxSprite = new GlSprite(new GlTexture(R.drawable.paybox));
		specialPayboxSprite = new GlSprite(new GlTexture(R.drawable.special_paybox));
		scatterPayboxSprite = new GlSprite(new GlTexture(R.drawable.scatter_paybox));

		// These hooks run inside this constructor, before any subclass field initialisers, and
		// initReels must fill all five reels because the SpinResult below reads each one.
		initAssets();
		initSymbolFactory();
		initReels();

		for (int i = 0; i < paylines.length; i++) {
			int[] rows = new int[5];
			// Each digit is a row: '2' - '0' gives 2, so "01210" runs rows 0, 1, 2, 1, 0 across
			// reels 0 to 4.
			for (int c = 0; c < 5; c++)
				rows[c] = PAYLINES[i].charAt(c) - '0';
			paylines[i] = new Payline(aspectRatio, payboxSprite, rows);
		}
		// With all stops at zero, each reel shows its places 0, 1 and 2 until the first spin.
		spinResult = new SpinResult(reels, new int[reels.length]);
	}

	protected void initAssets() {
	}

	protected void initSymbolFactory() {
	}

	protected void initReels() {
	}

	/**
	 * Must run before playSound, onPause or postResume, which use the pool, its map and the
	 * player; only ids 2 and 22 get sounds here.
	 */
	public void initSounds() {
		soundPool = new SoundPool.Builder().setMaxStreams(8).build();
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(2, soundPool.load(context, R.raw.digicnt, 1));
		soundPoolMap.put(22, soundPool.load(context, R.raw.scatter, 1));
		storyBoardPlayer = MediaPlayer.create(context, R.raw.storyboard);
		storyBoardPlayer.setLooping(true);
	}

	/** Stops for a test spin, or null for random ones. */
	protected int[] getTestSpin() {
		return null;
	}

	public int getMaxPaylines() {
		return paylines.length;
	}

	protected void onPostSpin() {
	}

	protected void onReelStop(int index) {
	}

	/** Before the paylines are tested; false skips them. */
	public boolean prePaylineTest() {
		return true;
	}

	/** After the paylines are tested; true ends the spin. */
	protected boolean onTestPaylinesComplete() {
		return true;
	}

	/**
	 * Called through applyWin for each winning line, so spinWin sums one spin's wins while balance
	 * keeps them.
	 */
	protected int onWinCredits(int credits) {
		balance += credits;
		spinWin += credits;
		playSound(2);
		return credits;
	}

	public void onPostDrawReelPlate(GL10 gl) {
	}

	public void onPostDraw(GL10 gl) {
	}

	protected void drawLeftSkittle(GL10 gl) {
	}

	protected void drawRightSkittle(GL10 gl) {
	}

	protected void onPause() {
		if (storyBoardPlayer.isPlaying())
			storyBoardPlayer.pause();
	}

	protected void postResume() {
		if (!storyboardDisabled)
			storyBoardPlayer.start();
	}

	protected void disableStoryboard() {
		storyboardDisabled = true;
		if (storyBoardPlayer.isPlaying())
			storyBoardPlayer.pause();
	}

	protected void enableStoryboard() {
		storyboardDisabled = false;
		storyBoardPlayer.start();
	}

	/** A touch starts a spin, when none is running and the balance covers the bet. */
	public void handleTouchEvent(float x, float y) {
		if (spinning)
			return;
		// The bet is one credit per payline: with 20 paylines a balance of 19 can't pay it, so the
		// spin is refused and the balance stays as it is.
		if (balance < getMaxPaylines()) {
			centerMessage = "Not enough credits: " + balance;
			return;
		}
		// Set here, before the thread starts, so a second touch arriving before spin runs is
		// already ignored.
		spinning = true;
		new Thread() {
			public void run() {
				spin();
			}
		}.start();
	}

	int[] randomStops() {
		int[] stops = new int[reels.length];
		for (int i = 0; i < stops.length; i++)
			stops[i] = random.nextInt(reels[i].strip.length);
		return stops;
	}

	void spin() {
		balance -= getMaxPaylines();
		spinWin = 0;
		winningPaylines.clear();
		clearCurrentPayline();
		spinResult.stopSymbolAnimation();
		// Test stops are used only when testSpins is set and the game returns some; otherwise the
		// stops are random.
		int[] stops = testSpins ? getTestSpin() : null;
		if (stops == null)
			stops = randomStops();
		// Marking the reels as turning before spinResult is replaced keeps onDrawFrame drawing
		// from reel positions, so the new result shows only as each reel stops.
		for (Reel reel : reels)
			reel.turning = true;
		spinResult = new SpinResult(reels, stops);
		for (int i = 0; i < reels.length; i++) {
			// Reel 0 turns 12 steps of 40 ms and each later reel 4 more, so reel i stops after 12
			// + 4i steps: 12, 16, 20, 24 and 28, about 1.1 s in all.
			for (int step = 0; step < (i == 0 ? 12 : 4); step++) {
				sleep(40);
				// Each step moves every turning reel one place back with wrap: on a 64-place strip
				// position 0 becomes 63, and adding the length keeps the remainder non-negative.
				for (Reel reel : reels)
					if (reel.turning)
						reel.position = (reel.position + reel.strip.length - 1) % reel.strip.length;
			}
			reels[i].position = stops[i];
			// Cleared only after position is set, so drawing switches to the result's visible grid
			// with the reel already at its stop.
			reels[i].turning = false;
			onReelStop(i);
		}
		testPaylines();
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Tests and pays the paylines played; a game may call it again from inside onTestPaylinesComplete
	 * (a bonus round), so the spin ends once, in the innermost call that completes it.
	 */
	protected void testPaylines() {
		// Returning here leaves spinning set, so touches stay ignored until a later call completes
		// the spin.
		if (!prePaylineTest())
			return;
		// getMaxPaylines bounds the loop; currentPayingLine ends on the last winner, and that
		// line's boxes are the ones drawn.
		for (int i = 0; i < getMaxPaylines(); i++)
			if (paylines[i].testWin(spinResult)) {
				winningPaylines.add(paylines[i]);
				currentPayingLine = paylines[i];
				paylines[i].applyWin(this);
			}
		if (onTestPaylinesComplete()) {
			onPostSpin();
			centerMessage = "Win " + spinWin + "   Credits " + balance;
			spinning = false;
		}
	}

	/** A copy that later changes to the spin result don't reach. */
	protected SpinResult getSpinResult() {
		// Only the cell arrays are copied: the PositionedSymbol and Symbol objects are shared, so
		// animation or overlay changes still show in both.
		return new SpinResult(spinResult);
	}

	/** The lower-left corner of a cell, in normalised units. */
	protected static float[] getSymbolCoords(int column, int row) {
		// Row 0 is the top: column 0 gives y 0.510 in row 0 and 0.108 in row 2; column 4 starts at
		// x 0.759 and ends at 0.8957, where the right skittle begins.
		return new float[] { 0.103f + 0.164f * column, 0.108f + 0.201f * (2 - row) };
	}

	protected void clearCurrentPayline() {
		currentPayingLine = null;
	}

	/** Plays a loaded sound id; others are ignored. */
	protected void playSound(int id) {
		// Ids that initSounds didn't load map to null and play nothing.
		Integer sound = soundPoolMap.get(id);
		if (sound != null)
			soundPool.play(sound, 1f, 1f, 1, 0, 1f);
	}

	protected void setCenterMessageColor(float r, float g, float b) {
		// A new array rather than writes into the old one, so the GL thread, which reads the array
		// once per frame, never sees a half-set colour.
		messageColor = new float[] { r, g, b };
	}

	protected void loadTexture(final GlTexture texture) {
		// GL calls need the GL thread, so the load is queued and runs at the start of the next
		// frame.
		glJobs.add(gl -> texture.loadGLTexture(gl, context));
	}

	protected void releaseTexture(GlTexture texture) {
		glJobs.add(texture::delete);
	}

	@Override public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		initGl(gl, context);
	}

	public void initGl(GL10 gl, Context context) {
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glClearColor(0f, 0f, 0f, 1f);
		// A new surface brings a new GL context with no textures, so the base textures are loaded
		// again.
		reelPlateTexture.loadGLTexture(gl, context);
		payboxSprite.texture.loadGLTexture(gl, context);
		specialPayboxSprite.texture.loadGLTexture(gl, context);
		scatterPayboxSprite.texture.loadGLTexture(gl, context);
		// Forces the centre message to be rendered and uploaded again on the next frame.
		drawnMessage = null;
	}

	@Override public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// One unit is one pixel with y up, so the later glScalef(width, height) makes 0..1 span
		// the surface.
		gl.glOrthof(0f, width, 0f, height, -1f, 1f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override public void onDrawFrame(GL10 gl) {
		for (Consumer<GL10> job; (job = glJobs.poll()) != null;)
			job.accept(gl);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glPushMatrix();
		gl.glScalef(width, height, 1f);
		reelPlate.draw(gl);
		gl.glPopMatrix();
		onPostDrawReelPlate(gl);

		gl.glPushMatrix();
		gl.glScalef(width, height, 1f);
		// Read once, since the spin thread may replace spinResult during the frame.
		SpinResult result = spinResult;
		for (int c = 0; c < reels.length; c++)
			for (int r = 0; r < 3; r++) {
				// A turning reel draws from its moving position; a stopped one draws from the
				// result's visible grid.
				Symbol s = reels[c].turning ? reels[c].symbolInRow(reels[c].position, r) : result.visible[c][r].symbol;
				float[] xy = getSymbolCoords(c, r);
				s.drawAt(gl, xy[0], xy[1], SYMBOL_WIDTH, SYMBOL_HEIGHT);
			}
		// The skittles stand left and right of the reels.
		gl.glPushMatrix();
		// The box starts at the bottom of row 2 (0.108), is 0.603 high (three rows of 0.201) and
		// 0.103 wide, the gap left of column 0.
		gl.glTranslatef(0f, 0.108f, 0f);
		gl.glScalef(0.103f, 0.603f, 1f);
		drawLeftSkittle(gl);
		// Under the 0.103 x scale this moves 0.897 normalised units, putting the right skittle at
		// 0.897..1.0.
		gl.glTranslatef(0.897f / 0.103f, 0f, 0f);
		drawRightSkittle(gl);
		gl.glPopMatrix();
		PayTest line = currentPayingLine;
		if (line != null)
			line.draw(gl, context);
		drawCenterMessage(gl);
		gl.glPopMatrix();
		onPostDraw(gl);
	}

	/** The centre message, drawn into a texture when it changes, tinted with its colour. */
	void drawCenterMessage(GL10 gl) {
		String message = centerMessage;
		if (message == null)
			return;
		if (!message.equals(drawnMessage)) {
			// Rendered only when the text changes: centred at x 256 of a 512 x 32 bitmap, on
			// baseline 24.
			Bitmap bitmap = Bitmap.createBitmap(512, 32, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.WHITE);
			paint.setTextSize(24f);
			paint.setTextAlign(Paint.Align.CENTER);
			new Canvas(bitmap).drawText(message, 256f, 24f, paint);
			messageTexture.delete(gl);
			messageTexture.upload(gl, bitmap);
			drawnMessage = message;
		}
		float[] color = messageColor;
		// The white text is multiplied by this colour under the default texture mode; resetting to
		// white afterwards keeps later draws untinted.
		gl.glColor4f(color[0], color[1], color[2], 1f);
		GlSprite.draw(gl, messageTexture, 0f, 1f, 0f, 1f, 0.1f, 0.02f, 0.9f, 0.08f);
		gl.glColor4f(1f, 1f, 1f, 1f);
	}
}
