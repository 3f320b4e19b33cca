/*
 * Lets an edge's bends be created, inserted, found, moved and removed, each call given the edge
 * data and its BendList; creating and inserting also take a previous bend and a path index.
 */
package app.config;

/**
 * Creates, inserts, moves and removes the bends of an edge.
 */
public interface BendStrategy {
    int getPathIndex(NodeDataKeys data);

    Bend createBend(NodeDataKeys edge, BendList path, double x, double y, Bend previous, int pathIndex);

    void insertBend(NodeDataKeys edge, BendList path, Bend newBend, Bend previous, int pathIndex);

    Bend findBend(NodeDataKeys edge, BendList path, double x, double y);

    void moveBend(NodeDataKeys edge, BendList path, Bend bend, double x, double y);

    Bend removeBend(NodeDataKeys edge, BendList path, Bend bend);
}
