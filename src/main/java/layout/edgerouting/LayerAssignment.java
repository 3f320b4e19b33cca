package layout.edgerouting;

/**
 * A node's layer index.
 */
record LayerAssignment(int index)
{
}
