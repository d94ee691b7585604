// Stand-in for the engine's sound: keeps whether it is playing and looped; makes no sound.
package wildtangent.webdriver;

public class WTAudioClip {
	boolean playing;
	public boolean looped;

	public void start() {
		playing = true;
		looped = false;
	}

	public void start(int loop) {
		playing = true;
		looped = loop != 0;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}
}
