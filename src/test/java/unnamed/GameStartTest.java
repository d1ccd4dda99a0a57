/*
 * Checks what starting GameMIDlet through Phone leaves set up: the width of the emulated 240 by
 * 320 device, the sizes of loaded images, the two soft key strings, the sound player and the data
 * reader.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameStartTest extends Phone {

	@Test
	public void gameMIDletStartsTheGame() {
		SaveMidlet display = started;
		assertEquals(240, GameScreen.screenWidth);
		assertEquals(60, display.screen.buttonImage.getWidth());
		assertEquals(24, GameScreen.buttonHeight);
		assertEquals(40, GameScreen.cornerImage.getHeight());
		assertEquals("Menu", GameDisplay.strings.get(0));
		assertEquals("Exit", GameDisplay.strings.get(1));
		assertEquals(18, GameScreen.effectSprite.image.getWidth());
		assertEquals(9, GameScreen.effectSprite.getFrameWidth());
		assertTrue(display.soundPlayer instanceof SoundPlayer);
		assertNotNull(display.screen.dataReader);
	}
}
