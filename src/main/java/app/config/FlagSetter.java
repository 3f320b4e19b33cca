/*
 * apply always disables the target, while revert sets it to the value given at construction.
 */
package app.config;

/**
 * Flag value setting Applicable
 */
final class FlagSetter implements Applicable {
    private final FlagTarget f;
    private final boolean value;

    FlagSetter(FlagTarget f, boolean value) {
        this.f = f;
        this.value = value;
    }

    public void apply() {
        f.setEnabled(false);
    }

    public void revert() {
        f.setEnabled(value);
    }
}
