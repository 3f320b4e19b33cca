package layout.edgerouting;

import java.util.Comparator;

import diagram.base.Node;
import diagram.base.NodeIntMap;

/**
 * Orders nodes by the index recorded for them before compaction; a node without one keeps its
 * current index.
 */
class DisposeHook implements Comparator<Node>
{
    private final NodeIntMap indices;

    DisposeHook( final LayerCompactor owner, final NodeIntMap indices )
    {
        this.indices = indices;
    }

    @Override
    public int compare( final Node a, final Node b )
    {
        return Integer.compare( indexOf( a ), indexOf( b ) );
    }

    private int indexOf( final Node v )
    {
        return indices.containsKey( v ) ? indices.getInt( v ) : v.index();
    }
}
