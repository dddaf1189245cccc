package talnolor;

import de.talnolor.model.GeoPoint;

/**
 * Hands the value to the adapter and notifies it of the change.
 */
public final class AdapterUpdater implements Runnable {

    public final GeoPoint items;
    public final LocationSearchAdapter adapter;

    public AdapterUpdater(LocationSearchAdapter adapter, GeoPoint items) {
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // Assigned before notifyDataSetChanged so rebinding reads the new value.
        this.adapter.requestProfile = items;
        this.adapter.notifyDataSetChanged();
    }
}
