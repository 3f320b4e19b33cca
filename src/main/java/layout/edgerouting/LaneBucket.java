package layout.edgerouting;

/**
 * The cell of a lane in one grid row: how many items it holds and how many fit.
 */
class LaneBucket
{
    int size;
    int capacity;

    int size()
    {
        return size;
    }

    int capacity()
    {
        return capacity;
    }
}
