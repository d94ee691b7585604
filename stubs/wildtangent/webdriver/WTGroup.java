// Stand-in for the engine's group: a container that holds other objects.
package wildtangent.webdriver;

import java.util.Vector;

public class WTGroup extends WTContainer {
	Vector<WTObject> children = new Vector<WTObject>();
	WTStage stage;

	WTGroup(WT wt) {
		super(wt);
	}

	public void addObject(WTObject object) {
		if(object.parent != null) {
			object.parent.removeObject(object);
		}
		children.addElement(object);
		object.parent = this;
	}

	public void removeObject(WTObject object) {
		if(children.removeElement(object)) {
			object.parent = null;
		}
	}

	public WTObject getObjectByName(String name) {
		for(WTObject child : children) {
			if(name.equals(child.name)) {
				return child;
			}
			if(child instanceof WTGroup) {
				WTObject found = ((WTGroup) child).getObjectByName(name);
				if(found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public int getChildCount() {
		return children.size();
	}

	public WTObject getChildByIndex(int index) {
		return children.elementAt(index);
	}

	public boolean isLoadedWithChildren() {
		for(WTObject child : children) {
			if(!child.isLoadedWithChildren()) {
				return false;
			}
		}
		return loaded;
	}

	WTCollisionInfo hit(WTContainer mover, float[] to) {
		for(WTObject child : children) {
			if(child instanceof WTContainer) {
				WTCollisionInfo info = ((WTContainer) child).collide(mover, to);
				if(info == null && child instanceof WTGroup) {
					info = ((WTGroup) child).hit(mover, to);
				}
				if(info != null) {
					return info;
				}
			}
		}
		return null;
	}
}
