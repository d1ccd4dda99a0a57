package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A sprite cut from an image, drawn with its centre pixel on the draw
 * position.
 */
class BaseSprite {

	/** The image the sprite is cut from */
	Image image;
	/** The sprite's box in the image */
	int offsetX, offsetY, width, height;

	/**
	 * Hand the sprite's size to a sprite built on it
	 */
	void attach(BaseSprite sprite) {
		sprite.width = width;
		sprite.height = height;
	}

	/**
	 * @return x of the drawn pixels from the draw position under the MIDP
	 *         transform
	 */
	int getOffsetX(int transform) {
		// Bit 2 (TRANS_MIRROR) flips x; only that bit is looked at here.
		return offset(width, transform & 2);
	}

	/**
	 * @return y of the drawn pixels from the draw position under the MIDP
	 *         transform
	 */
	int getOffsetY(int transform) {
		return offset(height, transform & 1);
	}

	private static int offset(int size, int flipped) {
		// Keeps the centre pixel on the draw position either way round: size 5 gives -2 both ways;
		// size 4 gives -2 plain but -1 flipped, so the extra pixel moves to the other side.
		return flipped == 0 ? -(size >> 1) : (size >> 1) + 1 - size;
	}

	/**
	 * Flip pixels in place by the transform bits in mask: 2 (TRANS_MIRROR)
	 * left-right, 1 (TRANS_MIRROR_ROT180) top-bottom
	 */
	static void flipPixels(int[] pixels, int width, int height, int mask) {
		flip(pixels, new int[pixels.length], width, height, mask);
	}

	/**
	 * Flip pixels in place by the transform bits in mask: 2 (TRANS_MIRROR)
	 * left-right, 1 (TRANS_MIRROR_ROT180) top-bottom
	 */
	static void flipPixels(byte[] pixels, int width, int height, int mask) {
		flip(pixels, new byte[pixels.length], width, height, mask);
	}

	private static void flip(Object pixels, Object copy, int width,
			int height, int mask) {
		// Only the first width * height entries are flipped; the copy holds the unflipped pixels
		// so no read sees one already overwritten.
		System.arraycopy(pixels, 0, copy, 0, width * height);
		// One-element arraycopy lets the same loop serve int[] and byte[] through Object.
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				System.arraycopy(copy, ((mask & 1) != 0 ? height - 1 - y : y)
						* width + ((mask & 2) != 0 ? width - 1 - x : x),
						pixels, y * width + x, 1);
	}
}
