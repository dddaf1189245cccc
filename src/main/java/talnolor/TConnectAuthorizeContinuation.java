/*
 * Carries the suspended state of TConnectBrowserViewModel.authorizeTConnect, keeping the view
 * model, a saved value, an Intent and the latest result between suspensions. On resume it stores
 * the result, sets the top bit of label and calls authorizeTConnect again with this object,
 * passing null for the other arguments.
 */
package talnolor;

import android.content.Intent;

@CoroutineDebugMetadata(c = "de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserViewModel", f = "TConnectBrowserViewModel.kt", l = {142,
        149, 155}, m = "authorizeTConnect")
public final class TConnectAuthorizeContinuation extends ContinuationImpl {
    public Object savedValue;
    public Intent intent;
    public Object result;
    public int label;
    public final TConnectBrowserViewModel this$0;

    public TConnectAuthorizeContinuation(TConnectBrowserViewModel tConnectBrowserViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tConnectBrowserViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TConnectBrowserViewModel.authorizeTConnect(this.this$0, null, null, null, this);
    }
}
