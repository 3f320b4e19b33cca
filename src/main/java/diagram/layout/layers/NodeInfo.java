package diagram.layout.layers;

/**
 * Marks a node that takes part in a LayerStage.
 */
public class NodeInfo
{
}
