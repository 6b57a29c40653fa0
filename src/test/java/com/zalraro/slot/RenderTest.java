/*
 * Checks that one frame binds the reel plate before any symbol, binds the symbol sheet once for
 * each of the fifteen visible cells and places each cell at its grid spot. It also checks that a
 * texture release or load asked for from another thread changes nothing until the next frame
 * carries it out.
 */
package com.zalraro.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The renderer, called as the GL thread would, through the GL10 stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RenderTest {
	@Test public void frameDrawsPlateAndCells() {
		Host host = new Host(false);
		Slot slot = host.slot;
		host.recorder.calls.clear();
		slot.onDrawFrame(host.recorder.gl);
		int symbols = slot.reels[0].getVisibleSymbolAtIndex(0).sheet.texture.textures[0];
		assertNotEquals(0, symbols);
		assertEquals(15, host.recorder.count("glBindTexture 3553 " + symbols));
		assertEquals(1, host.recorder.count("glBindTexture 3553 " + slot.reelPlateTexture.textures[0]));
		assertEquals("glBindTexture 3553 " + slot.reelPlateTexture.textures[0], host.recorder.calls.stream()
				.filter(call -> call.startsWith("glBindTexture")).findFirst().get());
		// Cell (c, r) sits at x = 0.103 + 0.164c and y = 0.108 + 0.201(2 - r), so row 0 is drawn
		// highest: cell (0, 0) lands near 0.103, 0.51.
		for (int c = 0; c < 5; c++)
			for (int r = 0; r < 3; r++)
				assertEquals(1, host.recorder.count("glTranslatef " + (0.103f + 0.164f * c) + " " + (0.108f + 0.201f * (2 - r)) + " 0.0"));
	}

	@Test public void texturesQueuedFromOtherThreadsAreDoneAtTheNextFrame() throws Exception {
		Host host = new Host(false);
		Slot slot = host.slot;
		int plate = slot.reelPlateTexture.textures[0];
		// A release made off the GL thread is only queued; the texture keeps its name until
		// onDrawFrame deletes it and sets it to 0.
		Thread other = new Thread(() -> slot.releaseTexture(slot.reelPlateTexture));
		other.start();
		other.join();
		assertEquals(plate, slot.reelPlateTexture.textures[0]);
		slot.onDrawFrame(host.recorder.gl);
		assertEquals(1, host.recorder.count("glDeleteTextures 1 [" + plate + "] 0"));
		assertEquals(0, slot.reelPlateTexture.textures[0]);

		other = new Thread(() -> slot.loadTexture(slot.reelPlateTexture));
		other.start();
		other.join();
		assertEquals(0, slot.reelPlateTexture.textures[0]);
		slot.onDrawFrame(host.recorder.gl);
		assertNotEquals(0, slot.reelPlateTexture.textures[0]);
	}
}
