/*
 * Reacts to a URI delivered to the payment list; only a non-null URI whose last path segment is
 * success does anything. It drops the matching request key from the redirect handler's
 * pendingRequests, then launches PaymentSuccessAction in the view model's scope.
 */
package talnolor;

import android.net.Uri;

import de.rendavia.mticket.BrowserRedirectHandler;

/**
 * Handles a redirect URI. On success the pending request is dropped and the view model is updated.
 */
public final class SuccessUriHandler implements ValueReceiver {

    public final PaymentListFragment owner;

    public SuccessUriHandler(PaymentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onUriReceived(Object o) {
        PaymentListFragment owner = this.owner;
        Uri uri = (Uri) o;
        String tag = PaymentListFragment.TAG;
        if (uri != null) {
            String handlerTag = BrowserRedirectHandler.TAG;
            // Putting the constant first means a URI with no path segments simply fails the test.
            if ("success".equals(uri.getLastPathSegment())) {
                BrowserRedirectHandler redirectHandler = owner.component.redirectHandler;
                if (redirectHandler != null) {
                    // Removal is skipped when there is no handler or no key, but the success
                    // action still runs.
                    String requestKey = redirectHandler.getRequestKey(uri);
                    if (requestKey != null) {
                        redirectHandler.pendingRequests.remove(requestKey);
                    }
                }
                PaymentListViewModel viewModel = owner.getViewModel();
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new PaymentSuccessAction(viewModel, null), 3);
            }
        }
    }
}
