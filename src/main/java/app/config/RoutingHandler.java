package app.config;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import app.base.ElementCursor;
import app.event.ChangeSource;
import app.event.GraphEvent;
import app.event.GraphEventListener;
import app.geom.RectUtil;

/**
 * Tracks the nodes, edges and ports of a view and repaints only the region covering their previous
 * and current bounds.
 */
public class RoutingHandler implements GraphEventListener {
	private NodeElementList nodes;
	private List edges;
	private List ports;

	private Rectangle2D.Double cachedBounds;
	private boolean suspended;
	private final GraphView owner;

	public RoutingHandler(GraphView owner) {
		this.owner = owner;
		cachedBounds = null;
		suspended = false;
		nodes = new NodeElementList();
		edges = new ArrayList();
		ports = new ArrayList();
	}

	public GraphView getOwner() {
		return owner;
	}

	public void addNode(NodeElement node) {
		if (node == null) {
			return;
		}
		nodes.add(node);
	}

	public void removeNode(NodeElement node) {
		if (node == null) {
			return;
		}
		nodes.remove(node);
	}

	public void addPort(NodeDataKeys port) {
		if (port == null) {
			return;
		}
		ports.add(port);
	}

	public void removePort(NodeDataKeys port) {
		if (port == null) {
			return;
		}
		ports.remove(port);
	}

	public void addEdge(EdgeElement edge) {
		if (edge == null) {
			return;
		}
		edges.add(edge);
	}

	public void removeEdge(EdgeElement edge) {
		if (edge == null) {
			return;
		}
		edges.remove(edge);
	}

	public void clear() {
		edges.clear();
		ports.clear();
		nodes.clear();
	}

	public void handleEvent(GraphEvent event) {
		switch (event.getType()) {
		case 0: {
			Object src = event.getSource();
			// An active, finished ChangeSource forces immediate rendering for this single update.
			// The previous setting is restored afterwards.
			boolean isUndoEvent = src instanceof ChangeSource && ((ChangeSource) src).isActive()
					&& ((ChangeSource) src).isFinished();

			boolean wasImmediate = owner.getRenderContext().isImmediate();
			if (isUndoEvent) {
				owner.getRenderContext().setImmediate(true);
			}
			updateView();
			if (isUndoEvent) {
				owner.getRenderContext().setImmediate(wasImmediate);
			}
			break;
		}
		case 3: {
			clearCachedBounds();
			break;
		}
		// Falls through into default, which does nothing, so this behaves like case 3.
		case 4: {
			clearCachedBounds();
		}
		default:
			/* Do nothing */;
		}
	}

	public void clearCachedBounds() {
		cachedBounds = null;
	}

	/**
	 * Redraws this handler's associated graph view completely.
	 */
	public void refresh() {
		owner.repaintAll();
	}

	/**
	 * Redraws the graph view: completely while suspended or while no bounds
	 * are cached, otherwise only the region of the changed elements.
	 */
	public void updateView() {
		if (suspended) {
			owner.repaintAll();
			clearCachedBounds();
		} else {
			// The first update after the cache is cleared repaints everything but still fills the
			// cache for the next update.
			if (cachedBounds == null) {
				// No cached bounds yet: compute them and redraw everything
				computeBounds();
				owner.repaintAll();
				return;
			}

			// Redraws only the changed cells
			Rectangle2D.Double bounds = computeBounds();
			// An empty region skips the repaint.
			if (bounds.width > 0 && bounds.height > 0) {
				owner.repaintRect(bounds.x, bounds.y, bounds.width, bounds.height);
			}
		}
	}

	/**
	 * Returns <code>true</code> if suspend is enabled.
	 */
	public boolean isSuspended() {
		return suspended;
	}

	/**
	 * Disables or enables the suspended state.
	 *
	 * @param value
	 *            Boolean indicating whether the suspended state should be
	 *            disabled or enabled.
	 */
	public void setSuspended(boolean value) {
		suspended = value;
		// Clearing the cache makes the first update after a change of state repaint the whole
		// view.
		clearCachedBounds();
	}

