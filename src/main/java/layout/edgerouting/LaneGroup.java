package layout.edgerouting;

import java.util.HashMap;
import java.util.Map;

import diagram.layout.grid.GridRow;

/**
 * A lane of a lane grid, named by a key; it has one bucket in each grid row.
 */
class LaneGroup
{
    final Comparable key;
    private final Map<GridRow, LaneBucket> buckets = new HashMap<>();

    LaneGroup(Comparable key)
    {
        this.key = key;
    }

    LaneBucket getBucket(GridRow row)
    {
        return buckets.computeIfAbsent(row, r -> new LaneBucket());
    }
}
