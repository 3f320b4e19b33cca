package layout.edgerouting;

/**
 * Graph data provider keys of the layering steps.
 */
final class Keys
{
    /** get(graph) gives a map from each original node to its ConstraintList. */
    static final Object ORIGIN_KEY = "layout.edgerouting.Keys.ORIGIN_KEY";
}
