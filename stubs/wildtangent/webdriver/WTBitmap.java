// Stand-in for the engine's bitmap: a blank image that rectangles and text are drawn into.
package wildtangent.webdriver;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Draws pixel by pixel, since no graphics context can be had without a display.
 */
public class WTBitmap extends WTObject {
	public final BufferedImage image;
	int drawColor, textColor, textBkColor = 0xffffff, textHeight = 12;

	public WTBitmap(WT wt, int width, int height) {
		super(wt);
		image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	static int rgb(int red, int green, int blue) {
		return Math.max(0, Math.min(255, red)) << 16 | Math.max(0, Math.min(255, green)) << 8 | Math.max(0, Math.min(255, blue));
	}

	public void setDrawColor(int red, int green, int blue) {
		drawColor = rgb(red, green, blue);
	}

	public void setTextColor(int red, int green, int blue) {
		textColor = rgb(red, green, blue);
	}

	public void setTextBkColor(int red, int green, int blue) {
		textBkColor = rgb(red, green, blue);
	}

	public void setTextHeight(int height) {
		textHeight = height;
	}

	public void drawFillRect(int x, int y, int width, int height) {
		fill(drawColor, x, y, width, height);
	}

	void fill(int color, int x, int y, int width, int height) {
		for(int py = Math.max(0, y); py < Math.min(getHeight(), y + height); py++) {
			for(int px = Math.max(0, x); px < Math.min(getWidth(), x + width); px++) {
				image.setRGB(px, py, color);
			}
		}
	}

	/**
	 * Fills the text's cell with the background colour, then sets each pixel whose centre lies
	 * inside a glyph to the text colour.
	 */
	public void drawText(int x, int y, String text) {
		Font font = new Font(Font.SANS_SERIF, Font.PLAIN, textHeight);
		GlyphVector glyphs = font.createGlyphVector(new FontRenderContext(null, false, false), text);
		Rectangle2D cell = glyphs.getLogicalBounds();
		fill(textBkColor, x, y, (int) Math.ceil(cell.getWidth()), (int) Math.ceil(cell.getHeight()));
		Shape outline = glyphs.getOutline(x, y - (float) cell.getY());
		Rectangle r = outline.getBounds().intersection(new Rectangle(getWidth(), getHeight()));
		for(int py = r.y; py < r.y + r.height; py++) {
			for(int px = r.x; px < r.x + r.width; px++) {
				if(outline.contains(px + 0.5, py + 0.5)) {
					image.setRGB(px, py, textColor);
				}
			}
		}
	}
}
