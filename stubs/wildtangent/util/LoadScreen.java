// Replacement for the utility library's load screen: watches objects until they have loaded; draws nothing.
package wildtangent.util;

import java.awt.Color;
import java.util.Vector;

import wildtangent.webdriver.WTCamera;
import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTObject;

public class LoadScreen {
	Vector<WTObject> watched = new Vector<WTObject>();
	LoadScreenListener listener;
	boolean autoHide = true, complete;
	public boolean visible = true;

	public LoadScreen(WTCamera camera, String image, LoadScreenListener listener, Color color) {
		this.listener = listener;
	}

	public void watchObject(WTObject object) {
		watched.addElement(object);
		complete = false;
	}

	public boolean isLoaded() {
		for(WTObject object : watched) {
			if(!object.isLoadedWithChildren()) {
				return false;
			}
		}
		return true;
	}

	//tells the listener once when all that is watched has loaded
	public void update(WTEvent event) {
		if(!complete && isLoaded()) {
			complete = true;
			listener.onLoadScreenComplete();
			if(autoHide) {
				setVisible(false);
			}
		}
	}

	public void setAutoHide(boolean autoHide) {
		this.autoHide = autoHide;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void destroy() {
		watched.clear();
		visible = false;
	}
}
