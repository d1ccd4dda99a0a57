/*
 * Checks Sprite's frame stepping and drawing on a real image, and AlphaSprite's pixel copy,
 * transforms and fading by catching the array it hands to drawRGB.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SpriteTest extends Phone {

	private static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00;

	@Test
	public void spriteFramesAdvanceAndDraw() {
		// The test expects frame 0 to hold the red and blue pixels of the 4 by 1 sheet and frame 1
		// the green and black ones.
		Image sheet = Image.createRGBImage(new int[] { 0xFFFF0000, 0xFF0000FF,
				0xFF00FF00, 0xFF000000 }, 4, 1, false);
		Sprite sprite = new Sprite(sheet, new int[][] { { 0, 0, 2, 1 },
				{ 2, 0, 2, 1 } });
		sprite.nextFrame();
		assertEquals(1, sprite.currentFrame);
		sprite.nextFrame();
		assertEquals(0, sprite.currentFrame);
		assertFalse(sprite.advanceAndCheckEnd(0));
		assertTrue(sprite.advanceAndCheckEnd(0));
		sprite.restart();
		sprite.holdLastFrame = true;
		assertFalse(sprite.advanceAndCheckEnd(0));
		assertEquals(0, sprite.currentFrame);

		sprite.currentFrame = 1;
		Image image = screen();
		sprite.drawFrame(image.getGraphics(), 5, 5);
		assertEquals(0xFFFFFFFF, pixel(image, 4, 5));
		assertEquals(GREEN, pixel(image, 5, 5));
		assertEquals(0xFF000000, pixel(image, 6, 5));
		assertEquals(0xFFFFFFFF, pixel(image, 7, 5));

		// Through drawRegionFrame the same frame comes out in the other order, black at 5 and
		// green at 6.
		sprite.drawRegionFrame(image.getGraphics(), 0, 5, 6);
		assertEquals(0xFF000000, pixel(image, 5, 6));
		assertEquals(GREEN, pixel(image, 6, 6));
	}

	/**
	 * A 3x3 sprite cut at (1, 1) from a green image: red top left, transparent
	 * in the middle, the rest blue
	 */
	private static AlphaSprite alphaSprite(int red) {
		// The left column and top row are green and the rest blue; the cut at (1, 1) skips both,
		// so rgb[5] is its top left and rgb[10] its transparent centre.
		int[] rgb = new int[16];
		for (int i = 0; i < 16; i++)
			rgb[i] = i % 4 == 0 || i < 4 ? 0xFF00FF00 : 0xFF0000FF;
		rgb[5] = red;
		rgb[10] = 0;
		BaseSprite base = new BaseSprite();
		base.image = Image.createRGBImage(rgb, 4, 4, true);
		base.offsetX = base.offsetY = 1;
		base.width = base.height = 3;
		return new AlphaSprite(base);
	}

	/** The pixels last drawn by an AlphaSprite */
	private int[] drawn;

	/**
	 * @return the pixels the sprite draws at (10, 10), through MicroEmulator's
	 *         Graphics, whose images keep no alpha
	 */
	private int[] draw(AlphaSprite sprite, int transform) {
		drawn = null;
		sprite.draw(new Graphics() {
			public void drawRGB(int[] rgb, int offset, int scanlength, int x,
					int y, int width, int height, boolean processAlpha) {
				// A 3 by 3 sprite drawn at 10 starts at 9: BaseSprite's offset is -(3 >> 1) = -1
				// unflipped and (3 >> 1) + 1 - 3 = -1 flipped.
				assertEquals(9, x);
				assertEquals(9, y);
				drawn = rgb.clone();
			}
		}, 10, 10, transform);
		return drawn;
	}

	@Test
	public void alphaSpriteCopiesFadesAndTransforms() {
		AlphaSprite sprite = alphaSprite(RED);
		int[] pixels = draw(sprite, 0);
		assertEquals(RED, pixels[0]);
		assertEquals(0, pixels[4]);
		assertEquals(0xFF0000FF, pixels[8]);
		// Mirroring moves red to index 2 and flipping top-bottom to index 6; red back at 0
		// afterwards shows a transform leaves the untransformed pixels as they were.
		assertEquals(RED, draw(sprite, 2)[2]);
		assertEquals(RED, draw(sprite, 1)[6]);
		assertEquals(RED, draw(sprite, 0)[0]);

		sprite.setAlpha(0x80);
		pixels = draw(sprite, 0);
		assertEquals(0x80FF0000, pixels[0]);
		assertEquals(0x800000FF, pixels[8]);
		assertEquals(0, pixels[4] >>> 24);
		sprite.setAlpha(0x40);
		assertEquals(0x40FF0000, draw(sprite, 0)[0]);
		sprite.setAlpha(0);
		assertNull(draw(sprite, 0));

		// partial alpha fades from each pixel's own alpha
		sprite = alphaSprite(0x80FF0000);
		assertEquals(0x80FF0000, draw(sprite, 0)[0]);
		// Fading a pixel whose own alpha is 0x80 by 0x80 halves it to 0x40, while the opaque blue,
		// mirrored to index 6, gets 0x80.
		sprite.setAlpha(0x80);
		assertEquals(0x40FF0000, draw(sprite, 2)[2]);
		assertEquals(0x800000FF, drawn[6]);
	}
}
