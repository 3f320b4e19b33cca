/*
 * Steps an index through the list that ConstraintList.cursor passes in, reading that list itself
 * rather than a copy; check valid before current, which fails past the end.
 */
package diagram.base;

import java.util.List;

/**
 * Walks the items of a ConstraintList in order.
 */
public class ConstraintCursor
{
    private final List<?> items;
    private int index;

    ConstraintCursor( final List<?> items )
    {
        this.items = items;
    }

    public boolean valid()
    {
        return index < items.size();
    }

    public void next()
    {
        index++;
    }

    public Object current()
    {
        return items.get( index );
    }
}
