package app.config;

/**
 * A flag that can be switched on and off.
 */
class FlagTarget {
    private boolean enabled;

    FlagTarget(boolean enabled) {
        this.enabled = enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isEnabled() {
        return enabled;
    }
}
