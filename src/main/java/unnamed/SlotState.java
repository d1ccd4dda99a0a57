/*
 * Record of slot fields tied to a fixed owner; reset() sets the ids and links to -1 and sets type,
 * flags, counts and name to zero or null.
 */
package unnamed;

public class SlotState {

	public byte type;
	final SlotOwner owner;
	public byte flags, linkId;
	public int slot, parentId, count, targetId;

	public SlotState(SlotOwner slotOwner) {
		this.owner = slotOwner;
		// initialize value
		reset();
	}

	/**
	 * Restores every field to its initial value.
	 */
	public void reset() {
		name = null;

		type = 0;

		flags = 0;

		linkId = -1;

		slot = -1;

		parentId = -1;

		count = 0;

		targetId = -1;
		extra = 0;

		groupId = -1;

		pairId = -1;

		subCount = 0;

	}

	public int extra, groupId, pairId, subCount;
	public String name;
}
