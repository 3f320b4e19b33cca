/*
 * Orders segments first by orientation, then by how their start and end values lie, with
 * containment and precedence rules that differ for orientations 0 to 3. Orientations 0 to 2 always
 * decide inside their case. Orientation 3 and any other value can fall back to comparing start and
 * then end.
 */
package layout.edgerouting;

import java.util.Comparator;

import diagram.util.ComparatorTag;
import diagram.util.Comparators;

class SegmentOrder implements Comparator, ComparatorTag
{
    SegmentOrder()
    {
    }

    public int compare(Object obj1, Object obj2)
    {
        final Segment s1 = (Segment) obj1, s2 = (Segment) obj2;

        final byte t1 = s1.orientation(), t2 = s2.orientation();
        if (t1 != t2)
            return Comparators.compare(t1, t2);
        if (s1.start == s2.start && s1.end == s2.end)
            return 0;

        switch (t1) {
        // For orientation 0, [2,5] inside [1,8] gives -1. Otherwise s1 covering s2, or s1 reaching
        // s2's start, gives 1, and s1 ending before s2 starts gives -1.
        case 0: {
            // case A
            if (s1.start > s2.start && s1.end < s2.end)
                return -1;
            if (s1.start <= s2.start && s1.end >= s2.end)
                return 1;
            if (s1.end < s2.start)
                return -1;
            if (s1.end >= s2.start)
                return 1;
            break;
        }
        case 1: {
            // case B
            if (s1.start < s2.start && s1.end < s2.end)
                return -1;
            if (s1.start >= s2.start && s1.end >= s2.end)
                return 1;
            if (s1.start == s2.start) {
                return s1.end < s2.end ? -1 : 1;
            }
            if (s1.end == s2.end) {
                return s1.start < s2.start ? -1 : 1;
            }
            // Reached only when one segment strictly contains the other; for example, [3,6]
            // against [1,8] gives -1, so the contained segment sorts first.
            return s1.start >= s2.start ? -1 : 1;
        }
        case 2: {
            // case C
            if (s1.start > s2.start && s1.end > s2.end)
                return -1;
            if (s1.start <= s2.start && s1.end <= s2.end)
                return 1;
            if (s1.start == s2.start) {
                return s1.end > s2.end ? -1 : 1;
            }
            if (s1.end == s2.end) {
                return s1.start > s2.start ? -1 : 1;
            }
            return s1.start <= s2.start ? -1 : 1;
        }
        case 3: {
            // case D
            if (s1.start < s2.start && s1.end > s2.end)
                return -1;
            if (s1.start > s2.start && s1.end < s2.end)
                return 1;
            if (s1.end < s2.start)
                return 1;
            if (s2.end < s1.start)
                return -1;
            break;
        }
        }
        // Orientation 3 overlaps such as [1,5] and [3,8] match none of its rules, end here and
        // order by start, giving -1.
        int c = Comparators.compare(s1.start, s2.start);
        if (c == 0) {
            c = Comparators.compare(s1.end, s2.end);
            if (c == 0) {
                c = -Comparators.compare(s1.start, s2.start);
            }
        }
        return c;
    }
}
