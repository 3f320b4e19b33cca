package diagram.layout.layers;

import java.util.List;

import diagram.base.NodeMap;
import diagram.layout.Graph;

/**
 * Layers given to a graph before layering, each a list of the nodes (and groups) it holds. The
 * stage is the graph's LAYER_INFO_KEY provider: it gives a NodeInfo for each node it holds.
 */
public class LayerStage implements NodeMap
{
    public static final Object LAYER_INFO_KEY = "diagram.layout.layers.LayerStage.LAYER_INFO_KEY";

    private final List<? extends List<?>> layers;
    private final NodeInfo info = new NodeInfo();

    public LayerStage( final List<? extends List<?>> layers )
    {
        this.layers = layers;
    }

    /** The graph's stage, or null if it has none. */
    public static LayerStage find( final Graph graph )
    {
        return (LayerStage) graph.getDataProvider( LAYER_INFO_KEY );
    }

    public List<? extends List<?>> layers()
    {
        return layers;
    }

    /** A NodeInfo for a node in some layer of the stage, else null. */
    @Override
    public Object get( final Object node )
    {
        for( final List<?> layer : layers )
        {
            if( layer.contains( node ) )
            {
                return info;
            }
        }
        return null;
    }

    @Override
    public boolean getBool( final Object node )
    {
        return get( node ) != null;
    }
}
