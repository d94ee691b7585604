// Stand-in for the engine's object: a name, a parent, and whether it has loaded.
package wildtangent.webdriver;

public class WTObject {
	public final WT wt;
	String name;
	WTGroup parent;
	boolean loaded = true;
	WTOnLoadEvent onLoad;

	WTObject(WT wt) {
		this.wt = wt;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getObjectType() {
		return 0;
	}

	public void setOnLoad(WTOnLoadEvent listener) {
		onLoad = listener;
	}

	public boolean isLoadedWithChildren() {
		return loaded;
	}

	void load() {
		loaded = true;
		if(onLoad != null) {
			onLoad.onLoadComplete(this);
		}
	}
}
