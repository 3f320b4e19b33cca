package app.tree.placement;

/**
 * The result of placing a node's children.
 */
class PlacementResult {
}
