package diagram.layout.grid;

/**
 * A row of a lane grid; lane cells are found by row.
 */
public class GridRow
{
}
