package app.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Builds the connectors of nodes ({@link app.base.Node}) one by one. Its tasks run last queued first; a
 * task waiting for something stays pending, and {@link #run()} can be called again once it may go on.
 */
public class ConnectorBuilder {
    final List tasks = new ArrayList();
    final Collection pendingTasks = new HashSet();

    public ConnectorBuilder(List nodes) {
        tasks.add(new ConnectorAddLoop(this, new ArrayList(nodes)));
    }

    /**
     * Runs the tasks until all are done or one waits.
     *
     * @return true when all are done
     */
    public boolean run() {
        while (!tasks.isEmpty()) {
            IncrementalTask task = (IncrementalTask) tasks.get(tasks.size() - 1);
            if (task.execute()) {
                tasks.remove(task);
            } else if (!pendingTasks.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
