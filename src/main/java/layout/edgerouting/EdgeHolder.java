/*
 * Layer item of kind 17 that stands for one edge and carries a side marker. It collects further
 * edges in a list that is created on the first add and dropped again when the last entry is
 * removed.
 */
package layout.edgerouting;

import diagram.base.CellList;
import diagram.base.Edge;
import diagram.base.ListCell;

class EdgeHolder extends LayerItem
{
    static final byte NONE = 0;
    static final byte UPPER = 1;
    static final byte LOWER = 2;

    private Edge edge;
    private CellList edges;
    /**
     * Holds one of NONE, UPPER or LOWER, and starts as NONE because a fresh byte field is zero.
     */
    private byte side;

    EdgeHolder(Edge edge, LaneGroup parent)
    {
        super(null, parent);
        this.edge = edge;
    }

    public Edge getEdge()
    {
        return edge;
    }

    public byte getKind()
    {
        return 17;
    }

    public byte getSide()
    {
        return side;
    }

    public void setSide(byte side)
    {
        this.side = side;
    }

    public ListCell getFirstEdge()
    {
        return edges != null ? edges.firstCell() : null;
    }

    public ListCell addEdge(Edge e)
    {
        if (edges == null) edges = new CellList();
        return edges.appendCell(e);
    }

    /**
     * Dropping the emptied list makes getEdges return null and edgeCount return zero again, the
     * same state as before any add.
     */
    public void removeEdge(ListCell c)
    {
        if (edges != null) {
            edges.remove(c);
            if (edges.isEmpty()) edges = null;
        }
    }

    public int edgeCount()
    {
        return edges != null ? edges.size() : 0;
    }

    public CellList getEdges()
    {
        return edges;
    }
}
