package unnamed;

/**
 * The owner of a {@link SlotState}.
 */
public interface SlotOwner {
}
