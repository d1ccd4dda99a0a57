package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Finds the game's resources by id: the file named by the id at the root of
 * the suite.
 */
public class ResourceLoader {

	/**
	 * @return the bytes of resource id, none where there is no such resource
	 */
	private static byte[] read(int id) {
		// A missing resource or a failed read gives the bytes read so far, possibly none, but
		// never null.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = ResourceLoader.class.getResourceAsStream("/" + id);
		if (in != null) {
			byte[] buffer = new byte[512];
			try {
				// The loop ends when read returns -1 at the end, or 0.
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
				in.close();
			} catch (IOException e) {
			}
		}
		return out.toByteArray();
	}

	/**
	 * @return the image of resource id, read as CachedImage reads it; null
	 *         where there is none
	 */
	public static Image getImage(int id) {
		CachedImage cached = new CachedImage();
		cached.loadImage(id, null);
		return cached.image;
	}

	/**
	 * @return the stored (encrypted) bytes of image id
	 */
	public static byte[] loadImageBytes(int id) {
		return read(id);
	}

	/**
	 * @param id
	 *            unused
	 * @param data
	 *            decrypted image data
	 * @return the image, or null where data holds none
	 */
	public static Image createImage(int id, byte[] data) {
		try {
			// Data that is not a decodable image, or is empty, throws IllegalArgumentException and
			// gives null.
			return Image.createImage(data, 0, data.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * @return the strings of resource id, one a line
	 */
	public static StringTable loadStrings(int id) {
		// Bytes are turned to text in the platform's default encoding.
		return new StringTable(new String(read(id)));
	}

	/**
	 * @return the data of sound id, which follows its type byte
	 */
	public static byte[] loadSound(int id) {
		byte[] data = read(id);
		// The resource must hold at least its type byte; an empty one makes this length -1 and
		// throws NegativeArraySizeException.
		byte[] sound = new byte[data.length - 1];
		System.arraycopy(data, 1, sound, 0, sound.length);
		return sound;
	}

	/**
	 * @return the type of sound id, as SoundPlayer.mimeTypeOf takes it
	 */
	public static byte getSoundType(int id) {
		// Each call reads the whole resource again; an empty one throws
		// ArrayIndexOutOfBoundsException.
		return read(id)[0];
	}

	/**
	 * Free what loading left behind, once the game's resources are loaded
	 */
	public static void init() {
		prepare();
	}

	/**
	 * Free memory before a large allocation
	 */
	public static void prepare() {
		// System.gc is only a hint to the VM.
		System.gc();
	}
}
