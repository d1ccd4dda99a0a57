package unnamed;

/**
 * The world of a new game.
 */
public class World {
}
