// Stand-in for the engine's event: the host makes one for each frame or input, with its length in milliseconds.
package wildtangent.webdriver;

public class WTEvent {
	int interval;

	public WTEvent(int milliseconds) {
		interval = milliseconds;
	}

	public int getInterval() {
		return interval;
	}
}
