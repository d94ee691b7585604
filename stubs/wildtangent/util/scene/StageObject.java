// Replacement for the utility library's stage object: a group on the stage that holds one model.
package wildtangent.util.scene;

import wildtangent.webdriver.WTGroup;
import wildtangent.webdriver.WTModel;

public class StageObject {
	public WTGroup group;
	public WTModel model;

	public StageObject(Stage stage) {
		group = stage.wt.createGroup();
		stage.stage.addObject(group);
	}

	public void setModel(WTModel model) {
		this.model = model;
		group.addObject(model);
	}
}
