package app.config;

import java.util.ArrayList;

import app.base.Node;

/**
 * Queues a NodeTask and a NodeFollowUpTask for each node. It stops whenever parent.pendingTasks is
 * non-empty and resumes at index i on the next call.
 */
final class ConnectorAddLoop implements IncrementalTask {
	ConnectorAddLoop(ConnectorBuilder parent, ArrayList nodeList) {
		this.parent = parent;
		this.nodeList = nodeList;
		this.i = 0;
	}

	public boolean execute() {
		// resumes with the first node not handled by an earlier call
		int curIdx = this.i;
		int len = this.nodeList.size();

		boolean taskQueued = false;
		boolean isConnecting = parent.pendingTasks.isEmpty();
		for (; curIdx < len && isConnecting; curIdx++, isConnecting = parent.pendingTasks.isEmpty()) {
			Node curNode = (Node) this.nodeList.get(curIdx);

			NodeTask task = new NodeTask(parent, curNode);
			parent.tasks.add(task);
			taskQueued = true;

			NodeFollowUpTask enhance = new NodeFollowUpTask(parent, curNode);
			int enhanceIdx = parent.tasks.size();
			parent.tasks.add(enhance);

			// drop tasks that already finished on their first run
			if (enhance.execute()) {
				// Once enhance is removed, task is the last entry in tasks again, which the removal
				// below relies on.
				parent.tasks.remove(enhanceIdx);
				if (parent.pendingTasks.isEmpty()) {
					if (task.execute()) {
						parent.tasks.remove(parent.tasks.size() - 1);
						taskQueued = false;
					}
				}
			}
			this.i++;
		}
		// Done only when every node is handled and the last node's task did not stay queued during
		// this call.
		return this.i > len - 1 && !taskQueued;
	}

	private int i;

	private final ConnectorBuilder parent;

	private final ArrayList nodeList;
}
