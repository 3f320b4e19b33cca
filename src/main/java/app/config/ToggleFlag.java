package app.config;

/**
 *  Helper class that sets the detailed painting flag of a node view.
 */
final class ToggleFlag implements Applicable {
    private final NodeView view;
    private final boolean onApply;
    private final boolean onRevert;

    ToggleFlag(NodeView view, boolean onRevert) {
        // The given flag is used on revert. Apply sets detailed painting to false.
        this(view, false, onRevert);
    }

    ToggleFlag(NodeView view, boolean onApply, boolean onRevert) {
        this.view = view;
        this.onApply = onApply;
        this.onRevert = onRevert;
    }

    public void apply() {
        view.setDetailedPainting(onApply);
    }

    public void revert() {
        view.setDetailedPainting(onRevert);
    }
}
