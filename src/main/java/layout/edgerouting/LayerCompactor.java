/*
 * Recomputes the layer ranks of a grouped, layered graph by turning its current layer assignment
 * into a constraint system, solving it and rebuilding the layers from the solved ranks. compact
 * drives the process: it records node and edge positions, temporarily replaces the grouping
 * provider and then adds group, pair, chain, spacer and ordering constraints before handing the
 * graph to a ConstraintBuilder. Each group is represented by an upper and a lower node kept in
 * upperProxies and lowerProxies, with their layer bounds stored in proxyIndices. Groups marked as
 * keep-layer keep their internal layering through equality and ordering constraints instead. The
 * group step must run before the others, because they read the proxy maps it fills. All instance
 * fields are valid only during a single compact call.
 */
package layout.edgerouting;

import java.util.Collection;
import java.util.HashMap;

import diagram.base.ConstraintCursor;
import diagram.base.ConstraintList;
import diagram.base.Edge;
import diagram.base.EdgeCursor;
import diagram.base.EdgeMap;
import diagram.base.GraphView;
import diagram.base.Node;
import diagram.base.NodeCursor;
import diagram.base.NodeIntMap;
import diagram.base.NodeList;
import diagram.base.NodeMap;
import diagram.base.NodeSequence;
import diagram.layout.Graph;
import diagram.layout.LayoutKeys;
import diagram.layout.grouping.GroupKeys;
import diagram.layout.grouping.HierarchyView;
import diagram.layout.hierarchic.ConstraintBuilder;
import diagram.layout.hierarchic.Constraints;
import diagram.layout.hierarchic.LayerCounter;
import diagram.layout.layers.LayerStage;
import diagram.layout.layers.NodeInfo;
import diagram.util.Sorter;

/**
 * Holds per-call state in fields, so one instance must not run two compact calls at the same time;
 * the helper methods expect compact to have set graph, layering and the proxy maps first.
 */
class LayerCompactor
{
    /**
     * Key of the data provider that marks the groups whose layering is kept.
     */
    static final String KEEP_LAYERS_KEY = "y.layout.hierarchic.incremental.LayerCompactor.KEEP_LAYERS_DPKEY";
    /**
     * Read from KEEP_LAYERS_KEY in compact. When it is null, isKeepLayer returns false for every
     * node, so no group keeps its layering.
     */
    private NodeMap keepLayers;
    /**
     * Maps a node to the object used for it in constraints. The same map is installed under
     * CONSTRAINT_NODES_KEY only while the builder runs.
     */
    private NodeMap constraintNodes;
    private Graph graph;
    private Layering layering;
    /**
     * Maps a group to the node that marks its top layer: a fresh zero-size node from
     * addProxyConstraints, or, inside keep-layer groups, the real child with the smallest layer
     * index chosen by computeExtremes.
     */
    private NodeIntMap upperProxies;
    /**
     * Counterpart of upperProxies for the bottom of each group: a fresh node, or the child with
     * the largest layer index.
     */
    private NodeIntMap lowerProxies;
    /**
     * Layer index recorded for each upper or lower node, so a group's span can be read as
     * [proxyIndices(upper), proxyIndices(lower)], for example [2, 5] when its children lie in
     * layers 2 through 5.
     */
    private NodeIntMap proxyIndices;

