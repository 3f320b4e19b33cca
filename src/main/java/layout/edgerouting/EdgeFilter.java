package layout.edgerouting;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import diagram.base.CellList;
import diagram.base.Edge;
import diagram.base.NodeIntMap;
import diagram.geom.PointD;

/**
 * The edges that receive lane points, the lane size at each node, and the points received.
 */
class EdgeFilter
{
    private final NodeIntMap laneSizes;
    private final Collection accepted;
    private final Map<Edge, CellList> points = new HashMap<>();

    /**
     * laneSizes may be null.
     */
    EdgeFilter(NodeIntMap laneSizes, Collection accepted)
    {
        this.laneSizes = laneSizes;
        this.accepted = accepted;
    }

    /**
     * True if any edge is accepted.
     */
    boolean isActive()
    {
        return !accepted.isEmpty();
    }

    boolean accepts(Edge e)
    {
        return accepted.contains(e);
    }

    NodeIntMap getLaneSizes()
    {
        return laneSizes;
    }

    void addPoint(Edge e, PointD p)
    {
        points.computeIfAbsent(e, k -> new CellList()).add(p);
    }

    /**
     * The points e received, or null.
     */
    CellList getPoints(Edge e)
    {
        return points.get(e);
    }
}
