package unnamed;

/**
 * The settings of a game.
 */
public class GameSettings {

	/** The screen these settings belong to */
	GameScreen screen;

	/**
	 * @param screen
	 *            the screen these settings belong to
	 */
	public GameSettings(GameScreen screen) {
		// The screen is kept as given, null included.
		this.screen = screen;
	}
}