    /**
     * Solves layer constraints for all nodes and redistributes the nodes of the
     * given layers according to the computed ranks.
     */
    public void compact( final Graph pGraph,
                         final Layers pLayers,
                         final Layering pLayering )
    {
        final boolean halt = Flags.halt;

        // The layering provider carries the LayerInfo object as its graph-level value. Without it
        // the method returns before any field is set or anything is changed.
        final NodeMap layerInfoDp = pGraph.getDataProvider( Flags.LAYERING_KEY );
        if( layerInfoDp == null )
        {
            return;
        }
        // Created before graph and layering are set, so ProxyNodeMap must not need them when it is
        // constructed.
        constraintNodes = new ProxyNodeMap( this );

        graph = pGraph;
        layering = pLayering;

        // prepare has to run before needsCompaction is queried, and every path after this point
        // calls restore once.
        final LayerInfo layerInfo = (LayerInfo) layerInfoDp.get( pGraph );
        layerInfo.prepare();
        // A flat hierarchy has no groups to compact, so the layers are left exactly as they are.
        if( !layerInfo.needsCompaction() || HierarchyView.isFlat( graph ) )
        {
            layerInfo.restore();
            return;
        }

        // May be null, and isKeepLayer handles that case.
        keepLayers = pGraph.getDataProvider(
                KEEP_LAYERS_KEY );

        upperProxies = graph.createNodeIntMap();
        lowerProxies = graph.createNodeIntMap();

        // Node indices and per-node edge positions are captured before proxy and spacer nodes are
        // added to the graph.
        final NodeIntMap nodeIndices = graph.createNodeIntMap();
        final EdgeMap inIndices = graph.createEdgeMap();
        final EdgeMap outIndices = graph.createEdgeMap();

        // Keeps each original layer's node sequence, because the layers are emptied and re-created
        // from the solved ranks at the end.
        final NodeSequence[] nlayers = new NodeSequence[ pLayers.size() ];

        // store indices before compaction
        for( int i = 0; i < pLayers.size(); i++ )
        {
            final NodeSequence nodes = pLayers.layer( i ).nodes();
            nlayers[i] = nodes;
            for( final NodeCursor nc = nodes.cursor(); nc.valid(); nc.next() )
            {
                final Node v = nc.node();
                nodeIndices.setInt( v, v.index() );
                if( halt )
                {
                    break;
                }
                // In-edge and out-edge positions are numbered separately from 0 for each node. For
                // example, a node with three in-edges gives them 0, 1 and 2 in list order.
                int j = 0;
                for( Edge e = v.firstInEdge(); e != null; e = e.nextInEdge() )
                {
                    inIndices.setInt( e, j++ );
                }
                j = 0;
                for( Edge e = v.firstOutEdge(); e != null; e = e.nextOutEdge() )
                {
                    outIndices.setInt( e, j++ );
                }
            }
            if( halt )
            {
                break;
            }
        }

        final ConstraintBuilder configurator = new ConstraintBuilder();
        final Constraints constraints = ConstraintBuilder.createConstraints( pGraph );

        final NodeSequence proxies = new NodeSequence();

        // Has to exist before addGroupConstraints, because addProxyConstraints and computeExtremes
        // write into it.
        proxyIndices = pGraph.createNodeIntMap();
        final NodeMap oldGrouping = pGraph.getDataProvider( GroupKeys.NODE_KEY );
        // For the time the constraints are built, HierarchyView instances see the grouping through
        // ProxyLookup. The original provider is put back right after the ordering constraints.
        pGraph.setDataProvider( GroupKeys.NODE_KEY, new ProxyLookup( this, oldGrouping ) );
        // Starting at the null root recurses through every group bottom-up. It must come first,
        // because the following steps read upperProxies, lowerProxies and proxyIndices.
        addGroupConstraints( constraints, null, proxies );
        addPairConstraints( constraints );
        addChainConstraints( constraints );
        final Node[] spacers = createSpacerNodes( constraints );
        // Runs while the CONSTRAINT_NODES_KEY provider is still the caller's own, because the
        // builder's map is installed only below.
        addOrderingConstraints( constraints );
        pGraph.setDataProvider( GroupKeys.NODE_KEY, oldGrouping );

        // Restores the layer info only after every constraint has been read off the current
        // layering.
        layerInfo.restore();

        final NodeIntMap sequence = pGraph.createNodeIntMap();
        final NodeList reversed = new NodeList();

        configurator.setFlag( true );

        // Saved so that the caller's constraint-node mapping can be put back after the build.
        final NodeMap oldConstraints = pGraph.getDataProvider( LayoutKeys.CONSTRAINT_NODES_KEY );

        pGraph.setDataProvider( LayoutKeys.CONSTRAINT_NODES_KEY, constraintNodes );

        // The finally block removes the temporary map even if build throws. It reinstates the old
        // provider only when one existed, so otherwise the key is left unset.
        try
        {
            configurator.build( pGraph, sequence, reversed );
        }
        finally
        {
            pGraph.removeDataProvider( LayoutKeys.CONSTRAINT_NODES_KEY );
            if( oldConstraints != null )
            {
                pGraph.setDataProvider( LayoutKeys.CONSTRAINT_NODES_KEY, oldConstraints );
            }
        }

        // remove the helper edges and nodes that were only needed for solving
        removal:
        {
            // Entries collected by the builder in reversed are removed as edges, before the
            // zero-size group nodes and the spacers are deleted.
            for( final EdgeCursor ec = reversed.cursor(); ec.valid(); ec.next() )
            {
                pGraph.removeEdge( ec.edge() );
                if( halt )
                {
                    break removal;
                }
            }

            for( final NodeCursor nc = proxies.cursor(); nc.valid(); nc.next() )
            {
                pGraph.removeNode( nc.node() );
                if( halt )
                {
                    break removal;
                }
            }
            if( spacers != null )
            {
                for( int i = 0; !halt && i < spacers.length; i++ )
                {
                    pGraph.removeNode( spacers[i] );
                }
            }
        }

        final NodeIntMap rank = pGraph.createNodeIntMap();
        // Fills rank with a layer number per node and returns the number of layers to create.
        final int max = new LayerCounter().count(
            pGraph, sequence, rank );

        // The size is captured first because it shrinks as layers are removed. Each step removes
        // whatever is now at index 0.
        final int mLim = pLayers.size();
        for( int i = 0; i < mLim; i++ )
        {
            pLayers.removeLayer( 0 );
            if( halt )
            {
                break;
            }
        }

        // Creates max empty layers, matching the rank range that LayerCounter returned.
        for( int i = 0; i < max; i++ )
        {
            pLayers.addLayer( (byte) 0, 0 );
            if( halt )
            {
                break;
            }
        }

        // Only nodes from the saved original layers are placed again, in their original order.
        // Helper nodes were already deleted. For example, a node whose rank is 2 goes into layer
        // 2.
        for( int i = 0; i < nlayers.length; i++ )
        {
            for( final NodeCursor nc = nlayers[i].cursor(); nc.valid(); nc.next() )
            {
                final Node v = nc.node();
                pLayers.layer( rank.getInt( v ) ).add( v );
                if( halt )
                {
                    break;
                }
            }
            if( halt )
            {
                break;
            }
        }

        // The constraints are applied only after the layers have been rebuilt from the ranks.
        constraints.apply();

        pGraph.disposeMap( sequence );
        pGraph.disposeMap( rank );
        pGraph.disposeMap( proxyIndices );
        pGraph.addCleanup( new DisposeHook( this, nodeIndices ) );

        // hand the recorded edge indices to every node
        for( NodeCursor nc = pGraph.nodeCursor();
             nc.valid();
             nc.next() )
        {
            final Node v = nc.node();
            // Each node gets listeners that hold the in-edge and out-edge positions recorded
            // before compaction.
            v.addBeforeListener( new InEdgeRecorder( this, inIndices ) );
            v.addAfterListener( new OutEdgeRecorder( this, outIndices ) );
            if( halt )
            {
                return;
            }
        }

        pGraph.disposeMap( nodeIndices );
        pGraph.disposeMap( inIndices );
        pGraph.disposeMap( outIndices );

        pGraph.disposeMap( lowerProxies );
        pGraph.disposeMap( upperProxies );

        // Clears the fields so that the instance holds no reference to the graph between calls.
        graph = null;
        layering = null;

        upperProxies = null;
        lowerProxies = null;

        proxyIndices = null;
    }

