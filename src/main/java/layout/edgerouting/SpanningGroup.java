package layout.edgerouting;

/**
 * A group spanning lanes; index selects its begin and end lanes.
 */
class SpanningGroup
{
    final int index;

    SpanningGroup(int index)
    {
        this.index = index;
    }
}
