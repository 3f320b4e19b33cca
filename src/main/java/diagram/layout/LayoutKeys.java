package diagram.layout;

/**
 * Graph data provider keys shared by layout steps.
 */
public final class LayoutKeys
{
    /** Maps a working node to the node it stands for in constraints. */
    public static final Object CONSTRAINT_NODES_KEY = "diagram.layout.LayoutKeys.CONSTRAINT_NODES_KEY";
}
