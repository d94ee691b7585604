/*
 * A dialog window whose size is chosen by a size code: SMALL, MEDIUM, or any other value for the
 * large size. The core constructor loads a background bitmap, colour-keys it, sizes the window and
 * adds a Close label. The other constructors then build a content frame from an image, from text,
 * or from both, and hand it to initFrame. Mouse events from the popup, its content and its labels
 * all come to onMouseEvent.
 */
package com.bramevex.wt;

import java.awt.Color;

import wildtangent.util.gui.Text;
import wildtangent.util.gui.WTFrame;
import wildtangent.util.gui.event.WTFrameMouseEvent;
import wildtangent.webdriver.WTBitmap;

public class WTPopup extends WTDialogBox {
	int sWidth = 225,
	sHeight = 202;
	int mWidth = 232,
	mHeight = 168;
	int lWidth = 511,
	lHeight = 398;
	public static final int SMALL = 1;
	public static final int MEDIUM = 2;
	public static final int LARGE = 3;
	Text close = null;
	WTFrame contentFrame = null;
	/**
	 * Every constructor leads to the size constructor, which always replaces these defaults and
	 * backgroundImg.
	 */
	public int pWidth = 449;
	public int pHeight = 346;
	String backgroundImg = "images/dialog/popup.wpg";
	public WTPopup(String name, String image, WTGame game, int size) {
		this(name, game, size);
		WTFrame frm = new WTFrame(this, pWidth, pHeight);
		WTBitmap bmp = super.resources.loadBitmap(name + "_content", image);
		frm.setBackground(bmp);
		initFrame(frm);
	}
	public WTPopup(String name, WTGame game, String text, int size) {
		this(name, game, size);
		WTFrame frm = new WTFrame(this, pWidth, pHeight);
		Text txt = new Text(frm, text);
		// Text wraps at 60 percent of the popup width; for the large size that is (int)(511 * 0.6)
		// = 306.
		txt.setMaxLineWidth((int)(pWidth * 0.6));
		txt.setBold(true);
		txt.setAlign(32, 0, 0);
		txt.setAlign(2, 0, 0);
		txt.setMouseListener(this);
		initFrame(frm);
	}
	public WTPopup(String name, WTGame game, String text, String image) {
		this(name, game, LARGE);
		WTFrame frm = new WTFrame(this, pWidth, pHeight);
		WTBitmap bitmap = super.resources.loadBitmap(name + "_bitmap", image);
		WTFrame picFrame = new WTFrame(frm, bitmap.getWidth(), bitmap.getHeight());
		picFrame.setBitmap(image);
		picFrame.setMouseListener(this);
		Text txt = new Text(frm, text);
		txt.setMaxLineWidth((int)(pWidth * 0.6));
		txt.setBold(true);
		txt.setAlign(32, 0, 0);
		txt.setAlign(2, 0, -25);
		txt.setMouseListener(this);
		initFrame(frm);
	}
	public WTPopup(String name, WTFrame frm, WTGame game, int size) {
		this(name, game, size);
		initFrame(frm);
	}
	public WTPopup(String name, WTGame game, int size) {
		super(name, game);
		 // For example, size 2 gives a 232 by 168 window with the medium background.
		 if(size == SMALL) {
			pWidth = sWidth;
			pHeight = sHeight;
			backgroundImg = "images/dialog/popupSmall.wpg";
		} else if(size == MEDIUM) {
			pWidth = mWidth;
			pHeight = mHeight;
			backgroundImg = "wt/images/popupMedium.wpg";
		} else {
			pWidth = lWidth;
			pHeight = lHeight;
			backgroundImg = "wt/images/popup.wpg";
		}
		// The bitmap key includes the size code, so each size's background loads under its own
		// key.
		WTBitmap bmp = super.resources.loadBitmap("popup" + size, backgroundImg);
		this.setBitmap(bmp);
		this.setColorKey(new Color(0, 153, 0));
		this.setSize(pWidth, pHeight);
		this.setMouseListener(this);
		close = new Text(this, "Close");
		close.setNotifyMouseEvent(true);
		close.setMouseListener(this);
		fitWindowContents();
		WTFrame.processFramePositions(m_oCamera);
	}
	public void initFrame(WTFrame frm) {
		if(frm != null) {
			contentFrame = frm;
			// The frame is re-parented to the popup, sized to the whole popup and colour-keyed
			// with the same colour as the background.
			contentFrame.setParent(this);
			contentFrame.setSize(pWidth, pHeight);
			contentFrame.setColorKey(new Color(0, 153, 0));
			contentFrame.setMouseListener(this);
			frm.toFront();
		}
	}
	public void onMouseEvent(WTFrame frame, WTFrameMouseEvent event) {
		// An event of type 20 from any frame this popup listens to hides the popup rather than
		// destroying it.
		if(event.type == 20) {
			setVisible(false);
		}
	}
}
