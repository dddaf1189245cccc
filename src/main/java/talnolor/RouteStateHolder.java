/*
 * Pairs an owner with observable state seeded from an initial BoxMeasurePolicy; getState reads the
 * current value back through the state delegate and casts it.
 */
package talnolor;

public final class RouteStateHolder {
    public final MutableState2 stateDelegate;
    public final AndroidOwner source;

    public RouteStateHolder(AndroidOwner routeSource, BoxMeasurePolicy initialRouteState) {
        this.source = routeSource;
        this.stateDelegate = StateFactory2.mutableStateOf(initialRouteState);
    }

    public final BoxMeasurePolicy getState() {
        return (BoxMeasurePolicy) this.stateDelegate.getValue();
    }
}
