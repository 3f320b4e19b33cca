package app.config;

import java.util.ArrayList;

import app.base.ElementCursor;

/**
 * The node elements a {@link RoutingHandler} tracks.
 */
public class NodeElementList extends ArrayList<NodeElement> {
    public ElementCursor cursor() {
        return new ElementCursor(this);
    }
}
