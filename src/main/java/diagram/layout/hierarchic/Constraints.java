package diagram.layout.hierarchic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.optim.linear.LinearConstraint;
import org.apache.commons.math3.optim.linear.LinearConstraintSet;
import org.apache.commons.math3.optim.linear.LinearObjectiveFunction;
import org.apache.commons.math3.optim.linear.NoFeasibleSolutionException;
import org.apache.commons.math3.optim.linear.NonNegativeConstraint;
import org.apache.commons.math3.optim.linear.Relationship;
import org.apache.commons.math3.optim.linear.SimplexSolver;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;

import diagram.layout.Graph;

/**
 * Difference constraints between the layer ranks of nodes (or any other objects), created by
 * ConstraintBuilder.createConstraints and solved by ConstraintBuilder.build.
 */
public class Constraints
{
    private final Graph graph;
    /** Each bound {a, b, d, weight} means rank(b) >= rank(a) + d; a null weight only constrains. */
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
        bounds.add( new Object[] {a, b, d, null} );
    }

    /** rank(b) >= rank(a) + d, where build minimises weight x (rank(b) - rank(a)) */
    public void addLowerBound( final Object a, final Object b, final int d, final double weight )
    {
        bounds.add( new Object[] {a, b, d, weight} );
    }

    /** rank(b) <= rank(a) - d */
    public void addUpperBound( final Object a, final Object b, final int d )
    {
        addLowerBound( b, a, d );
    }

    public void addUpperBound( final Object a, final Object b, final int d, final double weight )
    {
        addLowerBound( b, a, d, weight );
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
     * Integer ranks of the merged nodes that satisfy every bound and, among those, minimise the sum
     * of weight x (rank(b) - rank(a)) over the weighted bounds; ties go to the least ranks, from 0.
     * Each bound is a row with one +1 and one -1 and an integer distance, so the linear programs
     * solved here have integer optimal vertices: the first finds the least cost, the second the
     * least ranks of that cost. With fromEnd the bounds are read backwards, giving the distances
     * from the end. A node in no bound has rank 0.
     */
    Map<Object, Integer> solve( final boolean fromEnd )
    {
        final Map<Object, Integer> columns = new HashMap<>();
        for( final Object[] b : bounds )
        {
            columns.putIfAbsent( find( b[0] ), columns.size() );
            columns.putIfAbsent( find( b[1] ), columns.size() );
        }
        final int n = columns.size();
        final List<LinearConstraint> rows = new ArrayList<>();
        final double[] costs = new double[n];
        for( final Object[] b : bounds )
        {
            final int from = columns.get( find( b[fromEnd ? 1 : 0] ) );
            final int to = columns.get( find( b[fromEnd ? 0 : 1] ) );
            final double[] row = new double[n];
            row[to]++;
            row[from]--;
            rows.add( new LinearConstraint( row, Relationship.GEQ, (Integer) b[2] ) );
            if( b[3] != null )
            {
                costs[to] += (Double) b[3];
                costs[from] -= (Double) b[3];
            }
        }
        final Map<Object, Integer> ranks = new HashMap<>();
        if( n == 0 )
        {
            return ranks;
        }
        final double[] point;
        try
        {
            final SimplexSolver solver = new SimplexSolver();
            final double least = solver.optimize( new LinearObjectiveFunction( costs, 0 ),
                    new LinearConstraintSet( rows ), GoalType.MINIMIZE, new NonNegativeConstraint( true ) ).getValue();
            rows.add( new LinearConstraint( costs, Relationship.LEQ, least ) );
            final double[] ones = new double[n];
            Arrays.fill( ones, 1 );
            point = solver.optimize( new LinearObjectiveFunction( ones, 0 ), new LinearConstraintSet( rows ),
                    GoalType.MINIMIZE, new NonNegativeConstraint( true ) ).getPoint();
        }
        catch( final NoFeasibleSolutionException e )
        {
            throw new IllegalStateException( "unsatisfiable layer constraints", e );
        }
        final ArrayRealVector rounded = new ArrayRealVector( n );
        for( int i = 0; i < n; i++ )
        {
            rounded.setEntry( i, Math.rint( point[i] ) );
        }
        for( final LinearConstraint row : rows.subList( 0, bounds.size() ) )
        {
            if( row.getCoefficients().dotProduct( rounded ) < row.getValue() )
            {
                throw new IllegalStateException( "rounded ranks break a layer constraint" );
            }
        }
        columns.forEach( ( x, i ) -> ranks.put( x, (int) rounded.getEntry( i ) ) );
        return ranks;
    }
}
