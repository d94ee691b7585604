// Replacement for the utility library's text frame: draws its text, black on white, into a bitmap of its own.
package wildtangent.util.gui;

import wildtangent.webdriver.WTBitmap;

public class Text extends WTFrame {
	public Text(WTFrame parent, String text) {
		super(parent, 1, 1);
		bitmap = draw(text);
	}

	private WTBitmap draw(String text) {
		WTBitmap drawn = new WTBitmap(m_oCamera.wt, 8 * text.length(), 16);
		drawn.drawText(0, 0, text);
		return drawn;
	}

	public void setText(String text) {
		setBitmap(draw(text));
	}

	//styling and wrapping are not drawn
	public void setBold(boolean bold) {
	}

	public void setLink(boolean link) {
	}

	public void setMaxLineWidth(int width) {
	}
}
