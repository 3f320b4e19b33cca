package Q.p.b;

/** Part of a node configuration, keyed by this interface in app.config.ConfigRegistry. */
public interface Z {
}
