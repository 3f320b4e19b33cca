// What a caller of the library does: a view with navigation, undo of a node insertion, an edge whose
// bends EdgeRouter routes, a router style and a node configuration. Run it as the README says.
import java.awt.geom.PathIterator;
import java.util.Map;

import app.config.ConfigRegistry;
import app.config.ConfigurableNode;
import app.config.DataGraph;
import app.config.DefaultView;
import app.config.EdgeRouter;
import app.config.NavigationController;
import app.config.NodeDataKeys;
import app.config.NodeView;
import app.config.RouterRegistry;
import app.config.StyledComponent;
import app.config.UndoHost;
import app.config.UpdateHandler;
import app.graph.Edge;
import app.graph.Node;

/**
 * Wires the library's parts together in one main method and prints what each step produces.
 */
public class Example {
    public static void main(String[] args) {
        DefaultView view = new DefaultView();
        view.setSize(400, 300);
        // The controller adds four pan buttons to itself, so the count printed below is 4.
        NavigationController navigation = new NavigationController(view);
        view.setViewPoint(100, 50);
        System.out.println("view centre " + view.getCenter() + ", " + navigation.getComponentCount() + " pan buttons");

        DataGraph graph = new DataGraph();
        UndoHost undo = new UndoHost(graph);
        Node a = graph.createNode();
        Node b = graph.createNode();
        // Both node views are set before the edge gets bends, since routing reads the centres of
        // its end views.
        graph.setNodeView(a, new NodeView(0, 0, 20, 20));
        graph.setNodeView(b, new NodeView(200, 100, 20, 20));
        Edge e = graph.createEdge(a, b);
        NodeDataKeys data = new NodeDataKeys(new EdgeRouter(false));
        // This links the data to its edge; appending a bend earlier would route with no edge to
        // read the ends from.
        graph.setEdgeData(e, data);
        data.appendBend(110, 10);
        StringBuilder path = new StringBuilder();
        double[] c = new double[6];
        // A null transform walks the path as stored, and each segment's first coordinate pair is
        // printed.
        for (PathIterator it = data.getPath().getPathIterator(null); !it.isDone(); it.next()) {
            it.currentSegment(c);
            path.append(" (").append(c[0]).append(", ").append(c[1]).append(')');
        }
        System.out.println("edge path with one bend:" + path);

        graph.createNode();
        System.out.println("nodes after an insertion: " + graph.nodes().size());
        // The node counts printed around undo() show its effect on the insertion above.
        undo.undo();
        System.out.println("nodes after undo: " + graph.nodes().size()
                + ", undo still enabled: " + undo.getUndoAction().isEnabled());

        RouterRegistry styles = StyledComponent.getRouterRegistry();
        Map services = styles.createDefaultMap();
        // Services are keyed by their interface class, so this listener is the one told when the
        // style named plain is applied.
        services.put(Q.p.StyleListener.class, (Q.p.StyleListener) component -> System.out.println("router style applied"));
        styles.register("plain", services);
        styles.apply(new StyledComponent(), "plain");

        ConfigRegistry configs = ConfigurableNode.getConfigRegistry();
        Map parts = configs.createMap();
        // The registry is a single shared instance made on first use, and the handler is keyed by
        // its interface class.
        parts.put(UpdateHandler.class, (UpdateHandler) node -> System.out.println("node configuration applied"));
        configs.register("box", parts);
        configs.applyConfig(new ConfigurableNode(), "box");
    }
}
