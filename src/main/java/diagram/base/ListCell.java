/*
 * Holds one value with prev and next links that CellList sets as it links and unlinks cells.
 */
package diagram.base;

/**
 * A cell of a CellList.
 */
public class ListCell
{
    ListCell prev;
    ListCell next;
    private final Object value;

    ListCell(Object value)
    {
        this.value = value;
    }

    public ListCell next()
    {
        return next;
    }

    public Object value()
    {
        return value;
    }
}
