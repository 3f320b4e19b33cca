/*
 * Layout data of one edge that the layering steps read: weights, lengths, port constraints and
 * candidates, group and key objects, and routing info. Only the marked flag can be written,
 * through setMarked; SequenceEdges.partnerOf reads getOriginalEdge.
 */
package layout.edgerouting;

import java.util.Collection;

import diagram.base.Edge;
import diagram.base.Node;
import diagram.layout.PortConstraint;

/**
 * Layout data of an edge.
 */
public interface EdgeData
{
    double getWeight();

    int getPriority();

    double getMinLength();

    byte getType();

    Node getNode();

    /**
     * The edge this one stands for.
     */
    Edge getOriginalEdge();

    PortConstraint getSourcePortConstraint();

    Collection getSourceCandidates();

    PortConstraint getTargetPortConstraint();

    Collection getTargetCandidates();

    Object getSourceGroup();

    Object getTargetGroup();

    Object getSourceKey();

    Object getTargetKey();

    Object getGroupKey();

    boolean isReversed();

    boolean isFixed();

    RouteInfo getRouteInfo();

    void setMarked(boolean value);

    boolean isMarked();
}
