package layout.edgerouting;

import java.util.Comparator;

import diagram.base.Node;

/**
 * Orders nodes by their layer index in the compactor's layering.
 */
class NodeOrder implements Comparator<Node>
{
    private final Layering layering;

    NodeOrder( final LayerCompactor owner )
    {
        layering = LayerCompactor.getLayering( owner );
    }

    @Override
    public int compare( final Node a, final Node b )
    {
        return Integer.compare( layering.assignmentOf( a ).index(), layering.assignmentOf( b ).index() );
    }
}
