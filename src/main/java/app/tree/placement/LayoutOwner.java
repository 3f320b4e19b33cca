package app.tree.placement;

/**
 * The strategy that owns NodeInfo records.
 */
class LayoutOwner {
}
