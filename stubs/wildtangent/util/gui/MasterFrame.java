// Replacement for the utility library's top-level frame, placed on a camera's view.
package wildtangent.util.gui;

import wildtangent.webdriver.WTCamera;

public class MasterFrame extends WTFrame {
	public MasterFrame(WTCamera camera, int x, int y, int width, int height) {
		super(camera, width, height);
	}
}
