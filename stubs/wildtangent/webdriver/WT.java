// Stand-in for the engine itself: makes its objects and, through the host calls, plays frames and input; renders nothing.
package wildtangent.webdriver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;

import wildtangent.util.action.Action;
import wildtangent.util.gui.WTFrame;

public class WT {
	boolean running, shut, fullScreen;
	double frameSeconds;
	Vector<WTObject> due = new Vector<WTObject>();
	WTEventCallback onKeyboard, onMouse, onRender, onException;
	boolean notifyKeyboard, notifyMouse, notifyRender;

	public void designedForVersion(String version) {
	}

	public void start() {
		running = !shut;
	}

	public void stop() {
		running = false;
	}

	public void shutdown() {
		running = false;
		shut = true;
	}

	public void setMaxDownloads(int count) {
	}

	public void outDebugString(String text) {
		System.out.println(text);
	}

	public void focus() {
	}

	public boolean getInitStatus(int status) {
		return status == 5 && fullScreen;
	}

	public void setResolution(int width, int height) {
		fullScreen = true;
	}

	public void restoreResolution() {
		fullScreen = false;
	}

	//the length of the last frame in seconds
	public double getInfo(int what) {
		return frameSeconds;
	}

	<T extends WTObject> T made(T object, String file) {
		if(file != null) {
			object.loaded = false;
			due.addElement(object);
		}
		return object;
	}

	public WTFile readFile(String name, int mode) {
		try {
			return made(new WTFile(this, Files.readAllLines(new File(name).toPath())), name);
		} catch (IOException exc) {
			return null;
		}
	}

	public WTStage createStage() {
		return new WTStage(this);
	}

	public WTGroup createGroup() {
		return new WTGroup(this);
	}

	public WTGroup createGroupFromFile(String file) {
		return made(new WTGroup(this), file);
	}

	public WTModel createModel(String file) {
		return made(new WTModel(this), file);
	}

	public WTActor createActor(String file) {
		return made(new WTActor(this), file);
	}

	//a blank bitmap of the file's size where the file is an image, else 64 by 64
	public WTBitmap createBitmap(String file) {
		int width = 64, height = 64;
		try {
			BufferedImage read = ImageIO.read(new File(file));
			width = read.getWidth();
			height = read.getHeight();
		} catch (Exception exc) {
		}
		return made(new WTBitmap(this, width, height), file);
	}

	public WTAudioClip createAudioClip(String file) {
		return new WTAudioClip();
	}

	public void setOnKeyboardEvent(WTEventCallback callback) {
		onKeyboard = callback;
	}

	public void setOnMouseEvent(WTEventCallback callback) {
		onMouse = callback;
	}

	public void setOnRenderEvent(WTEventCallback callback) {
		onRender = callback;
	}

	public void setOnExceptionEvent(WTEventCallback callback) {
		onException = callback;
	}

	public void setNotifyKeyboardEvent(boolean notify) {
		notifyKeyboard = notify;
	}

	public void setNotifyMouseEvent(int notify) {
		notifyMouse = notify != 0;
	}

	public void setNotifyRenderEvent(boolean notify) {
		notifyRender = notify;
	}

	/**
	 * Host call: one frame of the given length. What was due loads, then the render callback,
	 * the frames and the actions get the frame. A stopped engine plays no frame.
	 */
	public void renderFrame(int milliseconds) {
		if(!running) {
			return;
		}
		frameSeconds = milliseconds / 1000.0;
		Vector<WTObject> loading = due;
		due = new Vector<WTObject>();
		for(WTObject object : loading) {
			object.load();
		}
		WTEvent event = new WTEvent(milliseconds);
		if(notifyRender && onRender != null) {
			onRender.onRenderEvent(event);
		}
		WTFrame.renderFrames(this, event);
		Action.playActions(this, milliseconds);
	}

	//Host call: a key went up or down
	public void sendKeyboardEvent(WTEvent event) {
		if(running && notifyKeyboard && onKeyboard != null) {
			onKeyboard.onKeyboardEvent(event);
		}
	}

	//Host call: the mouse moved or was clicked
	public void sendMouseEvent(WTEvent event) {
		if(running && notifyMouse && onMouse != null) {
			onMouse.onMouseEvent(event);
		}
	}
}
