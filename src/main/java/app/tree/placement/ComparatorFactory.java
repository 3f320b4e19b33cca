package app.tree.placement;

import app.graph.Node;
import java.util.Comparator;

/**
 * Orders the children of a LeafPlacer's node by the comparator its context registers for their
 * parent, else by the fallback; with neither, all compare equal.
 */
class ComparatorFactory implements Comparator {
    private final LeafPlacer placer;
    private final Comparator fallback;

    ComparatorFactory(LeafPlacer placer, Comparator fallback) {
        this.placer = placer;
        this.fallback = fallback;
    }

    public int compare(Object child1, Object child2) {
        Node parent = ((Node) child1).firstInEdge().source();
        Comparator c = (Comparator) LeafPlacer.getContext(placer).getComparatorMap().get(parent);
        if (c == null) {
            c = fallback;
        }
        return c == null ? 0 : c.compare(child1, child2);
    }
}
