package diagram.util;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sorting of arrays.
 */
public final class Sorter
{
    /** Sorts in place, stably. */
    public static <T> void sort( final T[] items, final Comparator<? super T> order )
    {
        Arrays.sort( items, order );
    }
}
