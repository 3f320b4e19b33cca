package layout.edgerouting;

/**
 * Routing details an edge's data may carry.
 */
class RouteInfo
{
}
