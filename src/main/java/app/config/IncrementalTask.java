package app.config;

/**
 * A task done in steps: each call does one step.
 */
interface IncrementalTask {
    /**
     * @return true when the task is finished
     */
    boolean execute();
}
