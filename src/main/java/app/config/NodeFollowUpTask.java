package app.config;

import app.base.Node;

/**
 * Follows a node up until its box is known; until then the task is pending.
 */
class NodeFollowUpTask implements IncrementalTask {
    private final ConnectorBuilder builder;
    private final Node node;

    NodeFollowUpTask(ConnectorBuilder builder, Node node) {
        this.builder = builder;
        this.node = node;
    }

    public boolean execute() {
        if (node.bounds == null) {
            builder.pendingTasks.add(this);
            return false;
        }
        builder.pendingTasks.remove(this);
        return true;
    }
}
