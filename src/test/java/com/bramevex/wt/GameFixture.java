/*
 * Each test gets a fresh engine, applet and game: the applet's stub answers only the title
 * parameter, a listener forwards the engine's events to the game, and initGame then builds the two
 * levels. Helpers render frames, load both levels, look for objects on the stage and capture
 * printed output.
 */
package com.bramevex.wt;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;

import org.junit.Before;

import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTGroup;
import wildtangent.webdriver.WTObject;

/**
 * Builds a game as a game applet does, with the levels beach and cave, and does the browser's part.
 */
public abstract class GameFixture {
	/**
	 * Keeps the last mouse or keyboard event the level got, so tests can see input reaching the
	 * level in use.
	 */
	static class Level extends WTLevel {
		WTEvent input = null;

		Level(WTGame game, String name) {
			super(game, name, name + ".wwv");
		}
		public void onMouseEvent(WTEvent event) {
			input = event;
		}
		public void onKeyboardEvent(WTEvent event) {
			input = event;
		}
	}

	static class Game extends WTGame {
		/**
		 * Records the order of the init calls; GameTest expects levels before objects.
		 */
		String calls = "";

		Game(WT wt, Applet applet) {
			super(wt, applet, "images/loading.wpg");
		}
		public void initLevels() {
			calls += "levels ";
			levels.addLevel(new Level(this, "beach"));
			levels.addLevel(new Level(this, "cave"));
		}
		public void initObjects() {
			calls += "objects";
		}
	}

	/**
	 * JUnit makes a new instance for each test, so these start fresh every time.
	 */
	WT wt = new WT();
	Applet applet = new Applet();
	Game game = null;
	WTEvent rendered = null;

	@Before
	public void buildGame() {
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) { return "title".equals(name) ? "Beach" : null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		game = new Game(wt, applet);
		game.addWTListener(new WTEventAdapter(game) {
			public void onRenderEvent(WTEvent e) {
				rendered = e;
				//a game renders its levels once one is in use
				if(game.levels.getCurrentLevelName() != null) {
					game.updateGame(e);
				}
			}
			public void onMouseEvent(WTEvent e) {
				game.onMouseEvent(e);
			}
			public void onKeyboardEvent(WTEvent e) {
				game.onKeyboardEvent(e);
			}
		});
		game.initGame();
	}

	//frames of 40 ms, 25 a second
	void frames(int count) {
		for(int i = 0; i < count; i++) {
			wt.renderFrame(40);
		}
	}

	//both levels loaded, beach in use, and one frame so that the player exists
	void loadBeach() {
		game.levels.loadLevel("beach");
		game.levels.loadLevel("cave");
		game.levels.useLevel("beach");
		frames(1);
	}

	/**
	 * Looks only among the direct children of the Default group and compares by identity.
	 */
	boolean onStage(WTObject object) {
		WTGroup root = (WTGroup) game.resources.stage.getObjectByName("Default");
		for(int i = 0; i < root.getChildCount(); i++) {
			if(root.getChildByIndex(i) == object) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Swaps System.out for a buffer while run runs and restores it in finally even if run throws;
	 * the buffer is decoded with the platform's default charset.
	 */
	static String output(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
