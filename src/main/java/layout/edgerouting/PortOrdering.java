package layout.edgerouting;

import java.util.Arrays;

import diagram.base.Edge;
import diagram.layout.Graph;

/**
 * Orders edges for port assignment.
 */
class PortOrdering
{
    private final Graph graph;
    private final Layers layers;
    private final LayoutData data;

    PortOrdering(Graph graph, Layers layers, LayoutData data)
    {
        this.graph = graph;
        this.layers = layers;
        this.data = data;
    }

    /**
     * Sorts by target position in layer and port offset, or else by absolute target point.
     */
    void sort(Edge[] edges, boolean byOffset)
    {
        Arrays.sort(edges, byOffset ? new OffsetComparator(graph, layers, data) : new PointComparator(this, graph));
    }
}
