/*
 * Picks a preferred edge among those offered at one node while recording all of them. The first
 * edge with a strong port constraint at the node's end wins and fixes the choice. Until then the
 * choice follows the direction of the other end (higher, same or lower layer) that has strictly
 * the most edges so far.
 */
package layout.edgerouting;

import diagram.base.Edge;
import diagram.base.EdgeCursor;
import diagram.base.Node;
import diagram.base.NodeList;
import diagram.layout.PortConstraint;

class RouteSelector
{
    private final Node origin;
    private final int originLevel;
    private final NodeList paths;
    private final LayoutData data;

    private Edge best;
    private boolean found;
    private int above, below, equal;

    public RouteSelector(Node n, LayoutData data)
    {
        this.origin = n;
        originLevel = data.getNodeData(n).getLayer();
        this.data = data;
        paths = new NodeList();
    }

    public void offer(Edge e)
    {
        if (!found) {
            if (isOpen(e)) {
                best = e;
                found = true;
            } else {
                Node m = e.opposite(origin);
                int layerDiff = data.getNodeData(m).getLayer() - originLevel;
                if (layerDiff == 0) {
                    ++equal;
                    // best moves only when this increment makes its category the strict leader,
                    // and then to the latest such edge. For example, offers above, above, equal
                    // leave the second above edge as best, since equal's count of 1 does not beat
                    // 2.
                    if (equal > above && equal > below) {
                        best = e;
                    }
                } else {
                    if (layerDiff > 0) {
                        ++above;
                        if (above > equal && above > below) {
                            best = e;
                        }
                    } else {
                        ++below;
                        if (below > equal && below > above) {
                            best = e;
                        }
                    }
                }
            }
        }
        paths.add(e);
    }

    private boolean isOpen(Edge e)
    {
        // For a self-loop both ends match origin, so the source constraint is used.
        boolean source = e.source() == origin;
        final EdgeData ei = data.getEdgeData(e);
        final PortConstraint side = source ? ei.getSourcePortConstraint() : ei.getTargetPortConstraint();
        return side != null && !side.isWeak();
    }

    public EdgeCursor getPaths()
    {
        return paths.edges();
    }

    public int pathCount()
    {
        return paths.size();
    }

    public Edge getBest()
    {
        return best;
    }
}
