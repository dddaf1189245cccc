package talnolor;

import de.talnolor.map.viewmodel.MapViewModel;

public final class MapRefreshRunnable implements Runnable {
    public final MapViewHolder viewModelHolder;

    public MapRefreshRunnable(MapViewHolder viewModelHolder) {
      this.viewModelHolder = viewModelHolder;
    }

    @Override
    public final void run() {
      // The holder's viewModel must be a MapViewModel, or this cast throws.
      MapViewModel viewModel = (MapViewModel)this.viewModelHolder.viewModel;
      // Sends FALSE as an event on the view model's event LiveData.
      de.talnolor.map.viewmodel.LiveDataExtKt.postEventValue(viewModel.eventLiveData, Boolean.FALSE);
    }
}
