// Replacement for the utility library's frame mouse event; type 20 is a click.
package wildtangent.util.gui.event;

public class WTFrameMouseEvent {
	public int type;

	public WTFrameMouseEvent(int type) {
		this.type = type;
	}
}
