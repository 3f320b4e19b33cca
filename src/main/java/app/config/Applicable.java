package app.config;

/**
 * A change that can be applied and reverted.
 */
interface Applicable {
    void apply();

    void revert();
}
