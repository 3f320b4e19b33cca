package app.tree.placement;

import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeMap;
import app.tree.Graph;
import java.util.HashMap;

/**
 * The layouter a DelegatingPlacer gives for a subtree: its port assigner also sets the ports of
 * hidden group members, and a group representative's in-edges may end on any side.
 */
class PortLayoutContext extends SubtreeLayouter {
    private final DelegatingPlacer placer;
    private final NodeMap portConstraints;
    final PortAssigner portAssigner;
    /** Edge to port constraint; null means any side. */
    final NodeMap constraints;

    PortLayoutContext(DelegatingPlacer placer, SubtreeLayouter layouter, NodeDataKeys dataContainer,
                      Graph graph, Node root, Direction direction) {
        this.placer = placer;
        NodeMap provided = graph.getDataProvider(NodeDataKeys.PORT_CONSTRAINTS);
        // A graph without port constraints gets empty ones.
        portConstraints = provided != null ? provided : new NodeMap();
        portAssigner = new PortConstraintApplier(this, dataContainer.portAssigner);
        HashMap anySideTargets = new HashMap();
        if (GroupPlacer.getGroupMembers(DelegatingPlacer.getOuter(placer)).containsKey(root)) {
            for (EdgeCursor ec = root.inEdges(); ec.ok(); ec.next()) {
                anySideTargets.put(ec.edge(), null);
            }
        }
        constraints = new AnySideTargetFallbackMap(this, anySideTargets);
    }

    static DelegatingPlacer getPlacer(PortLayoutContext context) {
        return context.placer;
    }

    /** The graph's port constraints. */
    static NodeMap getPortConstraints(PortLayoutContext context) {
        return context.portConstraints;
    }
}
