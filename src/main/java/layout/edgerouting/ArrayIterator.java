/*
 * Walks a given object array front to back as a raw Iterator; the array is kept without copying,
 * so later writes to it show up, and removal is refused.
 */
package layout.edgerouting;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ArrayIterator implements Iterator
{
    private final Object[] items;
    private int index;

    ArrayIterator(Object[] items)
    {
        this.items = items;
        index = 0;
    }

    public boolean hasNext()
    {
        return index < items.length;
    }

    public Object next()
    {
        if (!hasNext())
            throw new NoSuchElementException();
        return items[index++];
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
