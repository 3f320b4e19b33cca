package layout.edgerouting;

import java.util.Comparator;

/**
 * A comparator of layer entries.
 */
interface ComparatorFactory extends Comparator
{
}
