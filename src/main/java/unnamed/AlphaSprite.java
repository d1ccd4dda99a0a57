package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Keeps its own ARGB copy of the base sprite's pixels and rewrites them only at draw time, and
 * only when the transform or alpha differs from what was last applied.
 */
class AlphaSprite extends BaseSprite {

	/** Pixels with alpha */
	private int[] pixels;
	/**
	 * Original alpha of each pixel, built only when the image has pixels
	 * that are neither fully transparent nor fully opaque.
	 */
	private byte[] alphaMask;
	/** The latest alpha applied */
	private byte alpha = (byte) 0xFF;

	/** The alpha last applied to pixels */
	private byte appliedAlpha;

	private byte appliedTransform;

	/**
	 * The constructor copying the pixels of a base sprite
	 *
	 * @param base
	 *            sprite to copy
	 */
	AlphaSprite(BaseSprite base) {
		// loadPixels reads width, height and the base's offsets, so it runs after attach.
		base.attach(this);
		loadPixels(base);
	}

	/**
	 * Load pixels from base
	 *
	 * @param base
	 *            sprite to copy
	 */
	private void loadPixels(BaseSprite base) {
		ResourceLoader.prepare();
		pixels = new int[width * height];
		SaveMidlet.copyPixels(base.image, pixels, 0, width, base.offsetX,
				base.offsetY, width, height);

	}

	/**
	 * Scales the alpha of every pixel to the requested alpha. A requested alpha of 0 is skipped
	 * because draw returns before reaching here.
	 */
	private void applyAlpha() {
		if (alpha == 0)
			return;

		// An applied alpha of 0 means nothing has been applied yet. Full alpha on first use
		// matches the loaded pixels, so no rewrite or mask is needed.
		if (appliedAlpha == 0) {
			if ((alpha & 0xFF) == 0xFF)
				return;
			buildAlphaMask();
			// force the xor path below to start from full alpha
			appliedAlpha = -1;
		}

		if (alphaMask != null) {
			// The new alpha is the top byte of mask * (alpha + 1) << 16. For example, alpha 0x80
			// and mask 0xFF give 255 * 129 = 0x807F, which becomes 0x80 in the top byte.
			int a = ((alpha & 0xFF) + 1) << 16;
			for (int i = pixels.length - 1; i >= 0; i--)
				pixels[i] = (0xFF000000 & ((alphaMask[i] & 0xFF) * a)) | (pixels[i] & 0xFFFFFF);
		} else {
			// alpha is either 0 or the applied value, so xor switches it
			int x = (alpha ^ appliedAlpha) << 24;
			for (int i = pixels.length - 1; i >= 0; i--)
				if (pixels[i] != 0xFF00FF)
					pixels[i] ^= x;
		}
		appliedAlpha = alpha;
	}

	/**
	 * Create alpha mask from origin
	 */
	private void buildAlphaMask() {
		// One pixel with partial alpha is enough to need a full mask, so the scan stops at the
		// first one.
		boolean hasAlpha = false;

		for (int i = pixels.length - 1; i >= 0; i--) {
			int m = pixels[i] >>> 24;
			if (m != 0 && m != 0xFF) {
				hasAlpha = true;
				break;
			}
		}

		if (hasAlpha) {
			// has alpha, so build alpha mask
			alphaMask = new byte[pixels.length];
			for (int i = pixels.length - 1; i >= 0; i--)
				// get the top 8 bit as alpha mask
				alphaMask[i] = (byte) (pixels[i] >>> 24);
		} else {
			// make visible pixels opaque and mark transparent ones with 0xFF00FF
			for (int i = pixels.length - 1; i >= 0; i--) {
				int p = pixels[i];
				// Any nonzero alpha counts as visible. The 0xFF00FF marker has alpha 0, and it is
				// the only value the xor loop leaves untouched.
				if ((p & 0xFF000000) != 0)
					pixels[i] = 0xFF000000 | (p & 0xFFFFFF);
				else
					pixels[i] = 0xFF00FF;
			}
		}
	}

	/**
	 * A sprite with alpha 0 draws nothing and does no pixel work.
	 */
	public void draw(Graphics g, int x, int y, int transform) {
		if (alpha == 0)
			return;

		drawPixels(g, x + getOffsetX(transform), y + getOffsetY(transform),
				transform);
	}

	private void drawPixels(Graphics g, int x, int y, int transform) {
		// The pixels and the mask are flipped together, so index i refers to the same pixel in
		// both when applyAlpha runs.
		if (appliedTransform != transform)
			applyTransform(transform);

		if (alpha != appliedAlpha)
			applyAlpha();

		SaveMidlet.drawPixels(g, pixels, 0, width, x, y, width, height, true);
	}

	/**
	 * Only the low 8 bits are kept, so 256 becomes 0 and hides the sprite. The pixels are
	 * rewritten on the next draw, not here.
	 */
	public void setAlpha(int alpha) {
		this.alpha = (byte) alpha;
	}

	public final boolean isOpaque() {
		return true;
	}

	private AlphaSprite() {
	}

	public BaseSprite getSelf() {
		return this;
	}

	private void applyTransform(int newTransform) {
		// Only the transform bits that differ are passed, so the arrays are flipped from their
		// current orientation rather than from the loaded one.
		BaseSprite.flipPixels(pixels, width, height, appliedTransform ^ newTransform);
		if (alphaMask != null)
			BaseSprite.flipPixels(alphaMask, width, height, appliedTransform
					^ newTransform);
		appliedTransform = (byte) newTransform;
	}
}
