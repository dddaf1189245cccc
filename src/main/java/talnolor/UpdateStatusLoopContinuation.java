package talnolor;

/**
 * Coroutine state for updateStatusLoop. On resume it stores the result, sets the sign bit of
 * label, and re-enters the suspend implementation with the view model and itself.
 */
@DebugMetadata(c = "de.talnolor.spf.viewmodel.BookingDetailsViewModel", f = "BookingDetailsViewModel.kt", l = {410, 411, 412}, m = "updateStatusLoop$suspendImpl")
public final class UpdateStatusLoopContinuation extends ContinuationImpl {
    public final BookingDetailsViewModel viewModel;
    public Object result;
    public int label;
    public BookingDetailsViewModel owner;

    public UpdateStatusLoopContinuation(BookingDetailsViewModel bookingDetailsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = bookingDetailsViewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so the suspend implementation continues from the saved
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return BookingDetailsViewModel.updateStatusLoop$suspendImpl(this.viewModel, this);
    }
}
