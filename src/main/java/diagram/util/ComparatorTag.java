package diagram.util;

/**
 * Marks a comparator.
 */
public interface ComparatorTag
{
}
