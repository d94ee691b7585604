// Replacement for the utility library's 2D frame: a bitmap over a camera or inside a parent frame; lays out and composites nothing.
package wildtangent.util.gui;

import java.awt.Color;
import java.util.Vector;

import wildtangent.util.gui.event.WTFrameMouseEvent;
import wildtangent.util.gui.event.WTFrameMouseListener;
import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTCamera;
import wildtangent.webdriver.WTEvent;

public class WTFrame {
	static Vector<WTFrame> frames = new Vector<WTFrame>();
	public WTCamera m_oCamera;
	WTFrame parent;
	WTBitmap bitmap, background;
	int width, height;
	boolean visible = true, notifyRender, notifyMouse;
	WTFrameMouseListener mouseListener;

	public WTFrame(WTCamera camera, int width, int height) {
		m_oCamera = camera;
		this.width = width;
		this.height = height;
		bitmap = new WTBitmap(camera.wt, width, height);
		frames.addElement(this);
	}

	public WTFrame(WTFrame parent, int width, int height) {
		this(parent.m_oCamera, width, height);
		this.parent = parent;
	}

	public WTBitmap getBitmap() {
		return bitmap;
	}

	public void setBackground(WTBitmap background) {
		this.background = background;
	}

	public void setBitmap(WTBitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setBitmap(String file) {
		bitmap = m_oCamera.wt.createBitmap(file);
	}

	//fills the frame's bitmap
	public void setColor(Color color) {
		bitmap.setDrawColor(color.getRed(), color.getGreen(), color.getBlue());
		bitmap.drawFillRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public void setColorKey(Color color) {
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setParent(WTFrame parent) {
		this.parent = parent;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void toFront() {
	}

	public void setNotifyRender(boolean notify) {
		notifyRender = notify;
	}

	protected void onRenderEvent(WTEvent event) {
	}

	public void requestRedraw() {
	}

	public void setNotifyMouseEvent(boolean notify) {
		notifyMouse = notify;
	}

	public void setMouseListener(WTFrameMouseListener listener) {
		mouseListener = listener;
	}

	//a frame itself ignores mouse events; subclasses that listen handle them
	public void onMouseEvent(WTFrame frame, WTFrameMouseEvent event) {
	}

	//layout: nothing reads positions here
	public void setAlign(int align, int x, int y) {
	}

	public void setPositionRelativeTo(WTFrame frame, int side, int gap) {
	}

	public void fitWindowContents() {
	}

	public static void processFramePositions(WTCamera camera) {
	}

	public void destroy() {
		frames.removeElement(this);
	}

	public static void destroyAll(WTCamera camera) {
		frames.removeIf(frame -> frame.m_oCamera == camera);
	}

	//called by the engine on each frame: every visible frame of its cameras that asked for it
	public static void renderFrames(WT wt, WTEvent event) {
		for(WTFrame frame : new Vector<WTFrame>(frames)) {
			if(frame.visible && frame.notifyRender && frame.m_oCamera.wt == wt) {
				frame.onRenderEvent(event);
			}
		}
	}
}
