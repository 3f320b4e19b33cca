package app.util;

import app.graph.NodeMap;

/**
 * Base of data providers that compute their values: a subclass overrides get or getBool.
 */
public abstract class AbstractMapping extends NodeMap {
}
