/*
 * Walks a copy of a collection's elements taken at construction, so later changes to the
 * collection never reach the cursor.
 */
package app.base;

import java.util.Collection;

/**
 * A cursor over a snapshot of a collection's elements.
 */
public class ElementCursor {
    private final Object[] elements;
    private int index;

    public ElementCursor(Collection<?> elements) {
        this.elements = elements.toArray();
    }

    public boolean hasCurrent() {
        return index < elements.length;
    }

    public Object current() {
        // Throws ArrayIndexOutOfBoundsException once next has passed the last element.
        return elements[index];
    }

    public void next() {
        index++;
    }
}