    /**
     * For each group that has both an upper and a lower node, keeps its span in order relative to
     * the node or group at the other end of each incident edge. visitFlags ensures that an edge
     * between two groups is handled only once, from the group visited first.
     */
    private void addChainConstraints( final Constraints pConstraints )
    {
        final boolean halt = Flags.halt;

        final HierarchyView hierarchy = new HierarchyView( graph );
        final EdgeMap visitFlags = graph.createEdgeMap();

        for( final NodeCursor nc = graph.nodeCursor();
             nc.valid();
             nc.next() )
        {
            if( halt )
            {
                break;
            }
            final Node group = nc.node();
            if( !hierarchy.isGroup( group ) )
            {
                continue;
            }

            // Skips groups without both boundary nodes, for example the null root.
            final Node upper = (Node) upperProxies.get( group );
            final Node lower = (Node) lowerProxies.get( group );
            if( upper == null || lower == null )
            {
                continue;
            }
            final int uli = proxyIndices.getInt( upper );
            final int lli = proxyIndices.getInt( lower );
            // Iterates over a copy of the incident edges.
            for( final EdgeCursor ec = new NodeList( group.incidentEdges() ).cursor();
                 ec.valid();
                 ec.next() )
            {
                final Edge e = ec.edge();
                if( visitFlags.getBool( e ) )
                {
                    continue;
                }

                final Node neighbor = e.opposite( group );
                final Node lca = lowestCommonAncestor( group, neighbor, hierarchy );
                // Because && binds tighter than ||, the edge is skipped when one end is an
                // ancestor of the other, or when both parents lie under keep-layer groups.
                if( lca == group || lca == neighbor || isKeepLayer( hierarchy.parent( group ), graph, hierarchy ) &&
                    isKeepLayer( hierarchy.parent( neighbor ), graph, hierarchy ) )
                {
                    visitFlags.setBool( e, true );
                    continue;
                }

                int uli2;
                int lli2;
                Node upper2 = neighbor;
                Node lower2 = neighbor;
                // A neighbouring group uses its own boundary nodes and recorded indices where it
                // has them, and otherwise its own layer index. A plain neighbour uses its layer
                // index for both ends.
                if( hierarchy.isGroup( neighbor ) )
                {
                    final Node localUpper = (Node) upperProxies.get( neighbor );
                    if( localUpper != null )
                    {
                        upper2 = localUpper;
                        uli2 = proxyIndices.getInt( upper2 );
                        if( halt )
                        {
                            uli2 = layering.assignmentOf( neighbor ).index();
                        }
                    }
                    else
                    {
                        uli2 = layering.assignmentOf( neighbor ).index();
                    }

                    final Node localLower = (Node) lowerProxies.get( neighbor );
                    if( localLower != null )
                    {
                        lower2 = localLower;
                        lli2 = proxyIndices.getInt( lower2 );
                    }
                    else
                    {
                        lli2 = layering.assignmentOf( neighbor ).index();
                    }
                    if( halt )
                    {
                        uli2 = layering.assignmentOf( upper2 ).index();
                        lli2 = layering.assignmentOf( lower2 ).index();
                    }
                }
                else
                {
                    uli2 = layering.assignmentOf( upper2 ).index();
                    lli2 = layering.assignmentOf( lower2 ).index();
                }

                // Disjoint spans keep their order with a gap of at least 1. For example, a group
                // spanning 2..4 with a neighbour in layer 6 keeps its lower node at least one
                // layer above the neighbour.
                if( lli < uli2 )
                {
                    pConstraints.addLowerBound( constraintNodes.get( lower ), constraintNodes.get( upper2 ), 1 );
                }
                else if( lli2 < uli )
                {
                    pConstraints.addLowerBound( constraintNodes.get( lower2 ), constraintNodes.get( upper ), 1 );
                }
                else
                {
                    // Overlapping spans keep the relative order of their tops and of their bottoms
                    // with distance 0. For a group spanning 2..4 and a neighbour spanning 3..5,
                    // both tops and both bottoms stay in the order 2 before 3 and 4 before 5.
                    // Equal indices add nothing.
                    if( uli < uli2 )
                    {
                        pConstraints.addLowerBound( constraintNodes.get( upper ), constraintNodes.get( upper2 ), 0 );
                    }
                    else if( uli > uli2 )
                    {
                        pConstraints.addUpperBound( constraintNodes.get( upper ), constraintNodes.get( upper2 ), 0 );
                    }

                    if( lli < lli2 )
                    {
                        pConstraints.addLowerBound( constraintNodes.get( lower ), constraintNodes.get( lower2 ), 0 );
                    }
                    else if( lli > lli2 )
                    {
                        pConstraints.addUpperBound( constraintNodes.get( lower ), constraintNodes.get( lower2 ), 0 );
                    }
                }

                visitFlags.setBool( e, true );
            }
        }
        graph.disposeMap( visitFlags );
        hierarchy.dispose();
    }

