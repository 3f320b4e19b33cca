package layout.edgerouting;

import diagram.base.Edge;
import diagram.base.NodeMap;
import diagram.layout.Graph;

/**
 * The edges a graph marks through its data provider under KEY.
 */
class EdgeMarker
{
    static final Object KEY = EdgeMarker.class;

    private final NodeMap marks;

    private EdgeMarker(NodeMap marks)
    {
        this.marks = marks;
    }

    /**
     * Null when the graph has no provider under KEY.
     */
    static EdgeMarker of(Graph graph)
    {
        NodeMap marks = graph.getDataProvider(KEY);
        return marks == null ? null : new EdgeMarker(marks);
    }

    boolean isMarked(Edge e)
    {
        return marks.getBool(e);
    }
}
