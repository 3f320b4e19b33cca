package app.config;

/**
 * Listener interface that combines both graph listener interfaces.
 */
interface CombinedListener extends app.event.GraphChangeListener, app.event.GraphUpdateListener {
}
