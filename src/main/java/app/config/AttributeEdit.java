/*
 * Snapshots the node views and edge data of the nodes and edges passed to the constructor, then
 * puts those snapshots back into the graph on undo. During undo, the objects that are live in the
 * graph are moved into redoValues, and redo puts them back. When applyValues is set, both
 * directions first copy the state of the outgoing object onto the incoming one. redoValues is
 * created and filled only in undo, so redo needs undo to have run first.
 */
package app.config;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  Undoable edit that restores the node views and edge data of a graph.
 */
class AttributeEdit extends GraphEdit {
    Hashtable savedValues;
    Hashtable redoValues;
    DataGraph graph;
    private boolean applyValues;

    AttributeEdit(DataGraph graph, app.graph.NodeCursor nc, app.graph.EdgeCursor ec, boolean applyValues) {
        this.applyValues = applyValues;
        this.graph = graph;

        int i = (nc == null ? 0 : nc.size());
        int j = (ec == null ? 0 : ec.size());
        // The capacity is twice the number of entries, so 3 nodes and 2 edges give 10. A null
        // cursor counts as 0.
        this.savedValues = new Hashtable(2 * (i + j));
        for (; nc != null && nc.ok(); nc.next()) {
            // Stores what createCopy returns, not the live view. Node and edge keys share this one
            // table.
            savedValues.put(nc.node(), graph.getNodeView(nc.node()).createCopy());
        }

        for (; ec != null && ec.ok(); ec.next()) {
            savedValues.put(ec.edge(), graph.getEdgeData(ec.edge()).createCopy());
        }
    }

    public void undo() {
        // The table is reused on repeated undos, so each key's entry is overwritten rather than
        // added again.
        if (redoValues == null) {
            redoValues = new Hashtable(savedValues.size());
        }

        for (Enumeration e = savedValues.keys(); e.hasMoreElements();) {
            Object o = e.nextElement();
            if (o instanceof app.graph.Node) {
                NodeView nw = graph.getNodeView((app.graph.Node) o);
                // The live view is kept before it is replaced so that redo can reinstall it.
                redoValues.put(o, nw);
                NodeView nw2 = (NodeView) savedValues.get(o);
                if (applyValues) {
                    // Carries the current state over to the restored view before it is installed.
                    nw2.setState(nw.getState());
                }
                graph.setNodeView((app.graph.Node) o, nw2);
            } else if (o instanceof app.graph.Edge) {
                NodeDataKeys ed = graph.getEdgeData((app.graph.Edge) o);
                redoValues.put(o, ed);
                NodeDataKeys ed2 = (NodeDataKeys) savedValues.get(o);
                if (applyValues) {
                    ed2.setState(ed.getState());
                }
                graph.setEdgeData((app.graph.Edge) o, ed2);
            }
        }
    }

    public void redo() {
        for (Enumeration e = redoValues.keys(); e.hasMoreElements();) {
            Object o = e.nextElement();
            if (o instanceof app.graph.Node) {
                NodeView nw = graph.getNodeView((app.graph.Node) o);
                NodeView nw2 = (NodeView) redoValues.get(o);
                if (applyValues) {
                    nw2.setState(nw.getState());
                }
                graph.setNodeView((app.graph.Node) o, nw2);
            } else if (o instanceof app.graph.Edge) {
                NodeDataKeys ed = graph.getEdgeData((app.graph.Edge) o);
                NodeDataKeys ed2 = (NodeDataKeys) redoValues.get(o);
                if (applyValues) {
                    ed2.setState(ed.getState());
                }
                graph.setEdgeData((app.graph.Edge) o, ed2);
            }
        }
    }
}
