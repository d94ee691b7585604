// Stand-in for the engine's stage: one root group named Default, and the cameras that view it.
package wildtangent.webdriver;

public class WTStage {
	WT wt;
	WTGroup root;

	WTStage(WT wt) {
		this.wt = wt;
		root = new WTGroup(wt);
		root.setName("Default");
		root.stage = this;
	}

	public void addObject(WTObject object) {
		root.addObject(object);
	}

	public void removeObject(WTObject object) {
		root.removeObject(object);
	}

	public WTObject getObjectByName(String name) {
		return name.equals(root.name) ? root : root.getObjectByName(name);
	}

	public WTCamera createCamera() {
		return new WTCamera(wt);
	}

	public void setFogEnabled(boolean enabled) {
	}
}
