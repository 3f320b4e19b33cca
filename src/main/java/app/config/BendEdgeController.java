package app.config;

/**
 * A strategy for the handling of edge bends in a Canvas.
 */
public class BendEdgeController implements BendStrategy {

    public BendEdgeController() {
    }

    /**
     * Fetches the path index that is used to attach the edge bend to the edge path of the specified edge.
     * The default implementation returns <code>0</code>.
     */
    public int getPathIndex(NodeDataKeys data) {
        // Always 0, so createBend with this index inserts the new bend before previous.
        return 0;
    }

    /**
     * Creates a new bend for the given edge and edge path at the specified coordinate.
     *
     * @param edge the edge
     * @param path the edge path
     * @param x the x coordinate of the bend relative to the graph world
     * @param y the y coordinate of the bend relative to the graph world
     * @param previous the bend next to which the new bend is inserted
     * @param pathIndex The previously determined path index that indicates where the new bend should be inserted in the edge path.
     * @return the newly created bend
     */
    public Bend createBend(NodeDataKeys edge, BendList path, double x, double y, Bend previous, int pathIndex) {
        Bend newBend = new Bend(edge, x, y);
        insertBend(edge, path, newBend, previous, pathIndex);
        return newBend;
    }

    /**
     * Inserts a new bend in the given path of the given edge.
     * For path index <code>0</code> the new bend is inserted before <code>previous</code>, otherwise after it.
     *
     * @param edge the edge to insert the bend in
     * @param path the edge path to insert the bend in
     * @param newBend the bend to add
     * @param previous the bend next to which the newBend should be inserted
     * @param pathIndex The previously determined path index that indicates where the new bend should be inserted in the edge path.
     */
    public void insertBend(NodeDataKeys edge, BendList path, Bend newBend, Bend previous, int pathIndex) {
        // Index 0 inserts before previous. Any other index inserts after it.
        if (pathIndex == 0) {
            // The size check keeps first() off an empty path. When previous is the first bend, its
            // cell is taken directly instead of searched for.
            if (path.size() > 0 && previous == path.first()) {
                path.insertBefore(newBend, path.firstCell());
            } else {
                path.insertBefore(newBend, path.findCell(previous));
            }
        } else if (path.size() > 0 && previous == path.last()) {
            path.insertAfter(newBend, path.lastCell());
        } else {
            path.insertAfter(newBend, path.findCell(previous));
        }
        // Recomputes the edge path so its geometry includes the inserted bend.
        edge.updatePath();
    }

    /**
     * Creates a bend at the given coordinate. If the coordinate lies on a segment that follows
     * an existing bend, the new bend is inserted after that bend; otherwise the edge creates it.
     *
     * @param edge the edge
     * @param path the edge path
     * @param x the x coordinate of the bend relative to the graph world
     * @param y the y coordinate of the bend relative to the graph world
     * @return the newly created bend
     */
    public Bend findBend(NodeDataKeys edge, BendList path, double x, double y) {
        // For i in 1..size, segment i starts at bend i - 1, so segment 2 leads to an insert after
        // the bend at index 1.
        int i = edge.indexOfSegment(x, y);
        if (i > 0 && i <= path.size()) {
            return createBend(edge, path, x, y, (Bend) path.elementAt(i - 1), 1);
        }
        // Segment 0, or an index beyond the bends, makes the edge append the bend itself.
        return edge.appendBend(x, y);
    }

    /**
     * Does nothing.
     *
     * @param edge the edge the bend belongs to
     * @param path the edge path the bend belongs to
     * @param bend the bend to move
     * @param x the x coordinate of the target location
     * @param y the y coordinate of the target location
     */
    public void moveBend(NodeDataKeys edge, BendList path, Bend bend, double x, double y) {
    }

    /**
     * Removes the specified bend from the given edge path and returns it.
     *
     * @param edge the edge the bend belongs to
     * @param path the edge path the bend belongs to
     * @param bend the bend to remove
     * @return the given bend.
     */
    public Bend removeBend(NodeDataKeys edge, BendList path, Bend bend) {
        path.remove(bend);
        // The path is recomputed after removal. The same bend object is returned.
        edge.updatePath();
        return bend;
    }
}
