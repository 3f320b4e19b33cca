package layout.edgerouting;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import diagram.base.Node;
import diagram.base.NodeCursor;
import diagram.base.NodeMap;

/**
 * Group nesting, read from a provider giving each node's parent group (null at the top).
 */
class GroupingSupport
{
    private final NodeMap parents;

    GroupingSupport(NodeMap parents)
    {
        this.parents = parents;
    }

    Node getParent(Node v)
    {
        return (Node) parents.get(v);
    }

    /**
     * Orders nodes by swimLanes[index] and spanning groups by their lanes from begin to end.
     */
    Comparator laneOrder(int[] swimLanes, int[] begin, int[] end)
    {
        return new SwimLaneComparator(this, swimLanes, begin, end);
    }

    /**
     * The top-level ancestor of each node, in cursor order.
     */
    List topLevel(NodeCursor nc)
    {
        List result = new ArrayList();
        ParentVisitor collector = new PathCollector(this, result);
        for (; nc.ok(); nc.next()) {
            collector.collect(nc.node(), getParent(nc.node()));
        }
        return result;
    }
}
