import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

import com.bramevex.wt.WTEventAdapter;
import com.bramevex.wt.WTGame;
import com.bramevex.wt.WTLevel;
import com.bramevex.wt.WTResourceManager;

import wildtangent.util.Vector3D;
import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTGroup;

/**
 * A short game on the framework: the player walks from the beach into a door that leads to the
 * cave. Its main does the browser's part. Run it with examples/ as the working directory, where
 * download_list.wdat lies.
 */
public class ExampleGame extends WTGame {

	public ExampleGame(WT wt, Applet applet) {
		super(wt, applet, "images/loading.wpg");
	}

	public void initLevels() {
		levels.addLevel(new WTLevel(this, "beach", "levels/beach.wwv"));
		levels.addLevel(new WTLevel(this, "cave", "levels/cave.wwv"));
	}

	public void initObjects() {
		levels.getLevel("beach").addLevelUseEvent("door", "cave");
	}

	//hands the engine's events to the game
	static class Events extends WTEventAdapter {
		WTGame game;

		Events(WTGame game) {
			super(game);
			this.game = game;
		}
		public void onRenderEvent(WTEvent e) {
			game.updateGame(e);
		}
		public void onMouseEvent(WTEvent e) {
			game.onMouseEvent(e);
		}
		public void onKeyboardEvent(WTEvent e) {
			game.onKeyboardEvent(e);
		}
	}

	//a group with a collision box, managed and put on the stage under its name
	static void place(WTGame game, String name, float[] box, float x, float y, float z) {
		WTGroup group = game.getWT().createGroup();
		group.setName(name);
		group.setCollisionBox(box[0], box[1], box[2], box[3], box[4], box[5]);
		WTResourceManager resources = game.getResourceManager();
		resources.manageObject(name, group);
		resources.addObjectToStage(name, x, y, z);
	}

	public static void main(String[] args) {
		WT wt = new WT();
		Applet applet = new Applet();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) { return "title".equals(name) ? "Beach and cave" : null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		ExampleGame game = new ExampleGame(wt, applet);
		System.out.println("game: " + game.getAppletParamater("title"));
		game.addWTListener(new Events(game));
		game.initGame();
		game.getLevelManager().loadLevel("beach");
		game.getLevelManager().loadLevel("cave");
		game.getLevelManager().useLevel("beach");

		boolean placed = false;
		// 40 ms frames: 25 a second
		for (int frame = 1; frame <= 100; frame++) {
			wt.renderFrame(40);
			if (game.getPlayer() == null) {
				continue;
			}
			if (!placed) {
				// a floor under the player's feet and a door 100 ahead of it
				Vector3D at = game.getPlayer().getLocation();
				place(game, "floor", new float[] {-500, 500, -20, 0, -500, 500}, at.x, at.y, at.z);
				place(game, "door", new float[] {-50, 50, 0, 100, 0, 10}, at.x, at.y, at.z + 100);
				game.getPlayer().forward = true;
				placed = true;
			}
			String level = game.getLevelManager().getCurrentLevelName();
			Vector3D at = game.getPlayer().getLocation();
			if (frame % 4 == 0 || level.equals("cave")) {
				System.out.println("frame " + frame + ": level " + level + ", player at ("
						+ at.x + ", " + at.y + ", " + at.z + ")");
			}
			if (level.equals("cave")) {
				break;
			}
		}
	}
}
