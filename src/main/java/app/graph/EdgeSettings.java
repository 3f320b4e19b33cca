package app.graph;

/**
 * The port allocations handed to a node placer when it lays out a node.
 */
public class EdgeSettings {
}
