/*
 * Holds the suspended state of a device-header lookup on the logout fragment: the pending header,
 * the resumed result and the state label. On resume it stores the result and calls the fragment's
 * getDeviceHeaders again with itself, so that method continues from its saved label.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.fragment.web.purchase.BrowserPurchaseFragment", f = "BrowserPurchaseFragment.kt", l = {53, 58}, m = "getAdditionalHttpHeaders")
public final class AdditionalHeadersContinuation extends ContinuationImpl {

    public String header;

    public Object result;

    public int label;

    public final TicketLogoutFragment fragment;

    public AdditionalHeadersContinuation(TicketLogoutFragment ticketLogoutFragment, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.fragment = ticketLogoutFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.fragment.getDeviceHeaders(this);
    }
}
