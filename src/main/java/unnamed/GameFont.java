package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the game's text in a MIDP font.
 */
public class GameFont {

	/** The font the text is drawn in */
	private Font font = Font.getDefaultFont();

	/**
	 * @param style
	 *            MIDP style of the text
	 */
	public void setFont(int style) {
		// Until this is called the platform default font is used, whatever fontStyle holds.
		font = Font.getFont(Font.FACE_PROPORTIONAL, style, Font.SIZE_SMALL);
	}

	/**
	 * @return width of the text
	 */
	public int stringWidth(String text) {
		return font.stringWidth(text);
	}

	/**
	 * @return height of the text
	 */
	public int stringHeight(String text) {
		// Every line is the font's height, whatever the text.
		return font.getHeight();
	}

	/**
	 * Draw text in the colour of g
	 */
	public void drawText(Graphics g, String text, int x, int y, int anchor) {
		// The font is set on each draw because g may carry another font.
		g.setFont(font);
		g.drawString(text, x, y, anchor);
	}
}
