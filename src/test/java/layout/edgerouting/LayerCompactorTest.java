/*
 * Runs LayerCompactor on layered graphs that contain group nodes and checks the layer each node
 * ends in. Tests add nodes through node, which records each node's old layer and group, and set
 * any optional providers. They then call compact, which registers the layering info and group map,
 * compacts, and reads the new layers back from LayoutData.
 */
package layout.edgerouting;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import diagram.base.ConstraintList;
import diagram.base.Node;
import diagram.base.NodeIntMap;
import diagram.layout.Graph;
import diagram.layout.LayoutKeys;
import diagram.layout.grouping.GroupKeys;
import diagram.layout.layers.LayerStage;

class LayerCompactorTest
{
    final Graph g = new Graph();
    final LayoutData data = new LayoutData();
    final Layers layers = new Layers( data );
    final NodeIntMap groups = g.createNodeIntMap();
    /**
     * Ordering constraints per node, handed to LayerInfo in compact.
     */
    final NodeIntMap orderings = g.createNodeIntMap();

    /** A node in the given old layer and group (null: top level). */
    Node node( int layer, Node group )
    {
        Node v = g.createNode();
        while( layers.size() <= layer )
        {
            layers.addLayer( (byte) 0, layers.size() );
        }
        layers.layer( layer ).add( v );
        groups.set( v, group );
        return v;
    }

    /** Compacts and returns the new layer of each node asked for. */
    int[] compact( Node... asked )
    {
        NodeIntMap info = g.createNodeIntMap();
        // The LayerInfo is keyed by the graph itself. Because the providers are set on every call,
        // a test can run compact more than once.
        info.set( g, new LayerInfo( g, true, orderings ) );
        g.setDataProvider( Flags.LAYERING_KEY, info );
        g.setDataProvider( GroupKeys.NODE_KEY, groups );
        new LayerCompactor().compact( g, layers, new Layering( layers ) );
        int[] result = new int[asked.length];
        for( int i = 0; i < asked.length; i++ )
        {
            result[i] = data.getNodeData( asked[i] ).getLayer();
        }
        return result;
    }

    /**
     * The empty layer 2 between b and c is dropped, leaving four layers. a's first out-edge, the
     * node count of five including grp, and the cleared ORIGIN_KEY provider show that nothing
     * added during compaction stays behind.
     */
    @Test
    void closesTheGapInAGroupAndKeepsEdgeOrder()
    {
        Node grp = g.createNode();
        Node a = node( 0, null ), b = node( 1, grp ), c = node( 3, grp ), d = node( 4, null );
        var ab = g.createEdge( a, b );
        g.createEdge( a, d );
        g.createEdge( b, c );
        g.createEdge( c, d );
        assertArrayEquals( new int[] {0, 1, 2, 3}, compact( a, b, c, d ) );
        assertEquals( 4, layers.size() );
        assertSame( ab, a.firstOutEdge() );
        assertEquals( 5, g.nodeCount() );
        assertNull( g.getDataProvider( Keys.ORIGIN_KEY ) );
    }

    /**
     * Group k is marked to keep its layers, so q and r stay below p and only the empty layer 2 is
     * removed.
     */
    @Test
    void keepLayerGroupKeepsItsLayering()
    {
        Node k = g.createNode();
        Node a = node( 0, null ), p = node( 1, k ), q = node( 3, k ), r = node( 3, k );
        g.createEdge( a, p );
        NodeIntMap keep = g.createNodeIntMap();
        keep.setBool( k, true );
        g.setDataProvider( LayerCompactor.KEEP_LAYERS_KEY, keep );
        // without keep-layer, q and r would move up to layer 0
        assertArrayEquals( new int[] {0, 1, 2, 2}, compact( a, p, q, r ) );
    }

    /**
     * p and q end in adjacent layers 3 and 4, which keeps the group to two layers.
     */
    @Test
    void weightsKeepAGroupShort()
    {
        Node grp = g.createNode();
        Node t0 = node( 0, null ), t1 = node( 1, null ), t2 = node( 2, null ), t3 = node( 3, null );
        Node p = node( 3, grp ), q = node( 4, grp );
        g.createEdge( t0, t1 );
        g.createEdge( t1, t2 );
        g.createEdge( t2, t3 );
        g.createEdge( t3, q );
        g.createEdge( p, q );
        // least ranks would pull p up to 0, stretching the group over five layers
        assertArrayEquals( new int[] {3, 4}, compact( p, q ) );
    }

    @Test
    void emptyGroupIsAGroup()
    {
        Node grp = g.createNode(), empty = g.createNode();
        groups.set( empty, grp );
        NodeIntMap marks = g.createNodeIntMap();
        marks.setBool( empty, true );
        g.setDataProvider( GroupKeys.GROUP_KEY, marks );
        Node a = node( 0, grp ), b = node( 2, grp );
        g.createEdge( a, b );
        assertArrayEquals( new int[] {0, 1}, compact( a, b ) );
    }

    @Test
    void orderingConstraintsHold()
    {
        // A grouped node keeps the graph from being flat, and flatGraphIsLeftAsItIs shows that a
        // flat graph keeps its layers.
        node( 0, g.createNode() );
        Node x = node( 0, null ), u = node( 0, null ), w = node( 2, null ), y = node( 3, null );
        ConstraintList<Constraint> ys = new ConstraintList<>(), us = new ConstraintList<>();
        // In the results, y ends after x and u ends one layer before w.
        ys.add( new Constraint( x, (byte) 1, 1 ) );
        us.add( new Constraint( w, (byte) -1, 1 ) );
        orderings.set( y, ys );
        orderings.set( u, us );
        // unconstrained, all four would share layer 0
        assertArrayEquals( new int[] {0, 0, 1, 2}, compact( x, u, w, y ) );
    }

    @Test
    void flatGraphIsLeftAsItIs()
    {
        Node a = node( 0, null ), b = node( 2, null );
        assertArrayEquals( new int[] {0, 2}, compact( a, b ) );
    }

    @Test
    void stageLayersKeepNodesApartOrFail()
    {
        Node p = node( 0, g.createNode() ), q = node( 0, null );
        g.setDataProvider( LayerStage.LAYER_INFO_KEY, new LayerStage( List.of( List.of( p ), List.of( q ) ) ) );
        assertArrayEquals( new int[] {0, 1}, compact( p, q ) );
        layers.addLayer( (byte) 0, 2 ).add( p );
        g.createEdge( q, p ); // keeps p after q, while the stage puts q after p
        // The stage's order conflicts with the edge q → p, so compaction throws. The
        // constraint-node provider is removed even after the failure.
        assertThrows( IllegalStateException.class, () -> compact( p, q ) );
        assertNull( g.getDataProvider( LayoutKeys.CONSTRAINT_NODES_KEY ) );
    }
}
