package app.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ordered bends of an edge, each held in a {@link Cell}.
 */
public class BendList {
    /**
     * The place of one bend in the list.
     */
    public static class Cell {
        final Object value;

        Cell(Object value) {
            this.value = value;
        }
    }

    private final List cells = new ArrayList();

    public int size() {
        return cells.size();
    }

    public boolean isEmpty() {
        return cells.isEmpty();
    }

    public Object first() {
        return firstCell().value;
    }

    public Object last() {
        return lastCell().value;
    }

    /** Returns null on an empty list. */
    public Cell firstCell() {
        return isEmpty() ? null : (Cell) cells.get(0);
    }

    /** Returns null on an empty list. */
    public Cell lastCell() {
        return isEmpty() ? null : (Cell) cells.get(cells.size() - 1);
    }

    /** Returns the cell holding the bend, or null. */
    public Cell findCell(Object bend) {
        for (int i = 0; i < cells.size(); i++) {
            if (((Cell) cells.get(i)).value == bend) {
                return (Cell) cells.get(i);
            }
        }
        return null;
    }

    /** Inserts before the cell; before no cell (null) is at the end. */
    public Cell insertBefore(Object bend, Cell cell) {
        Cell c = new Cell(bend);
        cells.add(cell == null ? cells.size() : cells.indexOf(cell), c);
        return c;
    }

    /** Inserts after the cell; after no cell (null) is at the start. */
    public Cell insertAfter(Object bend, Cell cell) {
        Cell c = new Cell(bend);
        cells.add(cells.indexOf(cell) + 1, c);
        return c;
    }

    public Object elementAt(int index) {
        return ((Cell) cells.get(index)).value;
    }

    public void remove(Object bend) {
        cells.remove(findCell(bend));
    }

    public void reverse() {
        Collections.reverse(cells);
    }
}
