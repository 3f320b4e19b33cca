/*
 * Cursor over int values that can read, overwrite and test for more values.
 */
package layout.edgerouting;

public interface IntCursor
{
    void set(int value);

    int get();

    boolean hasNext();
}
