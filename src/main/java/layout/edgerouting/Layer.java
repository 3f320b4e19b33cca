package layout.edgerouting;

import diagram.base.CellList;
import diagram.base.Node;
import diagram.base.NodeSequence;
import diagram.layout.grid.GridRow;

/**
 * One layer: its nodes in order and, in a lane grid, its row.
 */
class Layer
{
    private final Layers owner;
    final byte type;
    private final NodeSequence nodes = new NodeSequence();
    GridRow gridRow;

    Layer(Layers owner, byte type)
    {
        this.owner = owner;
        this.type = type;
    }

    int index()
    {
        return owner.indexOf(this);
    }

    /**
     * The live node list; its cursors run over the nodes present when they are taken.
     */
    NodeSequence nodes()
    {
        return nodes;
    }

    CellList getNodes()
    {
        return nodes();
    }

    GridRow getGridRow()
    {
        return gridRow;
    }

    /**
     * Appends v, moving it out of the layer it was in.
     */
    void add(Node v)
    {
        NodeData d = owner.data.getNodeData(v);
        if (d.layer != null) {
            d.layer.nodes.remove(d.cell);
        }
        d.layer = this;
        d.cell = nodes.appendCell(v);
    }
}
