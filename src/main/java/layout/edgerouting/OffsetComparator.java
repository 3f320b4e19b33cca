/*
 * Orders edges by a float key computed once per edge in the constructor. The key is the position
 * of the edge's target node within its layer plus a small fraction taken from the edge's offset.
 * compare only looks up keys by edge index, so it reflects the graph as it was when the comparator
 * was built.
 */
package layout.edgerouting;

import java.util.Comparator;

import diagram.base.Edge;
import diagram.base.ListCell;
import diagram.base.Node;
import diagram.geom.PointD;
import diagram.layout.Graph;
import diagram.layout.PortConstraint;
import diagram.util.Comparators;

final class OffsetComparator implements Comparator
{
    private final float[] offsets;

    public OffsetComparator(Graph graph, Layers layers, LayoutData data)
    {
        offsets = new float[graph.edgeCount()];
        for (int s = 0; s < layers.size(); ++s) {
            Layer layer = layers.getLayer(s);
            int i = 0;
            for (ListCell r = layer.getNodes().firstCell(); r != null; r = r
                    .next(), ++i) {
                Node n = (Node) r.value();
                for (Edge e = n.firstInEdge(); e != null; e = e
                        .nextInEdge()) {
                    final PortConstraint side = data.getEdgeData(e)
                            .getTargetPortConstraint();
                    final PointD offset = graph.getOffset(e);
                    float v;
                    // With no port constraint or a weak one, the fraction is offset.x / 10000; for
                    // example, a target node at position 2 with offset.x 500 gives 2.05.
                    if (side == null || side.isWeak()) {
                        v = (float) (offset.x / 10000);
                    } else {
                        // Sides 4 and 8 shift the key by +0.3 and -0.3 around the node's position
                        // and use offset.y, negated for side 8. While offsets stay small, their
                        // edges therefore sort after and before the other edges at the same node.
                        switch (side.getSide()) {
                        case 4:
                            v = 0.3f
                                    + (float) (offset.y / 10000);
                            break;
                        case 8:
                            v = -0.3f
                                    - (float) (offset.y / 10000);
                            break;
                        default:
                            v = (float) (offset.x / 10000);
                            break;
                        }
                    }

                    // remember edge offset
                    offsets[e.index()] = i + v;
                }
            }
        }
    }

    public int compare(Object o1, Object o2)
    {
        final Edge e1 = (Edge) o1;
        final Edge e2 = (Edge) o2;
        return Comparators.compare(offsets[e1.index()],
                offsets[e2.index()]);
    }
}
