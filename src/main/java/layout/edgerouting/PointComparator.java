/*
 * Orders edges by the coordinate() value of their absolute target points. These are read fresh
 * from the graph on every comparison, so the order follows the current layout rather than a
 * snapshot.
 */
package layout.edgerouting;

import java.util.Comparator;

import diagram.base.Edge;
import diagram.geom.PointD;
import diagram.layout.Graph;
import diagram.util.Comparators;

class PointComparator implements Comparator
{
    private final Graph graph;
    private final PortOrdering owner;

    PointComparator(PortOrdering owner, Graph graph)
    {
        this.owner = owner;
        this.graph = graph;
    }

    public int compare(Object o1, Object o2)
    {
        final Edge e1 = (Edge) o1;
        final Edge e2 = (Edge) o2;
        PointD p1 = graph.getTargetPointAbs(e1);
        PointD p2 = graph.getTargetPointAbs(e2);
        return Comparators.compare(p1.coordinate(),
                p2.coordinate());
    }
}
