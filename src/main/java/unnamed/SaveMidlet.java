package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The running game's display and its platform code.
 */
public class SaveMidlet extends GameDisplay {

	/** Record store of the save record */
	private static final String STORE = "save";
	/** Number of sound channels */
	private static final int CHANNELS = 4;
	/** Key the resources are stored with */
	private static final int KEY = 0x5A;

	/** The save record: 1 first while sound is off, then the game's data */
	private static byte[] save;
	/** Index of the next byte read from the save record */
	private static int savePos;

	/** The sound player, handed in by it */
	public SoundListener soundPlayer;
	/** Sound on or off */
	boolean enabled;
	/** The sound setting while deferred */
	boolean pendingEnabled;
	/** True while the game is hidden */
	boolean deferred;

	/** The game screen */
	GameScreen screen;

	/**
	 * Make the display, load the save record, the sound player and a new game
	 */
	public SaveMidlet() {
		// Full screen first, so the sizes read next are those of the whole screen.
		setFullScreenMode(true);
		GameScreen.screenWidth = (short) getWidth();
		GameScreen.screenHeight = (short) getHeight();
		// Without a stored record, or when the store fails, the one zero byte means sound on.
		save = new byte[1];
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			// Only record 1 is used; it is the first id a record store gives out.
			if (store.getNumRecords() > 0)
				save = store.getRecord(1);
			store.closeRecordStore();
		} catch (Exception e) {
		}
		// The record is read from its start: the sound byte here, then the game's data after it.
		savePos = 0;
		// Byte 0 means sound on, anything else off.
		enabled = pendingEnabled = readSaveByte() == 0;
		// The sound player sets soundPlayer itself, so it must be made before anything uses it.
		new SoundPlayer(this, CHANNELS);
		screen = new GameScreen();
		screen.initGame();
	}

	/**
	 * Apply the sound setting, unless the game is hidden, and keep it in the
	 * save record
	 *
	 * @param store
	 *            true after enabled was set; false to apply a change that
	 *            waited in pendingEnabled
	 */
	public void refresh(boolean store) {
		// While hidden a change waits in pendingEnabled and nothing is written.
		if (deferred)
			return;
		// Nothing is written when no change waits.
		if (store)
			pendingEnabled = enabled;
		else if (pendingEnabled != enabled)
			enabled = pendingEnabled;
		else
			return;
		// Only the sound byte changes; the rest of the record is written back as it was loaded.
		save[0] = (byte) (enabled ? 0 : 1);
		writeRecord(save);
	}

	/**
	 * Keep a save record in the record store
	 */
	static void writeRecord(byte[] record) {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			try {
				// Records are replaced at 1 once there is one, else added as the first.
				if (store.getNumRecords() > 0)
					store.setRecord(1, record, 0, record.length);
				else
					store.addRecord(record, 0, record.length);
			} finally {
				// The store is closed even when the write fails; failures are dropped and the
				// record is lost.
				store.closeRecordStore();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Load the string table of the soft key labels and show them
	 *
	 * @param id
	 *            resource id of the table
	 */
	public void loadStrings(int id) {
		strings = ResourceLoader.loadStrings(id);
		repaint();
	}

	protected void paint(Graphics g) {
		// The frame fills the whole canvas before the soft keys 0 and 1 go over it.
		screen.drawFrame(g, 0, 0, getWidth(), getHeight(), 0);
		screen.drawSoftKeys(0, 1, g, false);
	}

	protected void hideNotify() {
		deferred = true;
	}

	protected void showNotify() {
		deferred = false;
	}

	static void copyPixels(Image image, int[] rgb, int offset,
			int scanlength, int x, int y, int width, int height) {
		image.getRGB(rgb, offset, scanlength, x, y, width, height);
	}

	static void drawPixels(Graphics g, int[] rgb, int offset, int scanlength,
			int x, int y, int width, int height, boolean processAlpha) {
		g.drawRGB(rgb, offset, scanlength, x, y, width, height, processAlpha);
	}

	/**
	 * Turn stored resource data back in place
	 */
	static void decrypt(byte[] data) {
		// XOR with the same key twice gives the data back, so this also turns plain data into
		// stored data.
		for (int i = data.length - 1; i >= 0; i--)
			data[i] ^= KEY;
	}

	/**
	 * @return the next byte of the save record
	 */
	static byte readSaveByte() {
		// savePos is shared by every reader of the record; reading past its end throws
		// ArrayIndexOutOfBoundsException.
		return save[savePos++];
	}

	static void sleep(int ms) {
		try {
			// An interrupt ends the sleep early, silently.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
