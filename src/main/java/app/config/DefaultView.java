package app.config;

/**
 * Default {@link ViewBase} subclass.
 */
public class DefaultView extends ViewBase {
}
