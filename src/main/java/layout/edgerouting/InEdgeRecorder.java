package layout.edgerouting;

import java.util.Comparator;

import diagram.base.Edge;
import diagram.base.EdgeMap;

/**
 * Orders a node's in-edges by their positions recorded before compaction (its out-edges, as
 * OutEdgeRecorder).
 */
class InEdgeRecorder implements Comparator<Edge>
{
    private final EdgeMap indices;

    InEdgeRecorder( final LayerCompactor owner, final EdgeMap indices )
    {
        this.indices = indices;
    }

    @Override
    public int compare( final Edge a, final Edge b )
    {
        return Integer.compare( indices.getInt( a ), indices.getInt( b ) );
    }
}
