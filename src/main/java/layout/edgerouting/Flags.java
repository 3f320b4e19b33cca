package layout.edgerouting;

/**
 * Switches and keys of the layering steps.
 */
final class Flags
{
    /** Debug stop of LayerCompactor; it stays false. */
    static final boolean halt = false;
    /** Graph data provider key: get(graph) gives the LayerInfo. */
    static final Object LAYERING_KEY = "layout.edgerouting.Flags.LAYERING_KEY";
}
