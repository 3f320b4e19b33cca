package app.event;

/**
 * A change made in steps, such as an undo: active while it runs, finished after its last step.
 */
public class ChangeSource {
    private boolean active;
    private boolean finished;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
