/*
 * Covers the game from construction to shutdown: what is built, the download list, the load screen
 * and moving the player between levels, pausing under a modal dialog, routing engine events, the
 * page's cookies and windows, and stopping the engine.
 */
package com.bramevex.wt;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTEventCallback;
import wildtangent.webdriver.WTGroup;

public class GameTest extends GameFixture {

	@Test
	public void theGameStartsTheEngineAndInitGameMakesTheLevels() {
		assertNotNull(game.resources);
		assertNotNull(game.webPage);
		assertNotNull(game.gameEvents);
		assertNotNull(game.timedEvents);
		assertEquals("levels objects", game.calls);
		assertSame(game.levels, game.levels.getLevel("beach").manager);
		frames(1);
		assertNotNull(rendered);
	}

	@Test
	public void theDownloadListQueuesItsGoodLinesAndFetchesTwoAtATime() throws Exception {
		// The same five lines go into all four files; dl_missing.txt is never written, so it can't
		// be read.
		String[] names = {"download_list.wdat", "dl_a.txt", "dl_b.txt", "dl_c.txt"};
		try {
			for(String name : names) {
				Files.write(new File(name).toPath(), Arrays.asList("dl_a.txt, 1, 1", "dl_missing.txt, 1, 2",
						"bad line", "dl_b.txt, 2, 1", "dl_c.txt, 2, 2"));
			}
			wt = new WT();
			game = new Game(wt, applet);
			// The bad line only prints a number-format message, the unreadable file is skipped,
			// and two at a time the first two frames finish dl_a and dl_b; dl_c needs a third.
			assertEquals("For input string: \"line\"\ndownload skipped: dl_missing.txt\n"
					+ "downloaded: dl_a.txt\ndownloaded: dl_b.txt\n", output(() -> frames(2)));
			assertEquals("downloaded: dl_c.txt\n", output(() -> frames(1)));
		} finally {
			for(String name : names) {
				new File(name).delete();
			}
		}
	}

	@Test
	public void aLevelShowsTheLoadScreenUntilItHasLoadedThenGetsThePlayer() {
		game.levels.loadLevel("beach");
		game.levels.loadLevel("cave");
		game.levels.useLevel("beach");
		// An update before any frame shows the loader and resumes its camera, with no player yet.
		game.updateGame(new WTEvent(40));
		assertTrue(game.resources.loader.visible);
		assertTrue(game.resources.loadingCam.resumed);
		assertNull(game.player);

		// One frame finishes the level: the page is told, the loader hides and the player appears
		// with the camera as its group's first child.
		String page = output(() -> frames(1));
		assertTrue(page.contains("page: the game has loaded\n"));
		assertFalse(game.resources.loader.visible);
		assertFalse(game.resources.loadingCam.resumed);
		WTGroup beachPlayer = game.player.getGroup();
		assertSame(game.getCamera(), beachPlayer.getChildByIndex(0));
		assertTrue(game.getCamera().resumed);
		assertTrue(onStage(game.resources.getObject("beach")));

		game.levels.useLevel("cave");
		// Switching to cave tells the page nothing and moves the level, the player's group and the
		// camera over.
		assertFalse(output(() -> frames(1)).contains("page:"));
		assertEquals("cave", game.levels.getCurrentLevelName());
		assertFalse(onStage(game.resources.getObject("beach")));
		assertTrue(onStage(game.resources.getObject("cave")));
		assertFalse(onStage(beachPlayer));
		assertTrue(onStage(game.player.getGroup()));
		assertSame(game.getCamera(), game.player.getGroup().getChildByIndex(0));
	}

	@Test
	public void timedEventsAndThePlayerWaitWhileADialogIsOpen() {
		loadBeach();
		WTTimerEvent later = new WTTimerEvent("later", game);
		later.initResources(new WTGameEvent("inner"));
		later.setTimer(100);
		game.addTimedEvent(later);
		float y = game.player.getLocation().y;
		game.setHasModalDialog(true);
		// Three frames under a modal dialog leave the 100 ms timer and the player's height alone;
		// one 40 ms frame after it closes takes the timer to 60 and lets the player drop.
		frames(3);
		assertEquals(100, later.timer);
		assertEquals(y, game.player.getLocation().y, 0);
		game.setHasModalDialog(false);
		frames(1);
		assertEquals(60, later.timer);
		assertTrue(game.player.getLocation().y < y);
	}

	@Test
	public void listenersGetTheEnginesEventsAndTheLevelGetsInput() {
		loadBeach();
		WTEvent click = new WTEvent(0), key = new WTEvent(0);
		wt.sendMouseEvent(click);
		assertSame(click, ((Level) game.levels.getCurrentLevel()).input);
		wt.sendKeyboardEvent(key);
		assertSame(key, ((Level) game.levels.getCurrentLevel()).input);

		WTEvent[] got = new WTEvent[3];
		WTEventCallback recorder = new WTEventAdapter(game) {
			public void onRenderEvent(WTEvent e) { got[0] = e; }
			public void onMouseEvent(WTEvent e) { got[1] = e; }
			public void onKeyboardEvent(WTEvent e) { got[2] = e; }
		};
		// Added with false, the recorder gets none of the three events; the one-argument form
		// gives it all of them.
		game.addWTListener(recorder, false);
		frames(1);
		wt.sendMouseEvent(click);
		wt.sendKeyboardEvent(key);
		assertArrayEquals(new WTEvent[3], got);
		game.addWTListener(recorder);
		frames(1);
		wt.sendMouseEvent(click);
		wt.sendKeyboardEvent(key);
		assertEquals(40, got[0].getInterval());
		assertSame(click, got[1]);
		assertSame(key, got[2]);
	}

	@Test
	public void thePageKeepsCookiesOpensPagesAndClosesTheGame() {
		// Apostrophe and backslash survive the cookie round trip; a cookie never set reads as
		// null.
		game.setCookie("note", "it's a \\ mark");
		assertEquals("it's a \\ mark", game.getCookie("note"));
		assertNull(game.getCookie("unset"));
		game.executeJavaScript("writeCookie('score', 12, 1)");
		assertEquals("12", game.getCookie("score"));
		assertEquals("Beach", game.getAppletParamater("title"));

		wt.setResolution(800, 600);
		assertEquals("page: opened http://localhost/shop.html\n",
				output(() -> game.openWindow("http://localhost/shop.html", "_blank", "")));
		assertFalse(wt.getInitStatus(5));

		wt.setResolution(800, 600);
		assertEquals("page: closed the window\n", output(() -> game.exitGame()));
		assertFalse(wt.getInitStatus(5));
		assertNull(game.wt);
	}

	@Test
	public void stopAndStartReachTheEngineAndEndGameShutsItDownOnce() {
		game.stop();
		frames(1);
		assertNull(rendered);
		game.start();
		frames(1);
		assertNotNull(rendered);

		// After endGame the engine, even restarted, reaches no listener, and destroy afterwards
		// must not throw.
		game.endGame();
		assertNull(game.wt);
		rendered = null;
		wt.start();
		frames(1);
		assertNull(rendered);
		game.destroy();
	}
}
