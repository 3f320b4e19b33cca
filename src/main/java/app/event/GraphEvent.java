package app.event;

import java.util.EventObject;

/**
 * An event of a view: type 0 asks for an update of what changed, type 3 or 4 tells that earlier
 * bounds are no longer valid.
 */
public class GraphEvent extends EventObject {
    private final int type;

    public GraphEvent(Object source, int type) {
        super(source);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
