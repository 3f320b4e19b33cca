package app.config;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import app.config.grouping.GroupingManager;
import app.graph.Edge;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.Node;
import app.graph.NodeSequence;

/**
 * Records the changes of a {@link DataGraph} as they happen, so that they can be undone and redone,
 * and keeps its Undo action enabled exactly while there is something to undo.
 */
public class UndoHost implements GraphListener {
    private final DataGraph graph;
    /** The edits in the order they were made; those from {@link #done} on were undone. */
    private final List edits = new ArrayList();
    private int done;
    private boolean replaying;
    private final UndoAction undoAction = new UndoAction(this);

    public UndoHost(DataGraph graph) {
        this.graph = graph;
        graph.addGraphListener(this);
    }

    public Action getUndoAction() {
        return undoAction;
    }

    public void onGraphEvent(GraphEvent e) {
        if (replaying) {
            return;
        }
        Object data = e.getData();
        GroupingManager grouping = graph.getGroupingManager();
        switch (e.getType()) {
        case GraphEvent.NODE_CREATED:
            record(new NodeInsertEdit(graph, (Node) data));
            break;
        case GraphEvent.EDGE_CREATED:
            record(new EdgeInsertEdit(graph, (Edge) data));
            break;
        case GraphEvent.NODE_REMOVED:
            record(reversed(new NodeInsertEdit(graph, (Node) data)));
            break;
        case GraphEvent.EDGE_REMOVED:
            record(reversed(new EdgeInsertEdit(graph, (Edge) data)));
            break;
        case GraphEvent.EDGE_REVERSED:
            record(new ToggleEdit(graph, (Edge) data));
            break;
        case GraphEvent.EXPANDED:
            record(new ExpandEdit(graph));
            break;
        case GraphEvent.COLLAPSED:
            record(new GroupToggleEdit(graph));
            break;
        case GraphEvent.EDGE_DATA_REPLACED:
            NodeDataKeys before = (NodeDataKeys) data;
            record(new NodeMoveEdit(before, graph.getEdgeData(before.getEdge()), true));
            break;
        case GraphEvent.EDGE_DETACHED:
            // The detach removed the edge just before: this edit takes the removal's place.
            edits.remove(--done);
            // fall through
        case GraphEvent.EDGE_ATTACHED:
            record(new EdgeBendEdit(graph, (Edge) data, e.getType() == GraphEvent.EDGE_DETACHED, grouping));
            break;
        case GraphEvent.PARENT_CHANGING:
            NodeSequence nodes = (NodeSequence) data;
            record(new ParentSwapEdit(grouping.getParent(nodes.firstNode()), nodes, grouping));
            break;
        }
    }

    /**
     * Records a backup of the views of the nodes and the data of the edges; undo puts the backup
     * back. The selection is left as it is.
     */
    public void backup(app.graph.NodeCursor nodes, app.graph.EdgeCursor edges) {
        record(new AttributeEdit(graph, nodes, edges, true));
    }

    public void undo() {
        GraphEdit edit = (GraphEdit) edits.get(done - 1);
        done--;
        replay(edit, true);
    }

    public void redo() {
        GraphEdit edit = (GraphEdit) edits.get(done);
        done++;
        replay(edit, false);
    }

    /**
     * Enables the host's Undo action exactly when there is something to undo.
     */
    static void updateActions(UndoHost host) {
        host.undoAction.setEnabled(host.done > 0);
    }

    private void record(GraphEdit edit) {
        edits.subList(done, edits.size()).clear();
        edits.add(edit);
        done++;
        updateActions(this);
    }

    /**
     * The edit the other way round: undo makes it again and redo takes it back.
     */
    private static GraphEdit reversed(final GraphEdit edit) {
        return new GraphEdit() {
            public void undo() {
                edit.redo();
            }

            public void redo() {
                edit.undo();
            }
        };
    }

    private void replay(GraphEdit edit, boolean undo) {
        replaying = true;
        try {
            if (undo) {
                edit.undo();
            } else {
                edit.redo();
            }
        } finally {
            replaying = false;
        }
        updateActions(this);
    }
}
