/*
 * Observer that logs each emitted Throwable's text under the TicketListFragment tag via
 * ChunkedLogger.
 */
package talnolor;

public final class ErrorLogObserver implements androidx.lifecycle.Observer<Object> {
    @Override
    public final void onChanged(Object obj) {
        int i = TicketListFragment2.DEFAULT_TAB_ID;
        ChunkedLogger.log("TicketListFragment", ((Throwable) obj).toString());
    }
}
