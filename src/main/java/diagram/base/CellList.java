/*
 * Keeps values in a doubly linked chain of ListCell objects whose prev and next links this class
 * sets directly. appendCell returns the new cell, so a caller can keep it and later unlink it
 * through remove without a search; size is counted alongside the links, so isEmpty, size and
 * toArray need no walk to know the length.
 */
package diagram.base;

import java.util.Objects;

/**
 * A doubly linked list whose cells can be kept and removed directly.
 */
public class CellList
{
    private ListCell first;
    private ListCell last;
    private int size;

    public ListCell appendCell(Object value)
    {
        ListCell c = new ListCell(value);
        c.prev = last;
        if (last == null) {
            first = c;
        } else {
            last.next = c;
        }
        last = c;
        size++;
        return c;
    }

    public void add(Object value)
    {
        appendCell(value);
    }

    /**
     * Copies each value into a new cell at the end, so the other list's cells stay its own.
     */
    public void appendAll(CellList other)
    {
        for (ListCell c = other.first; c != null; c = c.next) {
            appendCell(c.value());
        }
    }

    /**
     * The cell must belong to this list, or first, last and size go wrong; for example, removing
     * the only cell sets first and last to null and size to 0.
     */
    public void remove(ListCell c)
    {
        if (c.prev == null) {
            first = c.next;
        } else {
            c.prev.next = c.next;
        }
        if (c.next == null) {
            last = c.prev;
        } else {
            c.next.prev = c.prev;
        }
        size--;
    }

    public boolean contains(Object value)
    {
        for (ListCell c = first; c != null; c = c.next) {
            if (Objects.equals(c.value(), value)) {
                return true;
            }
        }
        return false;
    }

    public ListCell firstCell()
    {
        return first;
    }

    public boolean isEmpty()
    {
        return size == 0;
    }

    public int size()
    {
        return size;
    }

    Object[] toArray()
    {
        Object[] a = new Object[size];
        int i = 0;
        for (ListCell c = first; c != null; c = c.next) {
            a[i++] = c.value();
        }
        return a;
    }
}
