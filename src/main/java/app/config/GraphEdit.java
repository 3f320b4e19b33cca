package app.config;

/**
 * A recorded change of a graph that can be taken back and made again.
 */
abstract class GraphEdit {
    public abstract void undo();

    public abstract void redo();
}
