/*
 * Finds the lowest and highest index among the graph's LayerStage layers that contain a node; a
 * node in layers 1 and 3 gives (1, 3).
 */
package layout.edgerouting;

import java.util.List;

import diagram.base.Node;
import diagram.layout.Graph;
import diagram.layout.layers.LayerStage;

/**
 * The first and last layer of the graph's LayerStage that hold a node.
 */
record LayerSpan(int firstLayer, int lastLayer)
{
    static LayerSpan of( final Node v, final Graph graph )
    {
        // The graph must have a LayerStage provider.
        final List<? extends List<?>> layers = LayerStage.find( graph ).layers();
        int first = -1;
        int last = -1;
        for( int i = 0; i < layers.size(); i++ )
        {
            if( layers.get( i ).contains( v ) )
            {
                // Only the first match sets first, while last keeps the latest, so a node in no
                // layer gives (-1, -1).
                first = first < 0 ? i : first;
                last = i;
            }
        }
        return new LayerSpan( first, last );
    }
}
