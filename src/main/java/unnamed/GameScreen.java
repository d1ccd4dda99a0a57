package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMIDlet;

/**
 * Holds the shared game state, most of it in static fields.
 */
public class GameScreen {

	public static World world;

	public static byte state;
	public static byte lastMode;

	public static byte mode;
	public static byte stage;

	public static byte level = 0;
	public static byte score = 0;
	public static byte lives;
	public static byte turn;

	/** Width of canvas in graphical resolution */
	public static short screenWidth;
	/** height of canvas in graphical resolution */
	public static short screenHeight;

	public static boolean isRunning;
	public static boolean isPaused;
	public static boolean isActive = false;

	public GameSettings hud;
	public static HighScoreScreen menu;

	public static FastRandom rng = new FastRandom();
	public static Sprite effectSprite;
	public static boolean isInitialized = false;

	public GameDisplay engine;

	public static int lastLeftKey;
	public static int lastRightKey;

	public static int pendingKey;

	public static int frameCount;

	public int[] palette;

	public static Camera camera;

	public static short offsetX = 0;
	public static int spriteIndex;
	public static int tickCount;
	/** Drawn in the bottom-right corner for right soft key 1 */
	public static Image cornerImage;
	/** Soft key button image */
	public Image buttonImage;
	int buttonMargin = 20;
	public static int buttonWidth;
	public static int buttonHeight;
	int buttonY = 280;

	public static long startTime;
	public static long elapsedTime;

	public static String statusText = "";

	public DataReader dataReader;

	/**
	 * Constructor loading the soft key images
	 *
	 */
	public GameScreen() {

		engine = GameDisplay.instance;
		// drawSoftKeys lays out buttons from the sizes read here, so this constructor must run
		// before any soft keys are drawn.
		buttonImage = ResourceLoader.getImage(1025);
		cornerImage = ResourceLoader.getImage(1024);
		GameScreen.buttonWidth = buttonImage.getWidth();
		GameScreen.buttonHeight = buttonImage.getHeight();

	}

	/**
	 * Initialize resources for a new game
	 *
	 */
	public void initGame() {
		isRunning = false;
		turn = 0;

		world = new World();

		GameDisplay.strings = ResourceLoader.loadStrings(1029);

		((SaveMidlet) engine).loadStrings(1029);

		// menu, effectSprite and camera are created once and kept across games. world, hud and
		// dataReader are replaced on every call.
		if (menu == null)
			menu = new HighScoreScreen(engine, this);

		hud = new GameSettings(this);

		// Two 9x5 frames side by side in the image.
		if (effectSprite == null)
			effectSprite = new Sprite(8192, new int[][] {
				// x, y, w, h
					{ 0, 0, 9, 5 },
					{ 9, 0, 9, 5 } });

		dataReader = new DataReader();

		// The camera keeps the screen size from the first call. Later size changes do not reach
		// it.
		if (camera == null) {
			camera = new Camera(screenWidth, screenHeight);
		}

		ResourceLoader.init();

		palette = new int[]{0xB801, 0xD000, 0xB801, 0xD000, 0xB801, 0xB801, 0xD000, 0xB801, 0xD000, 0xB801};

	}

	/**
	 * Draw the background for any screen
	 *
	 * @param g
	 * @param bx
	 *            start x position
	 * @param by
	 *            start y position
	 * @param w
	 *            width of the frame
	 * @param h
	 *            height of the frame
	 * @param gH
	 *            unused
	 */
	public void drawFrame(Graphics g, int bx, int by, int w, int h, int gH) {

		// frame edge
		g.setColor(0x999999);
		// Three nested fills, each inset by 2 px: w = 100 gives fills 100, 96 and 92 wide.
		g.fillRect(bx, by, w, h);

		// frame fill
		g.setColor(0xf6f6f6);
		g.fillRect(bx + 2, by + 2, w - 4, h - 4);

		// inner fill
		g.setColor(0x9F1202);
		g.fillRect(bx + 4, by + 4, w - 8, h - 8);

	}

