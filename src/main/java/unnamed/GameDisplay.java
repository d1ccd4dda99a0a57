package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * The game's canvas.
 */
public abstract class GameDisplay extends Canvas {

	/** The display, set when it is made */
	public static GameDisplay instance;
	/** The game's strings */
	public static StringTable strings;
	/** Draws the game's text */
	public static GameFont font = new GameFont();
	/** MIDP style of the game's text */
	public static int fontStyle = Font.STYLE_BOLD;

	/** Index of the left soft key in softKeyX and softKeyY */
	public static final int leftSlot = 0;
	/** Index of the right soft key in softKeyX and softKeyY */
	public static final int rightSlot = 1;
	/** x where each soft key was last drawn */
	public static int[] softKeyX = new int[2];
	/** y where each soft key was last drawn */
	public static int[] softKeyY = new int[2];

	/**
	 * Make the display, which becomes the instance
	 */
	protected GameDisplay() {
		// Each display made takes over instance, so the last one made is the one the statics
		// reach.
		instance = this;
	}
}
