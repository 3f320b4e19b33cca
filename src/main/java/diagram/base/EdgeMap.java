package diagram.base;

/**
 * A NodeIntMap keyed by edges.
 */
public class EdgeMap extends NodeIntMap
{
}
