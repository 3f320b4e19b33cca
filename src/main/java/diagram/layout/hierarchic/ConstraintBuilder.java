package diagram.layout.hierarchic;

import java.util.Map;
import java.util.WeakHashMap;

import diagram.base.Node;
import diagram.base.NodeCursor;
import diagram.base.NodeIntMap;
import diagram.base.NodeList;
import diagram.base.NodeMap;
import diagram.layout.Graph;
import diagram.layout.LayoutKeys;

/**
 * Solves the constraint set created for a graph and writes each node's rank.
 */
public class ConstraintBuilder
{
    private static final Map<Graph, Constraints> SETS = new WeakHashMap<>();

    private boolean fromStart;

    /** Creates the graph's constraint set, which build then solves. */
    public static Constraints createConstraints( final Graph graph )
    {
        final Constraints constraints = new Constraints( graph );
        SETS.put( graph, constraints );
        return constraints;
    }

    static void detach( final Graph graph )
    {
        SETS.remove( graph );
    }

    /**
     * True measures the ranks from the start, ties going to the least ranks; false reads the bounds
     * backwards, measuring from the end (the ranks are then 0 or negative).
     */
    public void setFlag( final boolean fromStart )
    {
        this.fromStart = fromStart;
    }

    /**
     * Solves the graph's constraint set, meeting every bound at the least weighted cost, and writes
     * into ranks the rank of each node, or of the object the CONSTRAINT_NODES_KEY provider maps it
     * to. The solver inserts no helper edges, so helperEdges is left as it is.
     *
     * @throws IllegalStateException if no ranks satisfy every bound
     */
    public void build( final Graph graph, final NodeIntMap ranks, final NodeList helperEdges )
    {
        final Constraints constraints = SETS.get( graph );
        final Map<Object, Integer> solved = constraints.solve( !fromStart );
        final NodeMap keys = graph.getDataProvider( LayoutKeys.CONSTRAINT_NODES_KEY );
        for( final NodeCursor nc = graph.nodeCursor(); nc.valid(); nc.next() )
        {
            final Node v = nc.node();
            final Object key = keys == null || keys.get( v ) == null ? v : keys.get( v );
            final int rank = solved.getOrDefault( constraints.find( key ), 0 );
            ranks.setInt( v, fromStart ? rank : -rank );
        }
    }
}
