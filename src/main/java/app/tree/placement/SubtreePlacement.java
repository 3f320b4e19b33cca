package app.tree.placement;

/**
 * The placement of a subtree.
 */
class SubtreePlacement {
}
