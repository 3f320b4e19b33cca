package app.config;

/**
 * Creates port offsets and resolves them to absolute locations relative to the
 * center of a node view.
 */
final class PortOffsetCalculator implements PlacerBase {

    PortOffsetCalculator() {
    }

    // inherit doc comment
    public PortOffset createConnector(app.geom.PointD location, app.geom.PointD hotSpot) {
        // Location and hot spot are stored as given, without conversion to center-relative values.
        return new PortOffsetImpl(this, location, hotSpot);
    }

    // inherit doc comment
    public PortOffset createOffset(NodeView node, app.geom.PointD hotSpot) {
        // offsets are relative to the center of the node, so we subtract the center coordinates
        app.geom.PointD offset = new app.geom.PointD(
            hotSpot.getX() - node.getCenterX(),
            hotSpot.getY() - node.getCenterY()
        );
        // A hot spot of (110, 50) on a node centered at (100, 40) gives an offset of (10, 10),
        // used as both location and hot spot.
        return new PortOffsetImpl(this, offset, offset);
    }

    // inherit doc comment
    public app.geom.PointD resolvePoint(PortOwner owner, PortOffset offset) {
        // Only offsets created by this class are accepted. Any other PortOffset fails the cast.
        PortOffsetImpl templateOffset = (PortOffsetImpl) offset;

        // compute the absolute position by adding the view's center coordinates
        NodeView node = owner.getNodeView();
        // The inverse of createOffset: an offset of (10, 10) on a center of (100, 40) gives (110,
        // 50).
        return new app.geom.PointD(
            node.getCenterX() + templateOffset.offsetX,
            node.getCenterY() + templateOffset.offsetY
        );
    }

}
