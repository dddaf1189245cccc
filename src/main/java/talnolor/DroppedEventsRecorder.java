/*
 * Runs inside a SynchronizationGuard critical section and reports dropped-event counts through the
 * uploader's i field. It makes one call for each entry in the map, and an empty map makes no
 * calls.
 */
package talnolor;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DroppedEventsRecorder implements SynchronizationGuard.CriticalSection {

    public final Uploader uploader;
    /**
     * Keys must be Strings and values Integers, or the casts in execute throw ClassCastException.
     */
    public final HashMap droppedCounts;

    public DroppedEventsRecorder(final Uploader uploader, final HashMap droppedCounts) {
        super();
        this.uploader = uploader;
        this.droppedCounts = droppedCounts;
    }

    @Override
    public final Object execute() {
        final Uploader uploader = this.uploader;
        for (Map.Entry entry : (Set<Map.Entry>) this.droppedCounts.entrySet()) {
            // Each Integer count is widened to long. Every entry is reported with the same reason,
            // INVALID_PAYLOD.
            long count = ((Integer) entry.getValue()).intValue();
            LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            uploader.i.h(count, reason, key);
        }
        // The critical section produces no value, so it returns null.
        return null;
    }
}
