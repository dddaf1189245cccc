/*
 * A critical section for one Uploader and TransportContext, both fixed at construction. execute
 * calls x0 on the uploader's field c with that context and returns the result. Each run therefore
 * acts on the same pair.
 */
package talnolor;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadSection implements SynchronizationGuard.CriticalSection {
    public final Uploader this$0;
    public final TransportContext $transportContext;

    public UploadSection(Uploader uploader, TransportContext transportContext) {
        this.this$0 = uploader;
        this.$transportContext = transportContext;
    }

    @Override
    public final Object execute() {
        return this.this$0.c.x0(this.$transportContext);
    }
}
