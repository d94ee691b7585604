// Replacement for the utility library's stage holder: an engine stage with its camera, and a scene that makes shapes.
package wildtangent.util.scene;

import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTCamera;
import wildtangent.webdriver.WTModel;
import wildtangent.webdriver.WTStage;

public class Stage {
	public final WT wt;
	public final WTStage stage;
	public final WTCamera camera;
	public final Scene scene = new Scene();

	public Stage(WT wt) {
		this.wt = wt;
		stage = wt.createStage();
		camera = stage.createCamera();
		camera.resume();
	}

	public class Scene {
		//a model with a collision box of the given size, centred on its position
		public WTModel createBox(float width, float height, float depth) {
			WTModel box = wt.createModel(null);
			box.setCollisionBox(-width / 2, width / 2, -height / 2, height / 2, -depth / 2, depth / 2);
			return box;
		}
	}
}
