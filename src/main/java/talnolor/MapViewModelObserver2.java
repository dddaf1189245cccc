/*
 * Observer that calls MapViewModel.updateLayers whenever the observed list changes.
 */
package talnolor;

import de.talnolor.map.viewmodel.MapViewModel;

import java.util.List;

public final class MapViewModelObserver2 implements ValueObserver {
	public final MapViewModel viewModel;

	public MapViewModelObserver2(MapViewModel mapViewModel) {
		this.viewModel = mapViewModel;
	}

	@Override
	public final void onChanged(Object obj) {
		// A non-List value throws ClassCastException before updateLayers runs.
		List list = (List) obj;
		this.viewModel.updateLayers();
	}
}
