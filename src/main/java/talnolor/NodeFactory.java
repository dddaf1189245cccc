/*
 * Creates a NearestLeg from route details and a map position.
 */
package talnolor;

public interface NodeFactory {
    NearestLeg create(RouteDetails routeDetails, MapPosition mapPosition);
}
