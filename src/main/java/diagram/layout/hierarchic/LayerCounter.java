package diagram.layout.hierarchic;

import java.util.TreeSet;

import diagram.base.Node;
import diagram.base.NodeCursor;
import diagram.base.NodeIntMap;
import diagram.layout.Graph;
import diagram.layout.grouping.HierarchyView;

/**
 * Numbers the distinct ranks of a graph's nodes densely from 0, keeping their order. Group nodes
 * hold no layer, so they are left out.
 */
public class LayerCounter
{
    /** Writes each non-group node's dense rank and returns the number of ranks. */
    public int count( final Graph graph, final NodeIntMap ranks, final NodeIntMap dense )
    {
        final HierarchyView hierarchy = new HierarchyView( graph );
        final TreeSet<Integer> values = new TreeSet<>();
        for( final NodeCursor nc = graph.nodeCursor(); nc.valid(); nc.next() )
        {
            if( !hierarchy.isGroup( nc.node() ) )
            {
                values.add( ranks.getInt( nc.node() ) );
            }
        }
        for( final NodeCursor nc = graph.nodeCursor(); nc.valid(); nc.next() )
        {
            final Node v = nc.node();
            if( !hierarchy.isGroup( v ) )
            {
                dense.setInt( v, values.headSet( ranks.getInt( v ) ).size() );
            }
        }
        hierarchy.dispose();
        return values.size();
    }
}
