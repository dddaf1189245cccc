/*
 * Runnable that fetches the map view model from its controller each time it runs and posts false
 * to that model's event LiveData. Because the lookup happens per run rather than once, whichever
 * model is current receives the event.
 */
package talnolor;

import de.talnolor.map.viewmodel.MapViewModel;

public final class MapRefreshRunnable implements Runnable {
    public final MapController viewModelHolder;

    public MapRefreshRunnable(MapController viewModelHolder) {
      this.viewModelHolder = viewModelHolder;
    }

    @Override
    public final void run() {
      MapViewModel viewModel = this.viewModelHolder.getMapViewModel();
      de.talnolor.map.viewmodel.LiveDataExtKt.postEventValue(viewModel.eventLiveData, Boolean.FALSE);
    }
}
