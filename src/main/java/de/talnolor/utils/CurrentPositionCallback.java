/*
 * Receives the last known position from the location service and passes it, with the owning
 * resolver, to a coroutine body launched in the lifecycle scope of the resolver's activity, so the
 * work is tied to that activity's lifecycle.
 */
package de.talnolor.utils;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;

import talnolor.CoroutineLauncher;
import talnolor.ScopeProvider;

public final class CurrentPositionCallback implements LocationService.LastLocationCallback {
  public final CurrentPositionResolver resolver;

  public CurrentPositionCallback(CurrentPositionResolver currentPositionResolver) {
    this.resolver = currentPositionResolver;
  }

  @Override
  public final void set(GeoPositioning geoPositioning) {
    CurrentPositionResolver currentPositionResolver = resolver;
    CoroutineLauncher.launch(ScopeProvider.getLifecycleScope(currentPositionResolver.activity),
        null, null, new CurrentPositionResolver$run$1$1(currentPositionResolver, geoPositioning, null), 3);
  }
}
