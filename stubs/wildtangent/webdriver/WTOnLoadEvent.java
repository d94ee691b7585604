// Stand-in for the engine's load listener: told when an object has finished loading.
package wildtangent.webdriver;

public interface WTOnLoadEvent {
	public void onLoadComplete(WTObject object);
}
