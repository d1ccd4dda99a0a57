/*
 * Drives SoundPlayer by hand: each test makes its own display on a save record whose first byte 0
 * turns sound on, calls run itself after each requestPlay, and shuts the player down at the end.
 * It checks that requests keep track priority, survive a stop in progress and follow the sound
 * setting.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SoundPlayerTest extends Phone {

	/** A short MIDI, after its type byte */
	private static final int MIDI = 4096;

	@Test
	public void channelsPlayByPriority() {
		SoundPlayer sound = (SoundPlayer) display(new byte[] { 0 }).soundPlayer;
		sound.loadTrack(0, MIDI, -1, 1);
		sound.loadTrack(1, MIDI, -1, 0);
		assertTrue(sound.hasTrack(0));
		sound.requestPlay(0, 0);
		sound.run();
		assertTrue(sound.isPlaying(0));

		// a lower priority waits for the higher one
		sound.requestPlay(0, 1);
		sound.run();
		assertTrue(sound.isPlaying(0));
		assertFalse(sound.isPlaying(1));

		sound.stopCurrent(0);
		assertFalse(sound.isPlaying(-1));
		sound.requestPlay(0, 1);
		sound.run();
		assertTrue(sound.isPlaying(1));
		sound.closeTrack(1);
		assertFalse(sound.hasTrack(1));
		assertFalse(sound.isPlaying(-1));
		sound.shutdown();
	}

	@Test
	public void requestWhileStoppingIsKept() throws InterruptedException {
		final SoundPlayer sound = (SoundPlayer) display(new byte[] { 0 }).soundPlayer;
		sound.loadTrack(0, MIDI, -1, 0);
		sound.loadTrack(1, MIDI, -1, 0);
		sound.requestPlay(0, 0);
		sound.run();
		// stopCurrent runs on a second thread; the loop waits until that thread is in a timed wait
		// or has ended, so the next request lands while the stop is under way.
		Thread stopping = new Thread() {
			public void run() {
				sound.stopCurrent(0);
			}
		};
		stopping.start();
		while (stopping.getState() != Thread.State.TIMED_WAITING && stopping.isAlive())
			Thread.yield();
		sound.requestPlay(0, 1);
		stopping.join();
		sound.run();
		assertTrue(sound.isPlaying(1));
		sound.shutdown();
	}

	@Test
	public void soundSettingIsKeptAndWaitsWhileHidden() {
		SaveMidlet display = display(new byte[] { 0 });
		SoundPlayer sound = (SoundPlayer) display.soundPlayer;
		sound.loadTrack(0, MIDI, -1, 0);
		sound.requestPlay(0, 0);
		sound.run();
		sound.setEnabled(false);
		assertFalse(sound.isPlaying(0));
		sound.requestPlay(0, 0);
		sound.run();
		assertFalse(sound.isPlaying(0));
		sound.shutdown();

		display = new SaveMidlet();
		sound = (SoundPlayer) display.soundPlayer;
		assertFalse(sound.isEnabled());
		// While hidden, refresh returns at once, so the player reports sound on while
		// display.enabled stays false; the test expects a display made after showNotify to read
		// sound on from the record.
		display.hideNotify();
		sound.setEnabled(true);
		assertTrue(sound.isEnabled());
		assertFalse(display.enabled);
		display.showNotify();
		assertTrue(sound.isEnabled());
		assertTrue(new SaveMidlet().enabled);
	}
}
