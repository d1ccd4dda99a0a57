/*
 * Checks loading a stored image by id, reading the save record through DataReader, and the values
 * SlotState and IntCounters return to on reset.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StorageTest extends Phone {

	@Test
	public void cachedImageLoadsAStoredImage() {
		CachedImage cached = new CachedImage();
		assertTrue(cached.loadImage(1025, null));
		assertEquals(60, cached.width);
		assertEquals(24, cached.height);
		assertEquals(0xFFCCCCCC, pixel(cached.image, 0, 0));
		// There is no resource 7, so loading fails and the image left by 1025 is gone.
		assertFalse(cached.loadImage(7, null));
		assertNull(cached.image);
	}

	@Test
	public void dataReaderReadsTheSaveRecordInOrder() {
		// The SaveMidlet constructor takes the leading 0 as the sound setting, so the reader
		// starts at -5; 0x80, 0xFF read low byte first as 0xFF80 = -128, and the last four as
		// 0x92345678.
		display(new byte[] { 0, -5, (byte) 0x80, (byte) 0xFF, 0x78,
				0x56, 0x34, (byte) 0x92 });
		DataReader reader = new DataReader();
		assertEquals(-5, reader.readByte());
		assertEquals(-128, reader.readShort());
		assertEquals(0x92345678, reader.readInt());
	}

	@Test
	public void resetGivesBackTheInitialValues() {
		SlotState slot = new SlotState(null);
		slot.name = "a";
		slot.type = slot.linkId = slot.flags = 3;
		slot.slot = slot.parentId = slot.count = slot.targetId = slot.extra = 3;
		slot.groupId = slot.pairId = slot.subCount = 3;
		slot.reset();
		assertNull(slot.name);
		assertEquals(0, slot.type);
		assertEquals(0, slot.flags);
		assertEquals(-1, slot.linkId);
		assertEquals(-1, slot.slot);
		assertEquals(-1, slot.parentId);
		assertEquals(0, slot.count);
		assertEquals(-1, slot.targetId);
		assertEquals(0, slot.extra);
		assertEquals(-1, slot.groupId);
		assertEquals(-1, slot.pairId);
		assertEquals(0, slot.subCount);
		IntCounters counters = new IntCounters();
		counters.countA = counters.countB = counters.countC = counters.countD = 2;
		counters.reset();
		// Or-ing the four counters checks in one assert that each is 0.
		assertEquals(0, counters.countA | counters.countB | counters.countC
				| counters.countD);
	}
}
