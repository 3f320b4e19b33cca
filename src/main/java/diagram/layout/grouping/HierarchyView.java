package diagram.layout.grouping;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import diagram.base.Node;
import diagram.base.NodeCursor;
import diagram.base.NodeMap;
import diagram.base.NodeSequence;
import diagram.layout.Graph;

/**
 * The group structure of a graph as its GroupKeys.NODE_KEY and GROUP_KEY providers give it when
 * the view is created. Without them, and for nodes created later, every node is a plain top-level
 * node.
 */
public class HierarchyView
{
    private final Map<Node, Node> parents = new HashMap<>();
    /** Each group, and null for the top level, to its direct children. */
    private final Map<Node, NodeSequence> children = new HashMap<>();

    public HierarchyView( final Graph graph )
    {
        final NodeMap groups = graph.getDataProvider( GroupKeys.NODE_KEY );
        final NodeMap marks = graph.getDataProvider( GroupKeys.GROUP_KEY );
        for( final NodeCursor nc = graph.nodeCursor(); nc.valid(); nc.next() )
        {
            final Node v = nc.node();
            if( marks != null && marks.getBool( v ) )
            {
                children.computeIfAbsent( v, k -> new NodeSequence() );
            }
            final Node parent = groups == null ? null : (Node) groups.get( v );
            parents.put( v, parent );
            children.computeIfAbsent( parent, k -> new NodeSequence() ).add( v );
        }
    }

    /** True if the graph has no group. */
    public static boolean isFlat( final Graph graph )
    {
        return new HierarchyView( graph ).children.keySet().stream().allMatch( Objects::isNull );
    }

    /** True for a node with children or marked by the GroupKeys.GROUP_KEY provider. */
    public boolean isGroup( final Node v )
    {
        return children.containsKey( v );
    }

    /** The group directly containing v, null at the top level. */
    public Node parent( final Node v )
    {
        return parents.get( v );
    }

    /** The direct children of a group; null gives the top-level nodes. */
    public NodeSequence childrenOf( final Node group )
    {
        return children.getOrDefault( group, new NodeSequence() );
    }

    /** All nodes inside a group at any depth, groups included, each before its children. */
    public NodeSequence descendants( final Node group )
    {
        final NodeSequence all = new NodeSequence();
        for( final NodeCursor nc = childrenOf( group ).cursor(); nc.valid(); nc.next() )
        {
            all.add( nc.node() );
            for( final NodeCursor dc = descendants( nc.node() ).cursor(); dc.valid(); dc.next() )
            {
                all.add( dc.node() );
            }
        }
        return all;
    }

    public void dispose()
    {
        parents.clear();
        children.clear();
    }
}
