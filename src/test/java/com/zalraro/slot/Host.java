package com.zalraro.slot;

import android.content.Intent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The Android host's part that Robolectric leaves out, for Play and the tests: media info for
 * MediaPlayer, the launch, the GL thread's calls to the renderer, and touches.
 */
class Host {
	final ActivityController<com.zalraro.zooland_x.Main> controller;
	final com.zalraro.zooland_x.Main activity;
	final Slot slot;
	final RecordingGl recorder = new RecordingGl();

	Host(boolean testSpin) {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.zalraro.zooland_x.Main.class).putExtra("testSpin", testSpin);
		controller = Robolectric.buildActivity(com.zalraro.zooland_x.Main.class, intent).setup();
		activity = controller.get();
		slot = activity.slotGame;
		slot.onSurfaceCreated(recorder.gl, null);
		slot.onSurfaceChanged(recorder.gl, 800, 480);
	}

	/** A touch through the activity's own touch handling. */
	void touch() {
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 240, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Draws frames, as the GL thread would, until the spin has ended. */
	void finishSpin() {
		while (slot.spinning) {
			slot.onDrawFrame(recorder.gl);
			Slot.sleep(30);
		}
	}
}
