package app.config;

/** A named node configuration: one implementation per part interface, or null. */
final class NodeConfig {
    final String name;
    t3 t3Impl;
    eT eTImpl;
    c7 c7Impl;
    eV eVImpl;
    cm cmImpl;
    ag agImpl;
    p7 p7Impl;
    et etImpl;
    pV pVImpl;
    bj bjImpl;
    U uImpl;
    Q.p.b.Z zImpl;
    bp bpImpl;
    UpdateHandler updateHandler;
    o oImpl;
    aY aYImpl;
    a7 a7Impl;

    NodeConfig(String name) {
        this.name = name;
    }
}
