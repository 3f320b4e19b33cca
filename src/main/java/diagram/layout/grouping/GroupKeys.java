package diagram.layout.grouping;

/**
 * Key of the grouping data provider: get(node) gives the group directly containing the node, or
 * null at the top level. A group is a node that contains some node.
 */
public final class GroupKeys
{
    public static final Object NODE_KEY = "diagram.layout.grouping.GroupKeys.NODE_KEY";
}
