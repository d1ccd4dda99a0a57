package unnamed;

/**
 * A fast xorshift random number generator.
 */
public class FastRandom {

	/** State, never 0 */
	private int seed = (int) System.currentTimeMillis() | 1;

	/**
	 * @return the next random int
	 */
	public int nextInt() {
		// Shifts 13, 17, 5; a nonzero state never turns 0.
		seed ^= seed << 13;
		seed ^= seed >>> 17;
		seed ^= seed << 5;
		return seed;
	}
}
