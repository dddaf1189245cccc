/*
 * Presents map overlays as a mutable List backed by a CopyOnWriteArrayList, so iterating while the
 * list changes does not throw ConcurrentModificationException. The bulk operations walk a reversed
 * copy, visiting the last-added overlay first. invalidateAll refreshes each overlay and then asks
 * the map view to redraw. release detaches the map controller and destroys every overlay.
 */
package talnolor;

import de.talnolor.haconmap.view.MapView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapOverlayList extends AbstractList {
    public final OverlayEventDispatcher dispatcher = new OverlayEventDispatcher();
    public MapControllerHandle mapController;
    public final CopyOnWriteArrayList<MapOverlay> items;

    public MapOverlayList(MapControllerHandle mapController) {
        this.mapController = mapController;
        this.items = new CopyOnWriteArrayList<>();
    }

    @Override // java.util.AbstractList, java.util.List
    public final void add(int i, Object obj) {
        // The cast makes an element that is not a MapOverlay fail with ClassCastException before
        // it reaches the backing list.
        MapOverlay overlay = (MapOverlay) obj;
        this.items.add(i, overlay);
    }

    public final void append(MapOverlay overlay) {
        this.items.add(overlay);
    }

    public final void invalidateAll(MapView mapView) {
        // The reversed copy is taken once, so overlays added or removed during the loop do not
        // change which ones are refreshed.
        Iterator it = snapshotReversed().iterator();
        while (it.hasNext()) {
            ((MapOverlay) it.next()).refresh(false);
        }
        // A null view only skips the redraw request; the overlays are refreshed either way.
        if (mapView != null) {
            mapView.postInvalidate();
        }
    }

    @Override // java.util.AbstractList, java.util.List, java.util.Collection
    public final void clear() {
        this.items.clear();
    }

    public final void release(MapView mapView) {
        MapControllerHandle mapController = this.mapController;
        if (mapController != null) {
            mapController.detach();
        }
        // Destroyed overlays stay in the list; only clear or a remove call takes them out.
        Iterator it = snapshotReversed().iterator();
        while (it.hasNext()) {
            ((MapOverlay) it.next()).destroy();
        }
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        return (MapOverlay) this.items.get(i);
    }

    public final ArrayList snapshotReversed() {
        // Copying first gives a stable snapshot, and reversing the copy leaves the backing order
        // untouched; for example, items [A, B, C] yield [C, B, A].
        ArrayList arrayList = new ArrayList(this.items);
        Collections.reverse(arrayList);
        return arrayList;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        return (MapOverlay) this.items.remove(i);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        MapOverlay overlay = (MapOverlay) obj;
        return (MapOverlay) this.items.set(i, overlay);
    }

    @Override // java.util.Collection
    public final int size() {
        return this.items.size();
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public final boolean remove(Object obj) {
        // Removal uses equals on the backing list and returns false when no element matches.
        return this.items.remove(obj);
    }

    @Override // java.util.AbstractList, java.util.List, java.util.Collection
    public final boolean add(Object obj) {
        MapOverlay overlay = (MapOverlay) obj;
        return this.items.add(overlay);
    }
}
