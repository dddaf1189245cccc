/*
 * Continuation frame for BookingOperations.processUserLocation. It holds the saved parameter
 * object and Context across the suspension and calls the method again on resume.
 */
package talnolor;

import android.content.Context;

@DebugMetadata(c = "de.talnolor.spf.viewmodel.BookingOperations", f = "BookingOperations.kt", l = {95}, m = "processUserLocation")
public final class ProcessUserLocationContinuation extends ContinuationImpl {
    public ParameterDto L$0;
    public Context L$1;
    public Object result;
    public int label;
    public final BookingOperations this$0;

    public ProcessUserLocationContinuation(BookingOperations bookingOperations, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = bookingOperations;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so processUserLocation takes its saved state from this
        // frame; that is why nulls are passed below.
        this.label |= Integer.MIN_VALUE;
        BookingOperations bookingOperations = BookingOperations.instance;
        return this.this$0.processUserLocation(null, null, this);
    }
}
