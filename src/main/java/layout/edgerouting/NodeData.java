package layout.edgerouting;

import diagram.base.Edge;
import diagram.base.ListCell;

/**
 * Layout data of a node: kind (0 a node, 1 a dummy of a split edge), its layer, for a dummy the
 * split edge, and its lane group.
 */
class NodeData
{
    private final byte kind;
    private final Edge edge;
    private final LaneGroup group;
    Layer layer;
    ListCell cell;

    NodeData(byte kind, Edge edge, LaneGroup group)
    {
        this.kind = kind;
        this.edge = edge;
        this.group = group;
    }

    /**
     * The layer's index, or -1 outside any layer.
     */
    public int getLayer()
    {
        return layer == null ? -1 : layer.index();
    }

    public byte getKind()
    {
        return kind;
    }

    public Edge getEdge()
    {
        return edge;
    }

    public LaneGroup getGroup()
    {
        return group;
    }
}
