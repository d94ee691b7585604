// Stand-in for the engine's event callback interface.
package wildtangent.webdriver;

public interface WTEventCallback {
	public void onKeyboardEvent(WTEvent event);

	public void onMouseEvent(WTEvent event);

	public void onRenderEvent(WTEvent event);

	public void onExceptionEvent(WTEvent event);
}
