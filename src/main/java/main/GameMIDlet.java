package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.SaveMidlet;

/**
 * The MIDlet that starts the game.
 */
public class GameMIDlet extends MIDlet {

	/**
	 * True on a handset whose soft keys are the other way round, from the
	 * suite attribute Swap-Soft-Keys
	 */
	public static boolean swapSoftKeys;

	/** The game's display, made once */
	private SaveMidlet display;

	/**
	 * Make the game's display on the first start and show it
	 */
	protected void startApp() {
		// startApp runs again after each pause, so the display and the soft key setting are made
		// only on the first start.
		if (display == null) {
			// A missing attribute, or any value but exactly "true", leaves the soft keys as they
			// are.
			swapSoftKeys = "true".equals(getAppProperty("Swap-Soft-Keys"));
			display = new SaveMidlet();
		}
		Display.getDisplay(this).setCurrent(display);
	}

	/**
	 * Nothing to release while paused
	 */
	protected void pauseApp() {
	}

	/**
	 * Shut the sound player down
	 *
	 * @param unconditional
	 *            unused
	 */
	protected void destroyApp(boolean unconditional) {
		display.soundPlayer.shutdown();
	}
}
