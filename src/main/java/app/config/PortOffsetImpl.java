package app.config;

/**
 * A port location relative to the centre of its node, as {@link PortOffsetCalculator} makes it.
 */
class PortOffsetImpl implements PortOffset {
    final double offsetX;
    final double offsetY;

    /**
     * Keeps the location as the offset; resolving it needs no hot spot.
     */
    PortOffsetImpl(PortOffsetCalculator calculator, app.geom.PointD location, app.geom.PointD hotSpot) {
        offsetX = location.getX();
        offsetY = location.getY();
    }
}
