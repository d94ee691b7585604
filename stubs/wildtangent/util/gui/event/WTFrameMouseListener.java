// Replacement for the utility library's frame mouse listener.
package wildtangent.util.gui.event;

import wildtangent.util.gui.WTFrame;

public interface WTFrameMouseListener {
	public void onMouseEvent(WTFrame frame, WTFrameMouseEvent event);
}
