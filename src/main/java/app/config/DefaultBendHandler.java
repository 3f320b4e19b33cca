package app.config;

/** Bend handler of the default router style. */
class DefaultBendHandler implements Q.p.BendHandler {
}
