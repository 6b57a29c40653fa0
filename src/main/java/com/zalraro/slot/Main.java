/*
 * Sets up the activity. The database is opened before createSlotGame so the subclass can hand it
 * to its Slot, and the subclass must assign slotGame there, because initSounds and the renderer
 * setup use it straight after. Lifecycle calls are passed on to the view and the slot, and only
 * touch-down events reach the game.
 */
package com.zalraro.slot;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * The game's activity: full screen, a GLSurfaceView drawn by the slot, touches passed to it.
 */
public abstract class Main extends Activity {
	protected Slot slotGame;
	protected DataAdapter dataAdapter;
	GLSurfaceView view;

	protected abstract void createSlotGame();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dataAdapter = new DataAdapter(this).open();
		createSlotGame();
		slotGame.initSounds();
		// A launch extra named testSpin makes spins ask the game for its test stops.
		slotGame.testSpins = getIntent().getBooleanExtra("testSpin", false);
		view = new GLSurfaceView(this);
		view.setRenderer(slotGame);
		setContentView(view);
	}

	@Override public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			slotGame.handleTouchEvent(event.getX(), event.getY());
		// Returning true consumes every event, including the ones not passed on.
		return true;
	}

	@Override protected void onPause() {
		super.onPause();
		view.onPause();
		slotGame.onPause();
	}

	@Override protected void onResume() {
		super.onResume();
		view.onResume();
		slotGame.postResume();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		dataAdapter.close();
	}
}
