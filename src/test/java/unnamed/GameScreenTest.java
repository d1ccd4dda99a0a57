/*
 * Checks by pixel what GameScreen draws onto a white screen-sized image (a frame, the soft keys, a
 * Projectile) and that its random helpers keep to their bounds. Every test shares the game Phone
 * started once, and the soft key tests leave their positions in GameDisplay's static arrays, so
 * each assertion reads what the draw just before it wrote.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMIDlet;

import org.junit.Test;

public class GameScreenTest extends Phone {

	private final GameScreen screen = started.screen;
	/**
	 * JUnit makes a new instance for each test, so each test draws on its own fresh white 240 by
	 * 320 image.
	 */
	private final Image image = screen();
	private final Graphics g = image.getGraphics();

	@Test
	public void frameDrawsEdgeFillAndInside() {
		// The asserts map the bands of a 20 by 20 frame at (10, 10): an edge on pixels 10 and 29,
		// a fill two pixels in, a third colour from four pixels in, and white at 9 and 30 outside.
		screen.drawFrame(g, 10, 10, 20, 20, 0);
		assertEquals(0xFFFFFFFF, pixel(image, 9, 9));
		assertEquals(0xFF999999, pixel(image, 10, 10));
		assertEquals(0xFF999999, pixel(image, 29, 29));
		assertEquals(0xFFF6F6F6, pixel(image, 12, 12));
		assertEquals(0xFFF6F6F6, pixel(image, 27, 27));
		assertEquals(0xFF9F1202, pixel(image, 14, 14));
		assertEquals(0xFF9F1202, pixel(image, 25, 25));
		assertEquals(0xFFFFFFFF, pixel(image, 30, 30));
	}

	@Test
	public void softKeysAreDrawnAndRecorded() {
		assertEquals(320, GameScreen.screenHeight);
		screen.drawSoftKeys(0, 1, g, false);
		assertEquals(50, GameDisplay.softKeyX[GameDisplay.leftSlot]);
		assertEquals(280, GameDisplay.softKeyY[GameDisplay.leftSlot]);
		assertEquals(0xFFCCCCCC, pixel(image, 51, 281));
		// right key 1 is the corner image
		assertEquals(190, GameDisplay.softKeyX[GameDisplay.rightSlot]);
		assertEquals(270, GameDisplay.softKeyY[GameDisplay.rightSlot]);
		assertEquals(0xFF999999, pixel(image, 201, 281));
		assertEquals(0xFFFFFFFF, pixel(image, 131, 281));

		// no string at index 2: no key
		GameDisplay.softKeyX[GameDisplay.leftSlot] = -1;
		Image blank = screen();
		// The table holds two strings, so index 2 gives null, and the -1 put in softKeyX shows no
		// left key was recorded.
		screen.drawSoftKeys(2, -1, blank.getGraphics(), false);
		assertEquals(-1, GameDisplay.softKeyX[GameDisplay.leftSlot]);
		assertEquals(0xFFFFFFFF, pixel(blank, 51, 281));
	}

	@Test
	public void swapSoftKeysSwapsThem() {
		// swapSoftKeys is static, so finally restores it even when the draw fails; otherwise later
		// tests would draw swapped keys.
		GameMIDlet.swapSoftKeys = true;
		try {
			screen.drawSoftKeys(0, 1, g, false);
		} finally {
			GameMIDlet.swapSoftKeys = false;
		}
		assertEquals(1, GameScreen.lastLeftKey);
		assertEquals(0, GameScreen.lastRightKey);
		assertEquals(130, GameDisplay.softKeyX[GameDisplay.rightSlot]);
		assertEquals(0xFFCCCCCC, pixel(image, 51, 281));
		assertEquals(0xFFCCCCCC, pixel(image, 131, 281));
		assertEquals(0xFFFFFFFF, pixel(image, 201, 281));
	}

	@Test
	public void randomRangesStayInTheirBounds() {
		for (int i = 0; i < 200; i++) {
			int r = GameScreen.randomRange(-2, 3);
			assertTrue(r >= -2 && r <= 3);
			r = GameScreen.randomRangeSwapped(3, -2);
			assertTrue(r >= -2 && r <= 3);
		}
		assertEquals(4, GameScreen.randomRange(4, 4));
	}

	@Test
	public void projectileComesIntoViewAndBlinks() {
		Image start0 = filled(0xFFFF0000, 2, 2);
		Image start1 = filled(0xFF0000FF, 2, 2);
		Image blink = filled(0xFF00FF00, 4, 4);
		// Starting at y -20, the test expects it hidden at -10 and shown after 15 more, its 2 by 2
		// start image at (10, 5); after two more moves the 4 by 4 blink image reaches (9, 4).
		Projectile p = new Projectile(10, -20);
		p.move(10);
		assertFalse(p.isVisible);
		p.move(15);
		assertTrue(p.isVisible);
		p.drawWithBlink(g, start0, start1, blink, blink);
		assertEquals(0xFFFF0000, pixel(image, 10, 5));
		assertEquals(0xFFFFFFFF, pixel(image, 9, 4));
		p.move(0);
		p.move(0);
		p.drawWithBlink(g, start0, start1, blink, blink);
		assertEquals(0xFF00FF00, pixel(image, 9, 4));

		p = new Projectile(200, 5);
		p.move(0);
		p.drawWithBlink(g, start0, start1, blink, blink);
		assertEquals(0xFF0000FF, pixel(image, 200, 5));
	}
}
