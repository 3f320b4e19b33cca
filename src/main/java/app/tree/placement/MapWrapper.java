package app.tree.placement;

import app.graph.Node;
import app.graph.NodeMap;
import app.util.AbstractMapping;

/**
 * Descriptor map seen through a DelegatingPlacer: a grouped child gives its representative's value.
 */
class MapWrapper extends AbstractMapping {
    private final DelegatingPlacer placer;
    private final NodeMap map;

    MapWrapper(DelegatingPlacer placer, NodeMap map) {
        this.placer = placer;
        this.map = map;
    }

    public Object get(Object key) {
        Node representative = GroupPlacer.getRepresentative(DelegatingPlacer.getOuter(placer), (Node) key, true);
        return map.get(representative == null ? key : representative);
    }
}
