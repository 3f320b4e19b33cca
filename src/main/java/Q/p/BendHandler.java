package Q.p;

/** Router service of a router style, keyed by this interface in app.config.RouterRegistry. */
public interface BendHandler {
}
