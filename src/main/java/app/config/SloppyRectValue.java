package app.config;

/**
 * Value of the {@link SloppyRectKey} hint: while a Graphics2D holds one, nodes are painted sloppily.
 */
final class SloppyRectValue {
}
