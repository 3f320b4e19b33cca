package layout.edgerouting;

import diagram.base.Edge;

/**
 * Node data of an item placed in a layer; each kind of item names its kind.
 */
abstract class LayerItem extends NodeData
{
    LayerItem(Edge edge, LaneGroup group)
    {
        super((byte) 0, edge, group);
    }

    public abstract byte getKind();
}
