package app.tree.placement;

/**
 * Keys under which the placers look up data providers in the graph.
 */
public class HelperKeys {
    /** Node to boolean: children the filter rejects are placed as one block by SubtreePlacer. */
    public static final Object NODE_FILTER = "HelperKeys.NODE_FILTER";
}
