package unnamed;

/**
 * The high score screen.
 */
public class HighScoreScreen {

	/** The display it is shown on */
	GameDisplay display;
	/** The game screen it belongs to */
	GameScreen screen;

	/**
	 * @param display
	 *            the display it is shown on
	 * @param screen
	 *            the game screen it belongs to
	 */
	public HighScoreScreen(GameDisplay display, GameScreen screen) {
		// Both are kept as given, null included.
		this.display = display;
		this.screen = screen;
	}
}
