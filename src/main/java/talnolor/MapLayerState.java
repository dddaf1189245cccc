/*
 * Mutable holder that pairs a MapView and a MapModel with enabled and visible flags.
 */
package talnolor;

import de.talnolor.haconmap.view.MapView;

public final class MapLayerState {
	public boolean enabled;
	public MapView mapView;
	public MapModel mapModel;
	public boolean visible;
}
