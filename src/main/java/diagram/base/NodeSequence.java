package diagram.base;

/**
 * A list of nodes; its cursor runs over the nodes present when it is taken.
 */
public class NodeSequence extends CellList
{
    public NodeCursor cursor()
    {
        return new NodeCursor(toArray());
    }
}
