package unnamed;

/**
 * Reads values from the save data with the least significant byte first.
 */
public class DataReader {

	public DataReader() {}

	public byte readByte() {
		return SaveMidlet.readSaveByte();
	}

	public short readShort() {
		byte low = SaveMidlet.readSaveByte();
		// The second byte read is the high byte: bytes 0x34 then 0x12 give 0x1234.
		return combineShort(SaveMidlet.readSaveByte(), low);
	}

	public int readInt() {
		byte b0 = SaveMidlet.readSaveByte();
		byte b1 = SaveMidlet.readSaveByte();
		byte b2 = SaveMidlet.readSaveByte();
		// Bytes read as 01 02 03 04 give 0x04030201.
		return combineInt(SaveMidlet.readSaveByte(), b2, b1, b0);
	}

	/** Builds an int from four bytes, most significant first. */
	public static final int combineInt(byte b0, byte b1, byte b2, byte b3) {
		// Masking with 0xff stops a negative byte from sign-extending into the higher bits.
		return (((b0 & 0xff) << 8 | b1 & 0xff) << 8 | b2 & 0xff) << 8 | b3 & 0xff;
	}

	/** Builds a short from two bytes, most significant first. */
	public static final short combineShort(byte high, byte low) {
		return (short) ((high & 0xff) << 8 | low & 0xff);
	}

}
