package app.config;

/**
 * Creates port offsets and resolves them to absolute points.
 */
interface PlacerBase {
    PortOffset createConnector(app.geom.PointD location, app.geom.PointD hotSpot);

    PortOffset createOffset(NodeView node, app.geom.PointD hotSpot);

    app.geom.PointD resolvePoint(PortOwner owner, PortOffset offset);
}
