package app.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import Q.p.PathCalculator;
import Q.p.EA;
import Q.p.EW;
import Q.p.Ex;
import Q.p.StyleListener;
import Q.p.N6;
import Q.p.Ns;
import Q.p.c8;
import Q.p.cx;
import Q.p.BendHandler;
import Q.p.p3;
import Q.p.pj;
import Q.p.pt;
import Q.p.tA;
import Q.p.tW;
import Q.p.z;

/**
 * Registry of named router styles. Each style bundles the router service
 * implementations registered for it, keyed by their service class, and can be
 * applied to a {@link StyledComponent} instance.
 */
public final class RouterRegistry {
	/**
	 * The style named DEFAULT.
	 */
	private final RouterStyle defaultStyle;

	/**
	 * Maps style names to their {@link RouterStyle} instances.
	 */
	Map registry;

	/**
	 * Contains the registered style names.
	 */
	Set names;

	/**
	 * Creates a new registry whose DEFAULT style uses a
	 * {@link DefaultBendHandler} and a {@link DefaultPathCalculator}.
	 */
	RouterRegistry() {
		// This style is never put into registry, so "DEFAULT" appears in names, lookup or apply
		// only if it is registered separately.
		defaultStyle = new RouterStyle("DEFAULT");
		defaultStyle.bendHandler = new DefaultBendHandler();
		defaultStyle.pathCalculator = new DefaultPathCalculator();

		this.registry = new HashMap();
		// A live read-only view of the registry keys. It follows register and unregister, but
		// callers cannot change it.
		this.names = Collections.unmodifiableSet(registry.keySet());
	}

	/**
	 * Creates a Map containing a default bend handler and a default path
	 * calculator, keyed by their service classes {@link BendHandler} and {@link PathCalculator}.
	 */
	public Map createDefaultMap() {
		// Each call creates new handler and calculator instances.
		Map result = new HashMap();
		result.put(BendHandler.class,
				new DefaultBendHandler());
		result.put(PathCalculator.class,
				new DefaultPathCalculator());
		return result;
	}

	/**
	 * Registers a style under the given name.
	 *
	 * @param name
	 *            the name of the style
	 * @param map
	 *            the Map containing the router service implementations
	 * @throws IllegalArgumentException
	 *             if the map holds no path calculator or no bend handler
	 */
	public void register(String name, Map map) {
		// Services missing from map stay null, and keys of other classes are ignored. Registering
		// an existing name replaces the earlier style.
		RouterStyle style = new RouterStyle(name);
		style.pjService = (pj) map.get(pj.class);
		style.ptService = (pt) map.get(pt.class);
		style.ewService = (EW) map.get(EW.class);
		style.exService = (Ex) map.get(Ex.class);
		style.p3Service = (p3) map.get(p3.class);
		style.pathCalculator = (PathCalculator) map.get(PathCalculator.class);
		style.nsService = (Ns) map.get(Ns.class);
		style.n6Service = (N6) map.get(N6.class);
		style.twService = (tW) map.get(tW.class);
		style.eaService = (EA) map.get(EA.class);
		style.bendHandler = (BendHandler) map.get(BendHandler.class);
		style.taService = (tA) map.get(tA.class);
		style.zService = (z) map.get(z.class);
		style.styleListener = (StyleListener) map.get(StyleListener.class);
		style.c8Service = (c8) map.get(c8.class);
		style.cxService = (cx) map.get(cx.class);

		// A failed check leaves the registry unchanged, so an earlier style with this name stays
		// in place.
		if (style.pathCalculator == null) {
			throw new IllegalArgumentException("Need PathCalculator instance!");
		}
		if (style.bendHandler == null) {
			throw new IllegalArgumentException("Need BendHandler instance!");
		}
		registry.put(name, style);
	}

	/**
	 * Returns an instance for the given <code>name</code> and <code>clazz</code>
	 * that was registered with the {@link #register(String, Map)} method.
	 *
	 * @param name
	 *            the name of the desired style data
	 * @param clazz
	 *            the key to the desired data element
	 */
	public Object lookup(String name, Class clazz) {
		// Returns null for an unknown name, an unknown class, or a service the style was
		// registered without.
		RouterStyle style = (RouterStyle) registry.get(name);
		if (style == null) {
			return null;
		} else if (clazz == pj.class) {
			return style.pjService;
		} else if (clazz == pt.class) {
			return style.ptService;
		} else if (clazz == EW.class) {
			return style.ewService;
		} else if (clazz == Ex.class) {
			return style.exService;
		} else if (clazz == p3.class) {
			return style.p3Service;
		} else if (clazz == PathCalculator.class) {
			return style.pathCalculator;
		} else if (clazz == Ns.class) {
			return style.nsService;
		} else if (clazz == N6.class) {
			return style.n6Service;
		} else if (clazz == tW.class) {
			return style.twService;
		} else if (clazz == EA.class) {
			return style.eaService;
		} else if (clazz == BendHandler.class) {
			return style.bendHandler;
		} else if (clazz == tA.class) {
			return style.taService;
		} else if (clazz == z.class) {
			return style.zService;
		} else if (clazz == StyleListener.class) {
			return style.styleListener;
		} else if (clazz == c8.class) {
			return style.c8Service;
		} else if (clazz == cx.class) {
			return style.cxService;
		} else {
			return null;
		}
	}

	/**
	 * Returns the RouterStyle instance belonging to the "DEFAULT"
	 * style name.
	 */
	RouterStyle getDefaultStyle() {
		return defaultStyle;
	}

	/**
	 * Applies the style registered under the given name to the given
	 * component, unless the component already uses it.
	 *
	 * @throws IllegalArgumentException
	 *             if no style is registered under the given name
	 */
	public void apply(StyledComponent gc, String styleName) {
		RouterStyle style = (RouterStyle) registry.get(styleName);
		if (style == null) {
			throw new IllegalArgumentException();
		}

		// Compares by identity. Applying the current style again neither notifies the listener nor
		// refreshes, while a re-registered name yields a new style that is applied.
		if (StyledComponent.getStyle(gc) != style) {
			StyledComponent.setStyle(gc, style);

			// notify the style's listener of the change
			if (StyledComponent.getStyle(gc).styleListener != null) {
				StyledComponent.getStyle(gc).styleListener.styleApplied(gc);
			}

			gc.refresh();
		}
	}

	/**
	 * Returns a Set of Strings containing the registered style names.
	 */
	public Set getNames() {
		return names;
	}

	/**
	 * Deregisters the given key from this factory.
	 *
	 * @param styleName
	 *            the name of the style
	 */
	public void unregister(String styleName) {
		registry.remove(styleName);
	}
}
