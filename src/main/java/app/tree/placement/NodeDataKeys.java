package app.tree.placement;

/**
 * The keys of the placers' data providers, and the port assigner the layouters use.
 */
class NodeDataKeys {
    /** Node to its NodeValue. */
    static final Object NODE_PLACER = "NodeDataKeys.NODE_PLACER";
    /** Edge to its port constraint. */
    static final Object PORT_CONSTRAINTS = "NodeDataKeys.PORT_CONSTRAINTS";

    PortAssigner portAssigner = new PortPlacement(PortPlacement.MODE_DEFAULT, PortPlacement.PORT_DEFAULT);
}
