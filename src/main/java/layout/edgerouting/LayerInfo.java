package layout.edgerouting;

import diagram.base.NodeIntMap;
import diagram.base.NodeMap;
import diagram.layout.Graph;

/**
 * What the layering asks of compaction: whether to compact, and the ordering constraints (a map
 * from original node to ConstraintList), published under Keys.ORIGIN_KEY between prepare and
 * restore.
 */
class LayerInfo
{
    private final Graph graph;
    private final boolean compaction;
    private final NodeMap orderings;
    private NodeMap previous;

    LayerInfo( final Graph graph, final boolean compaction, final NodeMap orderings )
    {
        this.graph = graph;
        this.compaction = compaction;
        this.orderings = orderings;
    }

    void prepare()
    {
        previous = graph.getDataProvider( Keys.ORIGIN_KEY );
        final NodeIntMap provider = graph.createNodeIntMap();
        provider.set( graph, orderings );
        graph.setDataProvider( Keys.ORIGIN_KEY, provider );
    }

    boolean needsCompaction()
    {
        return compaction;
    }

    void restore()
    {
        graph.setDataProvider( Keys.ORIGIN_KEY, previous );
    }
}
