/*
 * Handles two unrelated observations chosen by kind: for 0 it tells a drawer entry holder's live
 * observers that the entry list changed, and for any other kind it shows a dialog reporting
 * whether a taxi booking cancellation succeeded.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.app.menu.adapter.DrawerEntryHolder;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DispatchingObserver implements ValueObserver {
    /**
     * 0 selects the drawer-entry case and every other value the taxi cancellation case; target
     * must have the matching type or the cast fails.
     */
    public final int kind;
    public final Object target;

    public DispatchingObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                List list = (List) obj;
                DrawerEntryHolder holder = (DrawerEntryHolder) target;
                CopyOnWriteArrayList<WeakReference<DrawerEntryHolder.EntryListObserver>> callbacks = holder.entryListObservers;
                Iterator<WeakReference<DrawerEntryHolder.EntryListObserver>> it = callbacks.iterator();
                while (it.hasNext()) {
                    WeakReference<DrawerEntryHolder.EntryListObserver> next = it.next();
                    DrawerEntryHolder.EntryListObserver entryListObserver = next.get();
                    // Observers are held weakly, so a cleared reference means the observer was
                    // collected and its entry is dropped; removing while iterating works because a
                    // CopyOnWriteArrayList iterator walks a snapshot.
                    if (entryListObserver != null) {
                        entryListObserver.onEntryListChanged(holder.getEntries());
                    } else {
                        callbacks.remove(next);
                    }
                }
                return;
            default:
                boolean success = ((Boolean) obj).booleanValue();
                TaxiBookingFragment fragment = (TaxiBookingFragment) target;
                // Both branches build the same one-button dialog on the fragment's activity and
                // differ only in the message string; requireActivity throws IllegalStateException
                // if the fragment is detached.
                if (success) {
                    int messageRes = R.string.haf_xbook_cancel_taxi_booking_succeed;
                    androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(fragment.requireActivity());
                    builder.c(messageRes);
                    builder.d(R.string.haf_ok, new DialogOkListener());
                    builder.m();
                } else {
                    int messageRes = R.string.haf_xbook_cancel_taxi_booking_failed;
                    androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(fragment.requireActivity());
                    builder.c(messageRes);
                    builder.d(R.string.haf_ok, new DialogOkListener());
                    builder.m();
                }
                return;
        }
    }
}
