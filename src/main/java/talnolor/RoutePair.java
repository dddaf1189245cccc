/*
 * An immutable pair of one RouteStart and one RouteEnd, stored without null checks.
 */
package talnolor;

public final class RoutePair {
	public final RouteStart first;
	public final RouteEnd second;

	public RoutePair(RouteStart routeStart, RouteEnd routeEnd) {
		this.first = routeStart;
		this.second = routeEnd;
	}
}
