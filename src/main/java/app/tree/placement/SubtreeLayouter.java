package app.tree.placement;

/**
 * Lays out a subtree.
 */
class SubtreeLayouter {
}