    /**
     * Marks every ancestor of pV, itself included, in an array indexed by node index. It then
     * walks up from pW and returns the first marked node, or null when the two chains never meet.
     * For example, two nodes whose only shared ancestor is group R return R.
     */
    private static Node lowestCommonAncestor(
            final Node pV,
            final Node pW,
            final HierarchyView pHierarchy )
    {
        final boolean halt = Flags.halt;

        if( pV == pW )
        {
            return pV;
        }
        if( pV == null || pW == null )
        {
            return null;
        }

        // Assumes that every node index is below nodeCount.
        final int[] flags = new int[pV.getGraph().nodeCount()];
        for( Node v = pV; v != null; v = pHierarchy.parent( v ) )
        {
            flags[v.index()]++;
            if( halt )
            {
                break;
            }
        }
        for( Node v = pW; v != null; v = pHierarchy.parent( v ) )
        {
            if( flags[v.index()] > 0 )
            {
                return v;
            }
            if( halt )
            {
                break;
            }
        }
        return null;
    }

    /**
     * Handles one group and everything beneath it. A null group stands for the graph itself, and
     * isKeepLayer then checks the graph-level value.
     */
    private void addGroupConstraints(
            final Constraints pConstraints,
            final Node pGroup,
            final NodeSequence pProxies )
    {
        final HierarchyView hierarchy = new HierarchyView( graph );
        if( isKeepLayer( pGroup, graph, hierarchy ) )
        {
            addKeepLayerConstraints( pConstraints, hierarchy, pGroup );
            if( Flags.halt )
            {
                addProxyConstraints( hierarchy, pGroup, pConstraints, pProxies );
            }
        }
        else
        {
            addProxyConstraints( hierarchy, pGroup, pConstraints, pProxies );
        }
        hierarchy.dispose();
    }

    /**
     * Processes nested groups first, so that their boundary nodes and indices exist before this
     * group reads them.
     */
    private void addProxyConstraints(
            final HierarchyView hierarchy,
            final Node group,
            final Constraints pConstraints,
            final NodeSequence pProxies )
    {
        final boolean halt = Flags.halt;

        for( final NodeCursor nc = hierarchy.childrenOf( group ).cursor(); nc.valid(); nc.next() )
        {
            final Node v = nc.node();
            if( halt )
            {
                return;
            }
            if( hierarchy.isGroup( v ) )
            {
                addGroupConstraints( pConstraints, v, pProxies );
            }
        }

        // The root has no boundary nodes; for it only the recursion into its child groups is done.
        if( group != null )
        {
            // two proxy nodes enclose the layers spanned by the group's children
            final Node upper = graph.createNode();
            // Zero size is given because these nodes exist only to carry constraints.
            graph.setSize( upper, 0.0, 0.0 );
            final Node lower = graph.createNode();
            graph.setSize( lower, 0.0, 0.0 );
            upperProxies.set( group, upper );
            lowerProxies.set( group, lower );
            // Listed in pProxies so compact removes them after solving.
            pProxies.add( upper );
            pProxies.add( lower );

            // min and max collect the span of the group's children. With children in layers 3 and
            // 5 the group's nodes record 3 and 5. Plain children use their layer, and nested
            // groups use their recorded bounds.
            int min = Integer.MAX_VALUE;
            int max = 0;
            for( final NodeCursor nc = hierarchy.childrenOf( group ).cursor(); nc.valid(); nc.next() )
            {
                final Node v = nc.node();
                if( halt )
                {
                    proxyIndices.setInt( lower, max );
                    return;
                }
                if( !hierarchy.isGroup( v ) )
                {
                    // Keeps the upper node at or above each child and the lower node at or below
                    // it.
                    pConstraints.addLowerBound( constraintNodes.get( upper ), constraintNodes.get( v ), 0 );
                    pConstraints.addUpperBound( constraintNodes.get( lower ), constraintNodes.get( v ), 0 );
                    min = Math.min( min, layering.assignmentOf( v ).index() );
                    max = Math.max( max, layering.assignmentOf( v ).index() );
                }
                else
                {
                    final Node childUpper = (Node) upperProxies.get( v );
                    pConstraints.addLowerBound( constraintNodes.get( upper ), constraintNodes.get( childUpper ), 0 );
                    final Node childLower = (Node) lowerProxies.get( v );
                    pConstraints.addUpperBound( constraintNodes.get( lower ), constraintNodes.get( childLower ), 0 );
                    min = Math.min( min, proxyIndices.getInt( childUpper ) );
                    max = Math.max( max, proxyIndices.getInt( childLower ) );
                }
            }
            // Keeps the upper node not below the lower node. The last argument grows with
            // graph.spacing().
            pConstraints.addLowerBound( constraintNodes.get( upper ), constraintNodes.get( lower ), 0,
                                        graph.spacing() * 1000 );
            proxyIndices.setInt( upper, min );
            proxyIndices.setInt( lower, max );
        }
    }

