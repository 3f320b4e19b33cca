package diagram.layout.hierarchic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import diagram.layout.Graph;

/**
 * Difference constraints between the layer ranks of nodes (or any other objects), created by
 * ConstraintBuilder.createConstraints and solved by ConstraintBuilder.build. A bound's weight is
 * accepted, but the least ranks build computes do not depend on it.
 */
public class Constraints
{
    private final Graph graph;
    /** Each bound {a, b, d} means rank(b) >= rank(a) + d. */
    private final List<Object[]> bounds = new ArrayList<>();
    /** Union-find over nodes declared equal. */
    private final Map<Object, Object> parents = new HashMap<>();

    Constraints( final Graph graph )
    {
        this.graph = graph;
    }

    /** rank(b) >= rank(a) + d */
    public void addLowerBound( final Object a, final Object b, final int d )
    {
        bounds.add( new Object[] {a, b, d} );
    }

    public void addLowerBound( final Object a, final Object b, final int d, final double weight )
    {
        addLowerBound( a, b, d );
    }

    /** rank(b) <= rank(a) - d */
    public void addUpperBound( final Object a, final Object b, final int d )
    {
        addLowerBound( b, a, d );
    }

    public void addUpperBound( final Object a, final Object b, final int d, final double weight )
    {
        addLowerBound( b, a, d );
    }

    public void addEqual( final Object a, final Object b )
    {
        final Object ra = find( a );
        final Object rb = find( b );
        if( !ra.equals( rb ) )
        {
            parents.put( ra, rb );
        }
    }

    /** b follows a in a chain: rank(b) >= rank(a) + 1 */
    public void addOrder( final Object a, final Object b )
    {
        addLowerBound( a, b, 1 );
    }

    /** Detaches the solved set from its graph. */
    public void apply()
    {
        ConstraintBuilder.detach( graph );
    }

    Object find( final Object x )
    {
        final Object p = parents.get( x );
        return p == null ? x : find( p );
    }

    /**
     * Least ranks, from 0, of the merged nodes that satisfy every bound (longest paths by
     * Bellman-Ford); with fromEnd the bounds are read backwards, giving the least distances from
     * the end. A node in no bound has rank 0.
     */
    Map<Object, Integer> solve( final boolean fromEnd )
    {
        final Map<Object, Integer> ranks = new HashMap<>();
        // A longest path uses each bound at most once, so a change in round bounds.size() means a
        // cycle of positive length.
        for( int round = 0; round <= bounds.size(); round++ )
        {
            boolean changed = false;
            for( final Object[] b : bounds )
            {
                final Object from = find( b[fromEnd ? 1 : 0] );
                final Object to = find( b[fromEnd ? 0 : 1] );
                final int r = ranks.getOrDefault( from, 0 ) + (Integer) b[2];
                if( r > ranks.getOrDefault( to, 0 ) )
                {
                    ranks.put( to, r );
                    changed = true;
                }
            }
            if( !changed )
            {
                return ranks;
            }
        }
        throw new IllegalStateException( "unsatisfiable layer constraints" );
    }
}
