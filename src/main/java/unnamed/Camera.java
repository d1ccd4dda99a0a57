package unnamed;

/**
 * The camera over the world, the size of the screen.
 */
public class Camera {

	/** Width of the view */
	int width;
	/** Height of the view */
	int height;

	/**
	 * @param width
	 *            width of the view
	 * @param height
	 *            height of the view
	 */
	public Camera(int width, int height) {
		// The sizes are kept as given, with no check.
		this.width = width;
		this.height = height;
	}
}