    /**
     * Ties the descendants of a keep-layer group to their current relative layering. Descendants
     * that share a layer are made equal, and the distinct layers keep their order.
     */
    private void addKeepLayerConstraints(
            final Constraints pConstraints,
            final HierarchyView hierarchy,
            final Node group )
    {
        final boolean halt = Flags.halt;

        // Has to run first, so that this group and its nested groups get real extreme children as
        // boundary nodes, which later steps read.
        computeExtremes( group, hierarchy );
        final NodeSequence nodes = hierarchy.descendants( group );

        // first node seen per layer; the other nodes of that layer are tied to it
        final HashMap firsts = new HashMap();

        for( final NodeCursor nc = nodes.cursor();
             nc.valid();
             nc.next() )
        {
            final Node node = nc.node();
            if( halt )
            {
                break;
            }
            if( !hierarchy.isGroup( node ) )
            {
                // The first descendant seen in each layer is that layer's representative, and
                // every later descendant of that layer is constrained equal to it.
                final Integer layer = new Integer( layering.assignmentOf( node ).index() );
                final Node representative = (Node) firsts.get( layer );
                if( representative != null )
                {
                    pConstraints.addEqual( constraintNodes.get( representative ), constraintNodes.get( node ) );
                    if( halt )
                    {
                        firsts.put( layer, node );
                    }
                }
                else
                {
                    firsts.put( layer, node );
                }
            }
        }

        if( firsts.size() > 0 )
        {
            final Collection entries = firsts.values();
            final Node[] sortedNodes =
                    (Node[]) entries.toArray(
                    new Node[entries.size()] );

            // Representatives are chained in the order NodeOrder gives. Each one must be at least
            // one layer after the previous one. For example, layers 2 and 4 may close up to a gap
            // of 1.
            Sorter.sort( sortedNodes, new NodeOrder( this ) );

            for( int i = 1; i < sortedNodes.length; i++ )
            {
                final Node tail = sortedNodes[i];
                // Math.min caps the last argument at Integer.MAX_VALUE - 1.
                pConstraints.addLowerBound( constraintNodes.get( sortedNodes[i - 1] ), constraintNodes.get( tail ), 1,
                                            Math.min( 1000 * graph.spacing(), Integer.MAX_VALUE - 1 ) );
                if( halt )
                {
                    break;
                }
            }
        }
    }

    /**
     * Picks, for a group and recursively for its nested groups, the descendant nodes with the
     * smallest and the largest layer index. They are recorded as the group's upper and lower nodes
     * in place of fresh proxies.
     */
    private void computeExtremes(
            final Node group,
            final HierarchyView hierarchy )
    {
        final boolean halt = Flags.halt;

        int min = Integer.MAX_VALUE;
        int max = -1;
        Node minOrig = null;
        Node maxOrig = null;

        for( final NodeCursor nc = hierarchy.childrenOf( group ).cursor();
             nc.valid();
             nc.next() )
        {
            final Node v = nc.node();
            if( halt )
            {
                return;
            }
            int i1;
            int i2;
            Node o1;
            Node o2;

            // A nested group is resolved first, and its recorded extreme nodes and indices then
            // count like a child at that span.
            if( hierarchy.isGroup( v ) )
            {
                computeExtremes( v, hierarchy );

                o1 = (Node) upperProxies.get( v );
                o2 = (Node) lowerProxies.get( v );

                i1 = proxyIndices.getInt( o1 );
                i2 = proxyIndices.getInt( o2 );
                if( halt )
                {
                    o1 = o2 = v;
                    i1 = i2 = layering.assignmentOf( v ).index();
                }
            }
            else
            {
                o1 = o2 = v;
                i1 = i2 = layering.assignmentOf( v ).index();
            }

            // The strict comparisons keep the first node found when several share the extreme
            // index.
            if( i2 > max )
            {
                max = i2;
                maxOrig = o2;
            }
            if( i1 < min )
            {
                min = i1;
                minOrig = o1;
            }
        }

        // The root (null) has no entry in the proxy maps, so nothing is stored for it.
        if( group != null )
        {
            upperProxies.set( group, minOrig );
            lowerProxies.set( group, maxOrig );

            proxyIndices.setInt( minOrig, min );
            proxyIndices.setInt( maxOrig, max );
        }
    }

    /**
     * Returns {top, bottom} layer indices. A plain node gives {i, i}, and a group gives its
     * recorded bounds. The result is null for a null node, a node without assignment, or a group
     * lacking boundary nodes.
     */
    private int[] getExtent(
            final Node origin,
            final HierarchyView hierarchy )
    {
        if( origin == null )
        {
            return null;
        }

        if( hierarchy == null || !hierarchy.isGroup( origin ) )
        {
            final LayerAssignment layer = layering.assignmentOf( origin );
            if( layer != null )
            {
                return new int[] {layer.index(), layer.index()};
            }
        }
        else
        {
            final Object upper = upperProxies.get( origin );
            final Object lower = lowerProxies.get( origin );
            if( upper != null && lower != null )
            {
                return new int[] {
                            proxyIndices.getInt( upper ),
                            proxyIndices.getInt( lower )
                        };
            }
        }
        return null;
    }

