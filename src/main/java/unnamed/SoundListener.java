package unnamed;

/**
 * What the display calls on its sound player.
 */
public interface SoundListener {

	/**
	 * Stop the sounds and close all channels
	 */
	void shutdown();
}
