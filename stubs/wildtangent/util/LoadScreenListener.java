// Replacement for the utility library's load screen listener.
package wildtangent.util;

public interface LoadScreenListener {
	public void onLoadScreenComplete();
}
