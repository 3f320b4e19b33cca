package diagram.layout.grouping;

/**
 * Keys of the grouping data providers: for NODE_KEY get(node) gives the group directly containing
 * the node, or null at the top level; for GROUP_KEY getBool(node) is true for a group node. A group
 * is a node that contains some node or that GROUP_KEY marks, so a group may have no children.
 */
public final class GroupKeys
{
    public static final Object NODE_KEY = "diagram.layout.grouping.GroupKeys.NODE_KEY";
    public static final Object GROUP_KEY = "diagram.layout.grouping.GroupKeys.GROUP_KEY";
}
