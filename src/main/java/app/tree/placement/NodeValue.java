package app.tree.placement;

import app.graph.EdgeSettings;
import app.graph.Node;
import app.graph.NodeMap;
import app.tree.Graph;

/**
 * A node placer: the value the NODE_PLACER provider gives for a node.
 */
interface NodeValue {
    void applyLayout(Node node, EdgeSettings portAllocations);

    PlacementResult placeChildren(NodeMap outputDescriptors, NodeMap reverseOutputDescriptors,
                                  Graph graph, Node root, byte childConnector);

    SubtreeLayouter createLayouter(NodeDataKeys dataContainer, Graph graph, Node root);
}
