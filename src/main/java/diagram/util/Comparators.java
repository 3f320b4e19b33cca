/*
 * Three-way comparison of doubles using < and >, so NaN compares equal.
 */
package diagram.util;

/**
 * Comparison of numbers.
 */
public final class Comparators
{
    private Comparators()
    {
    }

    public static int compare(double a, double b)
    {
        return a < b ? -1 : a > b ? 1 : 0;
    }
}
