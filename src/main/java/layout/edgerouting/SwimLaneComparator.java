/*
 * Orders nodes and spanning groups by swim lane. A node occupies the single lane that swimLanes
 * gives for its index, and a group occupies the range from its begin to its end index. Two
 * single-lane items compare by lane. Otherwise, disjoint ranges order by position, and touching or
 * overlapping ranges are settled by the boundary checks below.
 */
package layout.edgerouting;

import diagram.base.Node;
import diagram.util.Comparators;

class SwimLaneComparator implements ComparatorFactory
{
    private final int[] swimLanes, beginIndex, endIndex;
    private final GroupingSupport owner;

    SwimLaneComparator(GroupingSupport owner, int[] swimLanes,
            int[] beginIndex, int[] endIndex)
    {
        this.owner = owner;
        this.swimLanes = swimLanes;
        this.beginIndex = beginIndex;
        this.endIndex = endIndex;
    }

    public int compare(Object o1, Object o2)
    {
        int upperLeft, lowerLeft;
        boolean compareVirtual;
        if (o1 instanceof Node) {
            lowerLeft = upperLeft = swimLanes[((Node) o1).index()];
            compareVirtual = false;
        } else {
            final SpanningGroup group1 = (SpanningGroup) o1;
            upperLeft = beginIndex[group1.index];
            lowerLeft = endIndex[group1.index];
            // A group whose begin equals its end is treated like a node.
            compareVirtual = upperLeft != lowerLeft;
        }
        int upperRight, lowerRight;
        boolean compareVirtual2;
        if (o2 instanceof Node) {
            lowerRight = upperRight = swimLanes[((Node) o2).index()];
            compareVirtual2 = false;
        } else {
            final SpanningGroup group2 = (SpanningGroup) o2;
            upperRight = beginIndex[group2.index];
            lowerRight = endIndex[group2.index];
            compareVirtual2 = upperRight != lowerRight;
        }
        if (!compareVirtual && !compareVirtual2) {
            return Comparators.compare(lowerLeft, lowerRight);
        } else {
            if (lowerLeft < upperRight)
                return -1;
            if (lowerRight < upperLeft)
                return 1;
            // Two ranges that share only a boundary lane order by that boundary, and any other
            // overlap yields 0.
            if (compareVirtual && compareVirtual2) {
                if (lowerLeft <= upperRight) {
                    return -1;
                } else {
                    if (lowerRight <= upperLeft) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            } else if (compareVirtual) {
                // When only the left item spans lanes, group [2,4] against a node in lane 4 gives
                // -1, lane 2 gives 1 and lane 3 gives 0.
                if (upperRight >= lowerLeft) {
                    return -1;
                } else {
                    if (lowerRight <= upperLeft) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            } else {
                // Mirror of the case above for a spanning right item, so swapping the arguments
                // negates the result.
                if (upperLeft >= lowerRight) {
                    return 1;
                } else {
                    if (lowerLeft <= upperRight) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        }
    }
}
