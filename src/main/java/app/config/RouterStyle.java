package app.config;

import Q.p.*;

/** A named router style: one implementation per router service, or null. */
final class RouterStyle {
    final String name;
    BendHandler bendHandler;
    PathCalculator pathCalculator;
    pj pjService;
    pt ptService;
    EW ewService;
    Ex exService;
    p3 p3Service;
    Ns nsService;
    N6 n6Service;
    tW twService;
    EA eaService;
    tA taService;
    z zService;
    StyleListener styleListener;
    c8 c8Service;
    cx cxService;

    RouterStyle(String name) {
        this.name = name;
    }
}
