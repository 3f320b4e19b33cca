package app.tree.placement;

import app.graph.Node;
import app.tree.Graph;

/**
 * Sets the port points of a node's edges.
 */
interface PortAssigner {
    void apply(Graph graph, Node node);
}