    /**
     * When a LayerStage exists, adds one chained spacer node between each pair of neighbouring
     * stage layers and keeps every node between the spacers around its layer span. The spacers are
     * returned so that compact can delete them.
     */
    private Node[] createSpacerNodes( final Constraints pConstraints )
    {
        final boolean halt = Flags.halt;

        final LayerStage stage = LayerStage.find( graph );
        if( stage != null )
        {
            final HierarchyView hierarchy = new HierarchyView( graph );
            // The node array is taken before the spacers are created, so the spacers are not
            // constrained against themselves.
            final Node[] nodes = graph.nodeArray();
            final int size = stage.layers().size();
            // For 4 stage layers this gives spacers s0, s1 and s2, with s0 ordered before s1 and
            // s1 before s2.
            final Node[] spacers = new Node[size - 1];

            for( int i = 0; i < spacers.length; i++ )
            {
                spacers[i] = graph.createNode();
                if( i > 0 )
                {
                    pConstraints.addOrder( spacers[i - 1], spacers[i] );
                }
                if( halt )
                {
                    break;
                }
            }

            final NodeMap layerInfoDp = graph.getDataProvider( LayerStage.LAYER_INFO_KEY );
            for( int i = 0; i < nodes.length; i++ )
            {
                final Node v = nodes[i];
                final NodeInfo info = (NodeInfo) layerInfoDp.get( v );
                if( halt )
                {
                    return spacers;
                }
                if( info != null )
                {
                    // A node spanning layers 1..2 out of 4 is bounded by s0 on its first side and
                    // by s2 on its last. A group uses its upper or lower node for this.
                    final LayerSpan span = LayerSpan.of( v, graph );
                    if( span.firstLayer() > 0 )
                    {
                        pConstraints.addUpperBound( hierarchy.isGroup( v ) ? upperProxies.get( v ) : v,
                                                    spacers[span.firstLayer() - 1], 1 );
                    }
                    if( span.lastLayer() < size - 1 )
                    {
                        pConstraints.addLowerBound( hierarchy.isGroup( v ) ? lowerProxies.get( v ) : v,
                                                    spacers[span.lastLayer()], 1 );
                    }
                }
            }
            hierarchy.dispose();
            return spacers;
        }

        return null;
    }

