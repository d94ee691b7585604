// Replacement for the utility library's scene applet: starts an engine with a stage and a camera, then loads the subclass's assets.
package wildtangent.util.scene;

import java.applet.Applet;

import wildtangent.webdriver.WT;

public abstract class SceneApplet extends Applet {
	public WT wt;
	public Stage stage;

	public abstract void loadAssets();

	public void init() {
		wt = new WT();
		wt.start();
		stage = new Stage(wt);
		loadAssets();
	}
}
