package talnolor;

import de.talnolor.maps.floorchooser.FloorChooserView;
import de.talnolor.model.DataView;

import java.util.List;

/**
 * Puts the floors of a floor chooser's view model into its rows as they change.
 */
public final class FloorChooserObserverA implements ValueObserver<List<DataView>> {
    public final FloorChooserView view;
    public final int kind;

    public FloorChooserObserverA(FloorChooserView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<DataView> floors) {
        fillEntries(view, floors, view.getHeight());
    }

    /**
     * The chooser shows as many floors as fit into height; where some don't fit, the last row is
     * the "more" row (null). A chooser not yet laid out (height 0) shows all floors.
     */
    static void fillEntries(FloorChooserView view, List<DataView> floors, int height) {
        view.entries.clear();
        if (floors != null) {
            int rows = height > 0 ? Math.max(1, height / view.adapter.rowHeight) : Integer.MAX_VALUE;
            if (floors.size() <= rows) {
                view.entries.addAll(floors);
            } else {
                view.entries.addAll(floors.subList(0, rows - 1));
                view.entries.add(null);
            }
        }
        view.adapter.setItems(view.entries);
    }
}
