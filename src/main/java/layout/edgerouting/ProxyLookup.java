package layout.edgerouting;

import diagram.base.NodeMap;

/**
 * The grouping data during constraint collection: it answers as the previous provider, and
 * without one every node is a plain top-level node. The proxies created meanwhile are unknown to
 * the previous provider, so they are plain top-level nodes.
 */
class ProxyLookup implements NodeMap
{
    private final NodeMap previous;

    ProxyLookup( final LayerCompactor owner, final NodeMap previous )
    {
        this.previous = previous;
    }

    @Override
    public Object get( final Object node )
    {
        return previous == null ? null : previous.get( node );
    }

    @Override
    public boolean getBool( final Object node )
    {
        return previous != null && previous.getBool( node );
    }
}
