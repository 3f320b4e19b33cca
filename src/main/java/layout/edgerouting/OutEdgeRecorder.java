package layout.edgerouting;

import diagram.base.EdgeMap;

/**
 * Orders a node's out-edges by their positions recorded before compaction.
 */
class OutEdgeRecorder extends InEdgeRecorder
{
    OutEdgeRecorder( final LayerCompactor owner, final EdgeMap indices )
    {
        super( owner, indices );
    }
}