	/**
	 * l and r are string ids, and -1 means no key. Button positions are recorded in
	 * GameDisplay.softKeyX and softKeyY.
	 */
	public void drawSoftKeys(int l, int r, Graphics g, boolean isMenuOpen) {

		// The buttons sit either side of a buttonMargin gap around the centre. With screenWidth
		// 240, startX is 110: the left button ends at 110 and the right one starts at 130.
		int startX = (screenWidth - buttonMargin) >> 1;

		g.setClip(0, 0, screenWidth, screenHeight);

		// swap left and right soft keys
		if(GameMIDlet.swapSoftKeys){
			// The swap happens before the keys are recorded, so lastLeftKey and lastRightKey hold
			// the swapped ids.
			int temp = l;
			l = r;
			r = temp;
		}

		int up;

		GameDisplay.font.setFont(GameDisplay.fontStyle);

		// up is the top of a text row 2 px above the bottom edge.
		up = screenHeight - GameDisplay.font.stringHeight("A") - 2;

		if (l != -1 && GameDisplay.strings.get(l) != null) {

			String leftString = GameDisplay.strings.get(l);

			GameDisplay.softKeyX[GameDisplay.leftSlot] = startX - buttonWidth;
			GameDisplay.softKeyY[GameDisplay.leftSlot] = buttonY;

			g.drawImage(buttonImage, GameDisplay.softKeyX[GameDisplay.leftSlot], GameDisplay.softKeyY[GameDisplay.leftSlot],
					Graphics.TOP | Graphics.LEFT);

			GameDisplay.font.drawText(g, leftString,
					GameDisplay.softKeyX[GameDisplay.leftSlot] + ((buttonWidth - GameDisplay.font.stringWidth(leftString)) >> 1),
					GameDisplay.softKeyY[GameDisplay.leftSlot] + ((buttonImage.getHeight() - GameDisplay.font.stringHeight(leftString)) >> 1)
					, Graphics.TOP | Graphics.LEFT);

			g.setColor(0x9F1202);
			// Covers a bottom-left strip 4 px wider than the label, reaching from 4 px above up to
			// past the bottom edge.
			g.fillRect(0, up-4, GameDisplay.font.stringWidth(leftString) + 4, screenHeight - up+8);

		}

		if (r != -1 && GameDisplay.strings.get(r) != null) {
			String rightString = GameDisplay.strings.get(r);

			g.setColor(0x9F1202);
			g.fillRect(screenWidth - GameDisplay.font.stringWidth(rightString) - 4, up-4,
					GameDisplay.font.stringWidth(rightString) + 4, screenHeight - up+8);

			// right key 1 is shown as the corner image instead of a button
			if(r == 1){
				// The recorded position is 50 px in from the corner, while the image itself is
				// anchored at the corner.
				GameDisplay.softKeyX[GameDisplay.rightSlot] = screenWidth - 50;
				GameDisplay.softKeyY[GameDisplay.rightSlot] = screenHeight - 50;
			}else {

				GameDisplay.softKeyX[GameDisplay.rightSlot] = startX + buttonMargin;
				GameDisplay.softKeyY[GameDisplay.rightSlot] = buttonY;

				g.drawImage(buttonImage, GameDisplay.softKeyX[GameDisplay.rightSlot], GameDisplay.softKeyY[GameDisplay.rightSlot],
						Graphics.TOP | Graphics.LEFT);
				}
			if (r != 1) {
				GameDisplay.font
						.drawText(
								g,
								rightString,
								GameDisplay.softKeyX[GameDisplay.rightSlot]
										+ ((buttonWidth - GameDisplay.font
												.stringWidth(rightString)) >> 1),
								GameDisplay.softKeyY[GameDisplay.rightSlot]
										+ ((buttonImage.getHeight() - GameDisplay.font
												.stringHeight(rightString)) >> 1),
								Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(cornerImage, screenWidth,
						screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
			}
			if (r == 1) {
				g.drawImage(cornerImage, screenWidth,
						screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
			}

		}

		lastLeftKey = l;
		lastRightKey = r;
	}

	/**
	 * Returns a random number in the range of given min to max (both inclusive)
	 * <p>
	 * Unlike this one, <code>randomRangeSwapped</code> function will swap both
	 * the values if <code>max</code> is <code>less</code> than <code>min</code>
	 *
	 * @param min
	 *            - Lowest possible value, inclusive.
	 * @param max
	 *            - Highest possible value, inclusive.
	 * @return a random value
	 */
	public static int randomRange(int min, int max) {
		// Requires max >= min; use randomRangeSwapped otherwise. With min 3 and max 7, steps is 5.
		if (max == min) {
			return min;
		}
		int steps = (max + 1) - min;
		// The remainder keeps the sign of nextInt(), so abs maps it into 0..steps-1.
		return Math.abs(rng.nextInt() % steps) + min;

	}

	/**
	 * Returns a random number in the range of given min to max (both inclusive)
	 * <p>
	 * Unlike <code>randomRange</code> function, this one will swap both the
	 * values if <code>high</code> is <code>less</code> than <code>lower</code>
	 *
	 * @param lower
	 *            - Lowest possible value, inclusive.
	 * @param higher
	 *            - Highest possible value, inclusive.
	 * @return a random value
	 */
	public static int randomRangeSwapped(int lower, int higher) {
		if (higher == lower) {
			return lower;
		}
		// After the swap, (7, 3) behaves the same as (3, 7).
		if (higher < lower) {
			int temp = lower;
			lower = higher;
			higher = temp;
		}
		int steps = (higher + 1) - lower;
		return Math.abs(rng.nextInt() % steps) + lower;
	}

}
