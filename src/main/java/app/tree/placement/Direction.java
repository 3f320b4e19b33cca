package app.tree.placement;

/**
 * The way a placer's children grow from their parent: down by default, each next constant a
 * quarter turn further.
 */
enum Direction {
    DEFAULT, RIGHT, UP, LEFT;

    /** The number of quarter turns from DEFAULT. */
    int getOrientation() {
        return ordinal();
    }
}
