package app.config;

/** Path calculator of the default router style. */
class DefaultPathCalculator implements Q.p.PathCalculator {
}
