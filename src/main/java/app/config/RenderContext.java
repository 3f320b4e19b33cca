package app.config;

/**
 * How a {@link GraphView} paints: when immediate, its repaints are painted at once instead of queued.
 */
public class RenderContext {
    private boolean immediate;

    public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}
