package talnolor;

import de.talnolor.maps.floorchooser.FloorChooserView;

/**
 * Run after a floor chooser took a new height: fits the floor rows into it again and scrolls to
 * the selected floor.
 */
public final class FloorChooserScrollTask implements Runnable {
    public final FloorChooserView view;
    public final int height;

    public FloorChooserScrollTask(FloorChooserView view, int height) {
        this.view = view;
        this.height = height;
    }

    @Override
    public final void run() {
        if (view.viewModel != null) {
            FloorChooserObserverA.fillEntries(view, view.viewModel.locationList.getValue(), height);
        }
        int position = view.adapter.selectedPosition();
        if (position >= 0) {
            view.scrollToPosition(position);
        }
    }
}
