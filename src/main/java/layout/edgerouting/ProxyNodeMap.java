package layout.edgerouting;

import diagram.base.NodeMap;

/**
 * The constraint node of each node: the node itself.
 */
class ProxyNodeMap implements NodeMap
{
    ProxyNodeMap( final LayerCompactor owner )
    {
    }

    @Override
    public Object get( final Object node )
    {
        return node;
    }

    /** The value is the key itself, read as a flag. */
    @Override
    public boolean getBool( final Object node )
    {
        return Boolean.TRUE.equals( node );
    }
}
