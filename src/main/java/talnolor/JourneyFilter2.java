package talnolor;

import java.util.List;

/**
 * Filter over the route segments of a connection.
 */
public interface JourneyFilter2
{

    /**
     * @param routeSegments The route segments of a connection that should be checked
     * @return true, if this segments match this filter
     */
    boolean matches(List<RouteSegment> routeSegments);

    /**
     * Both filter methods return entrance and exit information for the given segments.
     */
    EntranceExitInfo filterRoutes(List<RouteSegment> routeSegments);

    EntranceExitInfo filterOutRoutes(List<RouteSegment> routeSegments);
}
