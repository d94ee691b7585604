// Replacement for the utility library's image button: a frame that shows the first of its images.
package wildtangent.util.gui;

import wildtangent.webdriver.WTBitmap;

public class ImageButton extends WTFrame {
	public ImageButton(WTFrame parent, String image, int states) {
		super(parent, 1, 1);
		bitmap = m_oCamera.wt.createBitmap(image);
	}

	public void setImages(WTBitmap[] images) {
		setBitmap(images[0]);
	}
}