	/**
	 * Returns the union of the previously cached bounds and the current element bounds, clipped to
	 * the visible area and padded by 10. It also replaces the cache. Example: cache (0,0,50,50)
	 * and elements (40,40,20,20) give (0,0,60,60), returned as (-10,-10,80,80).
	 */
	private Rectangle2D.Double computeBounds() {
		double x0 = owner.toWorldX(0);
		double y0 = owner.toWorldY(0);
		Rectangle2D.Double viewBounds = new Rectangle2D.Double(
				x0, y0, owner
						.toWorldX(owner.getWidth())
						- x0, owner
						.toWorldY(owner.getHeight())
						- y0);

		Rectangle2D.Double result = new Rectangle2D.Double();
		Rectangle2D.Double cellBounds = new Rectangle2D.Double();

		// A negative size marks the accumulator as empty until the first element is added.
		cellBounds.setRect(0, 0, -1, -1);

		ElementCursor visibleCells = nodes.cursor();
		while (visibleCells.hasCurrent()) {
			result.setRect(0, 0, -1, -1);
			collectNodeBounds((NodeElement)visibleCells.current(), result);
			// Elements outside the visible area do not widen the repaint region.
			if (viewBounds.intersects(result)) {
				RectUtil.union(cellBounds, result, cellBounds);
			}
			visibleCells.next();
		}

		for (int i = 0, ii = edges.size(); i < ii; i++) {
			EdgeElement edge = (EdgeElement) edges.get(i);
			result.setRect(0, 0, -1, -1);
			collectEdgeBounds(edge, result);
			if (viewBounds.intersects(result)) {
				RectUtil.union(cellBounds, result, cellBounds);
			}
		}

		for (int i = 0, ii = ports.size(); i < ii; i++) {
			NodeDataKeys port = (NodeDataKeys) ports.get(i);
			result.setRect(0, 0, -1, -1);
			collectPortBounds(port, result);
			if (viewBounds.intersects(result)) {
				RectUtil.union(cellBounds, result, cellBounds);
			}
		}

		// With no cache, the whole visible area is included.
		if (cachedBounds == null) {
			// No cached bounds yet, start from the visible area
			cachedBounds = viewBounds;
		}

		RectUtil.union(cachedBounds, cellBounds, result);
		RectUtil.intersect(viewBounds, result, result);

		// Adds a margin of 10 on each side of a non-empty region
		if (result.width >= 0 && result.height >= 0) {
			int doubleMargin = 2 * 10;
			result.x -= 10;
			result.y -= 10;
			result.width += doubleMargin;
			result.height += doubleMargin;
		}

		// Caches the current cell bounds for the next repaint
		cachedBounds = cellBounds;

		return result;
	}

	/**
	 * Invokes {@link NodeElement#getBounds()} and adds it into the given
	 * <code>bounds</code>.
	 *
	 * @param node
	 *            Node to be used for the bounds.
	 * @param bounds
	 *            Accumulator for the bounds.
	 */
	protected void collectNodeBounds(NodeElement node,
			Rectangle2D bounds) {
		RectUtil.union(node.getBounds(), bounds, bounds);
	}

	/**
	 * Invokes {@link NodeDataKeys#addBounds(Rectangle2D)} and adds it into the
	 * given <code>bounds</code>.
	 *
	 * @param port
	 *            Port to be used for the bounds.
	 * @param bounds
	 *            Accumulator for the bounds.
	 */
	protected void collectPortBounds(NodeDataKeys port,
			Rectangle2D bounds) {
		port.addBounds(bounds);
	}

	/**
	 * Invokes {@link EdgeElement#addBounds(Rectangle2D)} and adds it into the given
	 * <code>bounds</code>.
	 *
	 * @param edge
	 *            Edge to be used for the bounds.
	 * @param bounds
	 *            Accumulator for the bounds.
	 */
	protected void collectEdgeBounds(EdgeElement edge,
			Rectangle2D bounds) {
		edge.addBounds(bounds);
	}
}