    /**
     * Turns per-node layer constraints, stored for original nodes under ORIGIN_KEY, into solver
     * constraints that use the current nodes and their current extents.
     */
    private void addOrderingConstraints( final Constraints pConstraints )
    {
        final boolean halt = Flags.halt;

        final NodeMap indexMapper = graph.getDataProvider( Keys.ORIGIN_KEY );
        if( indexMapper == null )
        {
            return;
        }

        final NodeMap orderings =
                (NodeMap) indexMapper.get( graph );
        if( orderings == null )
        {
            return;
        }

        // Read while the caller's mapping is still installed, so this translates current nodes to
        // original nodes.
        final NodeMap constraints2Original = graph.getDataProvider( LayoutKeys.CONSTRAINT_NODES_KEY );

        // Reverse lookup from original node to current node. When several current nodes map to the
        // same original, the last one put wins.
        final HashMap original2Constraints = new HashMap();

        for( final NodeCursor nc = graph.nodeCursor(); nc.valid(); nc.next() )
        {
            final Node v = nc.node();
            original2Constraints.put(
                    constraints2Original != null &&
                    constraints2Original.get( v ) != null ? constraints2Original.get( v ) : v, v );
            if( halt )
            {
                break;
            }
        }

        final HierarchyView hierarchy = new HierarchyView( graph );
        for( final NodeCursor nc = graph.nodeCursor(); nc.valid(); nc.next() )
        {
            final Node n2 = nc.node();
            if( halt )
            {
                return;
            }
            final ConstraintList constraints = (ConstraintList)
                    orderings.get( constraints2Original != null && constraints2Original.get( n2 ) != null ?
                                   constraints2Original.get( n2 ) : n2 );

            if( constraints == null )
            {
                continue;
            }

            final int[] extent1 = getExtent( n2, hierarchy );
            if( extent1 == null )
            {
                continue;
            }

            for( final ConstraintCursor cc = constraints.cursor();
                 cc.valid();
                 cc.next() )
            {
                final Object item = cc.current();
                // Entries that are not Constraint instances are ignored.
                if( !(item instanceof Constraint) )
                {
                    continue;
                }
                final Constraint constraint = (Constraint) item;

                // The target may not map to any current node. getExtent then returns null, and
                // kinds 0, -1 and 1 skip the entry.
                final Node n1 = (Node) original2Constraints.get( constraint.target() );
                final int[] extent2 = getExtent( n1, hierarchy );

                final byte kind = constraint.kind();
                // Kind 0 is applied only where the extents already agree. Two plain nodes are made
                // equal only when they already share a layer, and groups are handled by overlap
                // checks.
                if( kind == 0 )
                {
                    if( extent2 == null )
                    {
                        continue;
                    }

                    if( hierarchy.isGroup( n2 ) && hierarchy.isGroup( n1 ) )
                    {
                        addMutualConstraints( n2, extent1, n1, extent2, pConstraints );
                    }
                    else if( hierarchy.isGroup( n2 ) )
                    {
                        addOneSidedConstraint( n2, extent1, n1, extent2[0], pConstraints );
                    }
                    else if( hierarchy.isGroup( n1 ) )
                    {
                        addOneSidedConstraint( n1, extent2, n2, extent1[0], pConstraints );
                    }
                    else if( extent1[0] == extent2[0] )
                    {
                        pConstraints.addEqual( n1, n2 );
                    }
                }
                else if( kind == -1 )
                {
                    if( extent2 == null )
                    {
                        continue;
                    }

                    if( hierarchy.isGroup( n2 ) && hierarchy.isGroup( n1 ) )
                    {
                        final Node lower = (Node) lowerProxies.get( n2 );
                        final Node upper = (Node) upperProxies.get( n1 );
                        if( extent1[1] < extent2[0] && lower != null && upper != null )
                        {
                            pConstraints.addUpperBound( upper, lower, extent2[0] - extent1[1],
                                                        constraint.distance() );
                        }
                    }
                    else if( hierarchy.isGroup( n2 ) )
                    {
                        final Node lower = (Node) lowerProxies.get( n2 );
                        if( extent1[1] < extent2[0] && lower != null )
                        {
                            pConstraints.addUpperBound( n1, lower, extent2[0] - extent1[1], constraint.distance() );
                        }
                    }
                    else if( hierarchy.isGroup( n1 ) )
                    {
                        final Node upper = (Node) upperProxies.get( n1 );
                        if( extent1[0] < extent2[0] && upper != null )
                        {
                            pConstraints.addUpperBound( upper, n2, extent2[0] - extent1[0], constraint.distance() );
                        }
                    }
                    else if( extent1[0] < extent2[0] )
                    {
                        pConstraints.addUpperBound( n1, n2, extent2[0] - extent1[0], constraint.distance() );
                    }
                }
                else if( kind == 1 )
                {
                    if( extent2 == null )
                    {
                        continue;
                    }

                    if( hierarchy.isGroup( n2 ) && hierarchy.isGroup( n1 ) )
                    {
                        final Node upper = (Node) upperProxies.get( n2 );
                        final Node lower = (Node) lowerProxies.get( n1 );
                        if( extent1[0] > extent2[1] && upper != null && lower != null )
                        {
                            pConstraints.addLowerBound( lower, upper, extent1[0] - extent2[1], constraint.distance() );
                        }
                    }
                    else if( hierarchy.isGroup( n2 ) )
                    {
                        final Node upper = (Node) upperProxies.get( n2 );
                        if( extent1[0] > extent2[0] && upper != null )
                        {
                            pConstraints.addLowerBound( n1, upper, extent1[0] - extent2[0], constraint.distance() );
                        }
                    }
                    else if( hierarchy.isGroup( n1 ) )
                    {
                        final Node lower = (Node) lowerProxies.get( n1 );
                        if( extent1[0] > extent2[1] && lower != null )
                        {
                            pConstraints.addLowerBound( lower, n2, extent1[0] - extent2[1], constraint.distance() );
                        }
                    }
                    else if( extent1[0] > extent2[0] )
                    {
                        pConstraints.addLowerBound( n1, n2, extent1[0] - extent2[0], constraint.distance() );
                    }
                }
                else if( kind == 2 || kind == -2 )
                {
                    addNeighborConstraints( n2, extent1, kind, pConstraints, hierarchy, orderings, constraints2Original );
                }
                if( halt )
                {
                    break;
                }
            }
        }
        hierarchy.dispose();
    }

    /**
     * Acts only when the two group spans overlap, for example [2,4] and [3,6], but not [2,3] and
     * [5,6]. It then links each group's top and bottom to the other group's bottom and top with
     * distance 0.
     */
    private void addMutualConstraints(
            final Node n2,
            final int[] extent1,
            final Node n1,
            final int[] extent2,
            final Constraints pConstraints )
    {
        if( extent1[0] > extent2[1] || extent1[1] < extent2[0] )
        {
            return;
        }

        final Node u1 = (Node) upperProxies.get( n2 );
        final Node u2 = (Node) upperProxies.get( n1 );
        final Node l1 = (Node) lowerProxies.get( n2 );
        final Node l2 = (Node) lowerProxies.get( n1 );

        pConstraints.addUpperBound( l2, u1, 0 );
        pConstraints.addLowerBound( u2, l1, 0 );
    }

    /**
     * Places the plain node n1 between group n2's lower and upper nodes, but only when its layer i
     * lies inside the group's span. For example, with a span [2,5], i = 3 adds both bounds and i =
     * 6 adds nothing.
     */
    private void addOneSidedConstraint(
            final Node n2,
            final int[] extent1,
            final Node n1,
            final int i,
            final Constraints pConstraints )
    {
        if( i < extent1[0] || i > extent1[1] )
        {
            return;
        }
        final Object lower = lowerProxies.get( n2 );
        final Object upper = upperProxies.get( n2 );

        pConstraints.addLowerBound( n1, lower, 0 );
        pConstraints.addUpperBound( n1, upper, 0 );
    }

