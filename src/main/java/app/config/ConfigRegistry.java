/*
 * Keeps named node configurations and attaches them to nodes. A caller fills a map, such as one
 * from createMap, with part objects keyed by their interface class, and register turns it into a
 * configuration stored under a name. applyConfig later looks that name up and attaches the
 * configuration to a node, which runs the handler, change notification and refresh sequence in
 * updateNode. getPart reads single parts back out of a stored configuration.
 */
package app.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry {
  private final NodeConfig defaultConfig = new NodeConfig("DEFAULT");
  /**
   * Maps each name to its configuration; registering the same name again replaces the earlier
   * entry, and the default configuration is not stored here.
   */
  Map configs = new HashMap();
  /**
   * Read-only view of the map's keys, so it reflects later register and unregister calls rather
   * than being a snapshot.
   */
  Set configNames = Collections.unmodifiableSet(configs.keySet());

  ConfigRegistry() {
  }

  public Map createMap() {
    return new HashMap();
  }

  public void register(String conName, Map config) {
    NodeConfig con = createConfig(conName, config);
    configs.put(conName, con);
  }

  // Returns the part of the named configuration that is registered under the given interface.
  public Object getPart(String conName, Class key) {
    NodeConfig con = (NodeConfig) configs.get(conName);
    // Null comes back both for an unknown name and for a key class outside the listed interfaces,
    // so callers cannot tell these two cases apart.
    if (con == null) return null;
    if (key == t3.class) {
      return con.t3Impl;
    }
  
    if (key == eT.class) {
      return con.eTImpl;
    }
  
    if (key == c7.class) {
      return con.c7Impl;
    }
  
    if (key == eV.class) {
      return con.eVImpl;
    }
  
    if (key == cm.class) {
      return con.cmImpl;
    }
  
    if (key == ag.class) {
      return con.agImpl;
    }
  
    if (key == p7.class) {
      return con.p7Impl;
    }
  
    if (key == et.class) {
      return con.etImpl;
    }
  
    if (key == pV.class) {
      return con.pVImpl;
    }
  
    if (key == bj.class) {
      return con.bjImpl;
    }
  
    if (key == U.class) {
      return con.uImpl;
    }
  
    if (key == Q.p.b.Z.class) {
      return con.zImpl;
    }
  
    if (key == bp.class) {
      return con.bpImpl;
    }
  
    if (key == UpdateHandler.class) {
      return con.updateHandler;
    }
  
    if (key == o.class) {
      return con.oImpl;
    }
  
    if (key == aY.class) {
      return con.aYImpl;
    }
  
    if (key == a7.class) {
      return con.a7Impl;
    }
    return null;
  }

  NodeConfig getDefaultConfig() {
    return defaultConfig;
  }

  NodeConfig getConfig(String conName) {
    NodeConfig config = (NodeConfig) configs.get(conName);
    // Only the map is searched, so asking for "DEFAULT" fails here unless that name was
    // registered.
    if (config == null)
      throw new IllegalArgumentException(
          "Given configuration for GenericNodeRealizer does not exist: \"" +
          conName + "\"");
    else return config;
  }

  public void applyConfig(ConfigurableNode node, String conName) {
    NodeConfig con = getConfig(conName);
    // This is an identity check, so applying the same name twice updates the node only once;
    // re-registering a name creates a new object, so the next apply updates the node again.
    if (node.configuration != con) {
      node.configuration = con;
      updateNode(node);
    }
  }

  public Set getConfigNames() {
    return configNames;
  }

  public void unregister(String conName) {
    configs.remove(conName);
  }

  static void updateNode(ConfigurableNode node) {
    UpdateHandler handler = node.configuration.updateHandler;
    // The UpdateHandler part is handed the node first, then change notification and refresh follow in that order.
    if (handler != null) handler.accept(node);
    node.configurationChanged();
    node.refresh();
  }

  static void setNodeConfig(ConfigurableNode node, String name, Map parts) {
    // The configuration is built fresh and not registered, so it does not appear in
    // getConfigNames, and the node is updated even if its parts are unchanged.
    NodeConfig con = createConfig(name, parts);
    node.configuration = con;
    updateNode(node);
  }

  // Builds a configuration from a map keyed by the part interfaces.
  private static NodeConfig createConfig(String name, Map parts) {
    NodeConfig con = new NodeConfig(name);

    // A value of the wrong type for its key fails in these casts with a ClassCastException, and a
    // missing key leaves the field null.
    con.t3Impl = (t3) parts.get(t3.class);

    con.eTImpl = (eT) parts.get(eT.class);

    con.c7Impl = (c7) parts.get(c7.class);

    con.eVImpl = (eV) parts.get(eV.class);

    con.cmImpl = (cm) parts.get(cm.class);

    con.agImpl = (ag) parts.get(ag.class);

    con.p7Impl = (p7) parts.get(p7.class);

    con.etImpl = (et) parts.get(et.class);

    con.pVImpl = (pV) parts.get(pV.class);

    con.bjImpl = (bj) parts.get(bj.class);

    con.uImpl = (U) parts.get(U.class);

    con.zImpl = (Q.p.b.Z) parts.get(Q.p.b.Z.class);

    con.bpImpl = (bp) parts.get(bp.class);

    con.updateHandler = (UpdateHandler) parts.get(UpdateHandler.class);

    con.oImpl = (o) parts.get(o.class);

    con.aYImpl = (aY) parts.get(aY.class);

    con.a7Impl = (a7) parts.get(a7.class);

    return con;
  }
}
