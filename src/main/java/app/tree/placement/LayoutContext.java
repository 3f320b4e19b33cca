package app.tree.placement;

import app.geom.Offset;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeIntMap;
import app.graph.NodeMap;
import app.tree.Graph;
import app.tree.NodeBounds;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A grid of getWidth() x getHeight() cells in which the placers size subtrees. Per node it keeps
 * the right row (width to least height), the left row (height to least width), both
 * Integer.MAX_VALUE where nothing fits, the two side rows parallel to them (the kind of placer that
 * set each entry, -1 for none), and the choice assignPosition makes.
 */
class LayoutContext {
    private final Graph graph;
    private final int width;
    private final int height;
    private final NodeMap comparators = new NodeMap();
    private final ChildSorter childSorter = new ChildSorter();
    private final Map rows = new HashMap();
    private final Map assignmentMaps = new HashMap();
    final NodeMap offsets = new NodeMap();
    final NodeIntMap placements = new NodeIntMap();
    final NodeIntMap assignments = new NodeIntMap();

    LayoutContext(Graph graph, int width, int height) {
        this.graph = graph;
        this.width = width;
        this.height = height;
    }

    Graph getGraph() {
        return graph;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    /** Parent node to the Comparator for its children. */
    NodeMap getComparatorMap() {
        return comparators;
    }

    ChildSorter getChildSorter() {
        return childSorter;
    }

    /** The node's own size in cells: its children start at y, and it is at least x wide. */
    Offset getPortOffset(Node node) {
        NodeBounds bounds = graph.getNodeLayout(node);
        return new Offset(bounds.getWidth(), bounds.getHeight());
    }

    IntRow getLeftRow(Node node) {
        return rows(node)[0];
    }

    IntRow getRightRow(Node node) {
        return rows(node)[1];
    }

    /** [0] runs parallel to the right row, [1] to the left row. */
    IntRow[] getSideRows(Node node) {
        return new IntRow[] {rows(node)[2], rows(node)[3]};
    }

    /** Fills heights[j] with the right row and widths[j] with the left row of nodes[j]. */
    void fillRows(Node[] nodes, IntRow[] heights, IntRow[] widths) {
        for (int j = 0; j < nodes.length; j++) {
            heights[j] = getRightRow(nodes[j]);
            widths[j] = getLeftRow(nodes[j]);
        }
    }

    /** The width a child with the given left row needs within height h, at most the grid width. */
    int getSpan(Node child, int h, IntRow widths) {
        return Math.min(widths.getValue(h), width);
    }

    /** The height the child needs within width w, at most the grid height. */
    int getShift(Node child, int w, IntRow heights) {
        return Math.min(getRightRow(child).getValue(w), height);
    }

    /** Child to assigned value, recorded for the node at the given width. */
    NodeIntMap getAssignments(int width, Node node) {
        return (NodeIntMap) assignmentMaps.computeIfAbsent(List.of(node, width), k -> new NodeIntMap());
    }

    void setAssignment(Node child, int value) {
        assignments.setInt(child, value);
    }

    void setPlacement(Node node, int kind) {
        placements.setInt(node, kind);
    }

    void setOffset(Node node, Offset offset) {
        offsets.set(node, offset);
    }

    private IntRow[] rows(Node node) {
        return (IntRow[]) rows.computeIfAbsent(node, n -> new IntRow[] {
            row(height, Integer.MAX_VALUE), row(width, Integer.MAX_VALUE), row(width, -1), row(height, -1)});
    }

    private static IntRow row(int size, int value) {
        IntRow row = new IntRow(size);
        for (int i = 0; i < size; i++) {
            row.setValue(i, value);
        }
        return row;
    }

    /**
     * Reorders a parent's children.
     */
    static class ChildSorter {
        /** Sorts the parent's out-edges by edgeOrder, or, if that is null, their targets by childOrder. */
        void sort(Node parent, Comparator edgeOrder, Comparator childOrder) {
            parent.sortOutEdges(edgeOrder != null ? edgeOrder
                : (a, b) -> childOrder.compare(((Edge) a).target(), ((Edge) b).target()));
        }
    }
}
