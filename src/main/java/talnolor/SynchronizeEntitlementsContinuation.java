/*
 * Continuation state for the suspending refreshEntitlements call of TicketOverviewViewModel. It
 * holds the resume result, a label for the step to continue from and a saved entitlements value.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ticketing.web.ui.TicketOverviewViewModel", f = "TicketOverviewViewModel.kt", l = {102, 107}, m = "synchronizeEntitlements")
public final class SynchronizeEntitlementsContinuation extends ContinuationImpl {
    public Object entitlements;
    public Object result;
    public int label;
    public final TicketOverviewViewModel viewModel;

    public SynchronizeEntitlementsContinuation(TicketOverviewViewModel ticketOverviewViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = ticketOverviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before refreshEntitlements is called again with this
        // continuation and its stored result.
        this.label |= Integer.MIN_VALUE;
        return TicketOverviewViewModel.refreshEntitlements(this.viewModel, this);
    }
}
