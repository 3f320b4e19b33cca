/*
 * Collects objects into an overall list and into a primary or a secondary bucket, each list
 * created on its first add.
 */
package layout.edgerouting;

import diagram.base.CellList;

class RouteBuckets
{
    private boolean flag;
    private CellList all, primary, secondary;

    RouteBuckets()
    {
    }

    void addToAll(Object obj)
    {
        if (all == null) all = new CellList();
        all.add(obj);
    }

    /**
     * Null until the first addToAll call; getPrimary and getSecondary behave the same way for
     * their buckets.
     */
    CellList getAll()
    {
        return all;
    }

    void addToBucket(Object obj, boolean top)
    {
        if (top) {
            if (primary == null) primary = new CellList();
            primary.add(obj);
        } else {
            if (secondary == null) secondary = new CellList();
            secondary.add(obj);
        }
    }

    CellList getPrimary()
    {
        return primary;
    }

    CellList getSecondary()
    {
        return secondary;
    }

    /**
     * A bucket that was never added to yields false here instead of failing.
     */
    boolean inPrimary(Object obj)
    {
        return primary != null && primary.contains(obj);
    }

    boolean inSecondary(Object obj)
    {
        return secondary != null && secondary.contains(obj);
    }
}
