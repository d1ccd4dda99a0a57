package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Holds one decoded image with its size. Width and height are 0 whenever image is null.
 */
public class CachedImage {

	/** The cached image. */
	public Image image;
	/** Width of the cached image */
	public short width;
	/** Height of the cached image */
	public short height;

	public CachedImage() {
		this.destroy();
	}

	/**
	 * Destroy this cached image
	 */
	public void destroy() {
		image = null;
		width = 0;
		height = 0;
	}

	/**
	 * Load and cache an image in memory
	 *
	 * @param resIndex
	 *            Id of the resource
	 * @param res
	 *            unused
	 * @return true/false depending on whether an image is successfully cached
	 *         or not.
	 */
	public boolean loadImage(int resIndex, Object res) {
		// The previous image is cleared first, so a failed load leaves this empty instead of
		// holding the old image.
		this.destroy();

		byte[] data = ResourceLoader.loadImageBytes(resIndex);
		// The bytes are decoded in place before the image is created from them.
		SaveMidlet.decrypt(data);

		image = ResourceLoader.createImage(resIndex, data);

		if (image != null) {
			// The sizes are narrowed to short.
			width = (short) image.getWidth();
			height = (short) image.getHeight();
			return true;
		}


		return false;
	}

}
