package layout.edgerouting;

import diagram.base.Node;

/**
 * The layer of each node of a Layers, read from its layout data.
 */
class Layering
{
    private final Layers layers;

    Layering( final Layers layers )
    {
        this.layers = layers;
    }

    /** Null for a node in no layer, such as a group. */
    LayerAssignment assignmentOf( final Node v )
    {
        final int index = layers.data.getNodeData( v ).getLayer();
        return index < 0 ? null : new LayerAssignment( index );
    }
}
