package diagram.layout.hierarchic;

import diagram.base.Edge;
import layout.edgerouting.LayoutData;

/**
 * Finds the edge that stands for a working edge.
 */
public final class SequenceEdges
{
    private SequenceEdges()
    {
    }

    /**
     * The original edge the data gives for e.
     */
    public static Edge partnerOf(Edge e, LayoutData data)
    {
        return data.getEdgeData(e).getOriginalEdge();
    }
}
