package unnamed;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the game once through main.GameMIDlet, headless in MicroEmulator,
 * for the tests that extend it.
 */
public abstract class Phone {

	/** The display that GameMIDlet made */
	static final SaveMidlet started;

	static {
		// Runs once per class load, so all the tests share one started game; the system class
		// loader lets the tests and the game share statics such as GameDisplay.instance.
		Headless.main(new String[] { "--usesystemclassloader",
				"--resizableDevice", "240", "320", "main.GameMIDlet" });
		// instance is the last display made, here the one startApp made.
		started = (SaveMidlet) GameDisplay.instance;
	}

	/**
	 * Make a display as GameMIDlet does, on a save record
	 */
	static SaveMidlet display(byte[] record) {
		// The record is written first because the constructor reads it; the new display also takes
		// over GameDisplay.instance and the shared save record.
		SaveMidlet.writeRecord(record);
		return new SaveMidlet();
	}

	/**
	 * @return a white image the size of the screen
	 */
	static Image screen() {
		// A mutable image starts all white.
		return Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight);
	}

	/**
	 * @return an image of one colour
	 */
	static Image filled(int argb, int width, int height) {
		int[] rgb = new int[width * height];
		for (int i = 0; i < rgb.length; i++)
			rgb[i] = argb;
		// processAlpha true keeps each pixel's alpha.
		return Image.createRGBImage(rgb, width, height, true);
	}

	/**
	 * @return the ARGB colour of a pixel
	 */
	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		// One pixel, so a scan length of 1.
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}
}
