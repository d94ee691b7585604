// Stand-in for the engine's camera: a container that is resumed or suspended; draws nothing.
package wildtangent.webdriver;

public class WTCamera extends WTContainer {
	public boolean resumed;

	WTCamera(WT wt) {
		super(wt);
	}

	public void resume() {
		resumed = true;
	}

	public void suspend() {
		resumed = false;
	}

	public void setFieldOfView(float degrees) {
	}

	public void setClipping(float distance) {
	}
}
