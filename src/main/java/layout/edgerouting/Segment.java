package layout.edgerouting;

import java.util.Comparator;

/**
 * A segment from start to end with an orientation from 0 to 3.
 */
class Segment
{
    /**
     * The order of segments.
     */
    static final Comparator ORDER = new SegmentOrder();

    private final byte orientation;
    final double start;
    final double end;

    Segment(int orientation, double start, double end)
    {
        this.orientation = (byte) orientation;
        this.start = start;
        this.end = end;
    }

    byte orientation()
    {
        return orientation;
    }
}