    /**
     * For a node with a kind 2 or -2 constraint, relates it to each sibling under the same parent
     * that has no constraint of that kind. Groups are replaced by their boundary nodes: the lower
     * node is used on the node's side when the kind is 2, and the upper node when it is -2.
     */
    private void addNeighborConstraints(
            final Node node,
            final int[] extent1,
            final byte kind,
            final Constraints pConstraints,
            final HierarchyView hierarchy,
            final NodeMap orderings,
            final NodeMap constraints2Original )
    {
        final boolean halt = Flags.halt;

        final boolean minimize = kind == 2;

        Node n1 = node;
        if( hierarchy.isGroup( node ) )
        {
            n1 = minimize ? (Node) lowerProxies.get( node ) :
                 (Node) upperProxies.get( node );
        }
        final Node parent = hierarchy.parent( node );

        final NodeCursor children = hierarchy.childrenOf( parent ).cursor();
        for( ; children.valid(); children.next() )
        {
            final Node v = children.node();
            if( v != node && !hasConstraintOfKind( v, constraints2Original, orderings, kind ) )
            {
                final int[] extent2 = getExtent( v, hierarchy );
                if( extent2 != null )
                {
                    Node n2 = v;
                    if( hierarchy.isGroup( n2 ) )
                    {
                        n2 = minimize ? (Node) upperProxies.get( n2 ) :
                             (Node) lowerProxies.get( n2 );
                    }

                    // With kind 2, only siblings whose span starts below the node's bottom index
                    // count. For example, a node spanning [2,3] and a sibling at 5 qualify. With
                    // kind -2, only siblings ending above the node's top count.
                    final boolean right = minimize ? extent2[0] > extent1[1] : extent2[1] < extent1[0];
                    if( right )
                    {
                        if( minimize )
                        {
                            pConstraints.addUpperBound( n2, n1, 0 );
                            if( halt )
                            {
                                pConstraints.addLowerBound( n2, n1, 0 );
                            }
                        }
                        else
                        {
                            pConstraints.addLowerBound( n2, n1, 0 );
                        }
                    }
                }
            }
            if( halt )
            {
                break;
            }
        }
    }

    /**
     * Looks up the constraint list through the original-node mapping and reports whether any entry
     * has the given kind. It returns false when there is no list.
     */
    private boolean hasConstraintOfKind(
            final Node n,
            final NodeMap constraints2Original,
            final NodeMap original2constraints,
            final byte kind )
    {
        final ConstraintList constraints =
            (ConstraintList) original2constraints.get( constraints2Original != null &&
                                                       constraints2Original.get( n ) != null ? constraints2Original.get( n ) : n );
        if( constraints != null )
        {
            for( final Constraint c : (Iterable<Constraint>) constraints )
            {
                if( c.kind() == kind )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For each edge between two plain nodes that both have a layer, keeps the edge's current
     * direction. The end with the lower index is held at least one layer above the other end, and
     * endpoints in the same layer stay equal. For example, layers 1 and 3 may close up to a gap of
     * 1.
     */
    private void addPairConstraints( final Constraints pConstraints )
    {
        final boolean halt = Flags.halt;

        final HierarchyView hierarchy = new HierarchyView( graph );

        for( final EdgeCursor ec = graph.edgeCursor(); ec.valid(); ec.next() )
        {
            final Edge e = ec.edge();
            final Node src = e.source();
            final Node tgt = e.target();

            final LayerAssignment sl = layering.assignmentOf( src );
            final LayerAssignment tl = layering.assignmentOf( tgt );

            if( halt )
            {
                return;
            }

            if( sl == null || tl == null ||
                hierarchy.isGroup( src ) || hierarchy.isGroup( tgt ) )
            {
                continue;
            }

            final int si = sl.index();
            final int ti = tl.index();

            final Node sp = hierarchy.parent( src );
            final Node tp = hierarchy.parent( tgt );

            Object sn = constraintNodes.get( src );
            Object tn = constraintNodes.get( tgt );
            // Endpoints that share a parent outside any keep-layer group get an extra argument
            // scaled by graph.spacing() in the forward direction.
            if( sp == tp && !isKeepLayer( sp, graph, hierarchy ) )
            {
                if( si < ti )
                {
                    pConstraints.addLowerBound( sn, tn, 1, 100 * graph.spacing() );
                    if( halt )
                    {
                        pConstraints.addEqual( sn, tn );
                    }
                }
                else
                {
                    if( ti < si )
                    {
                        pConstraints.addLowerBound( tn, sn, 1 );
                    }
                    else
                    {
                        pConstraints.addEqual( sn, tn );
                    }
                }
            }
            else if( sp != tp && (!isKeepLayer( sp, graph, hierarchy )
                     || !isKeepLayer( tp, graph, hierarchy )) )
            {
                if( si < ti )
                {
                    pConstraints.addLowerBound( sn, tn, 1 );
                }
                else
                {
                    if( ti < si )
                    {
                        pConstraints.addLowerBound( tn, sn, 1 );
                        if( halt )
                        {
                            pConstraints.addEqual( sn, tn );
                        }
                    }
                    else
                    {
                        pConstraints.addEqual( sn, tn );
                    }
                }
            }
        }
        hierarchy.dispose();
    }

    /**
     * Returns true when the node or any ancestor is marked. The walk ends at null, where the
     * graph-level value of the provider decides, so marking the graph affects every node.
     */
    private boolean isKeepLayer(
            final Node pNode,
            final GraphView pView,
            final HierarchyView view )
    {
        if( keepLayers == null )
        {
            return false;
        }
        if( pNode == null )
        {
            return keepLayers.getBool( pView );
        }
        return keepLayers.getBool( pNode ) ||
               isKeepLayer( view.parent( pNode ), pView, view );
    }

    /**
     * Returns the layering of the running compact call, which is null after that call has
     * finished.
     */
    static Layering getLayering( LayerCompactor compactor )
    {
        return compactor.layering;
    }
}
