/*
 * Checks the text panel's drawing, the timer counted down by rendered frames, and the messenger's
 * fade in and out.
 */
package com.bramevex.wt;

import static org.junit.Assert.*;

import org.junit.Test;

import wildtangent.util.gui.WTFrame;
import wildtangent.webdriver.WTBitmap;

public class HudTest extends GameFixture {

	@Test
	public void textIsDrawnInItsColourOverMagenta() {
		WTText text = new WTText(game.getCamera(), 100, 20);
		text.setText("Hi");
		WTBitmap bitmap = text.getBitmap();
		int inked = 0;
		// Counts pixels of colour 0 in the top-left 20 by 20, where Hi is drawn; the far corner
		// must stay magenta.
		for(int x = 0; x < 20; x++) {
			for(int y = 0; y < 20; y++) {
				inked += (bitmap.image.getRGB(x, y) & 0xffffff) == 0 ? 1 : 0;
			}
		}
		assertTrue(inked > 10);
		assertEquals(0xff00ff, bitmap.image.getRGB(99, 19) & 0xffffff);
		// Redrawing Hi after longer text must match a fresh panel pixel for pixel.
		text.setText("Hi there");
		text.setText("Hi");
		WTText shorter = new WTText(game.getCamera(), 100, 20);
		shorter.setText("Hi");
		WTBitmap fresh = shorter.getBitmap();
		for(int x = 0; x < 100; x++) {
			for(int y = 0; y < 20; y++) {
				assertEquals(fresh.image.getRGB(x, y), bitmap.image.getRGB(x, y));
			}
		}
	}

	@Test
	public void theTimerCountsRenderedSecondsDownToItsListener() {
		WTTimer timer = new WTTimer(game.getCamera(), 60, 20);
		WTTimer[] expired = new WTTimer[1];
		timer.addTimerListener(t -> expired[0] = t);
		timer.setTimer(2);
		WTTimer unheard = new WTTimer(game.getCamera(), 60, 20);
		unheard.setTimer(1);
		// 25 frames of 40 ms make exactly 1000 ms yet leave the count at 2; it drops on the 26th
		// frame.
		frames(25);
		assertEquals(2, timer.time);
		frames(1);
		assertEquals(1, timer.time);
		timer.addTime(1);
		timer.pause();
		// Paused, the timer holds at 2; the 1-second timer with no listener has stopped by now.
		frames(26);
		assertEquals(2, timer.time);
		assertNull(expired[0]);
		assertFalse(unheard.running);
		timer.start();
		// 52 more frames take it to 0, call the listener with the timer and stop it.
		frames(52);
		assertEquals(0, timer.time);
		assertSame(timer, expired[0]);
		assertFalse(timer.running);
	}

	@Test
	public void theMessengerFadesAMessageInAndOutAndStopsOnAnEmptyOne() {
		WTTextMessenger messenger = new WTTextMessenger(new WTFrame(game.getCamera(), 500, 20), game.resources);
		messenger.setMessage("High tide");
		// The index rises one a frame to 16; after 91 frames backIndex is at 15 and then falls one
		// a frame, reaching -1 15 frames later.
		frames(16);
		assertEquals(16, messenger.index);
		assertTrue(shows(messenger.getBitmap(), 0xffcc33));
		frames(75);
		assertEquals(15, messenger.backIndex);
		frames(1);
		assertEquals(14, messenger.backIndex);
		assertTrue(shows(messenger.getBitmap(), 0xffcc33));
		frames(15);
		assertEquals(-1, messenger.backIndex);
		messenger.setMessage("");
		frames(1);
		assertEquals(0, messenger.index);
	}

	static boolean shows(WTBitmap bitmap, int colour) {
		for(int x = 0; x < bitmap.getWidth(); x++) {
			for(int y = 0; y < bitmap.getHeight(); y++) {
				if((bitmap.image.getRGB(x, y) & 0xffffff) == colour) {
					return true;
				}
			}
		}
		return false;
	}
}
