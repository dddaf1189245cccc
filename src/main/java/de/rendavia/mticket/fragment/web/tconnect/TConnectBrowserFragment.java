/*
 * Opens a peer server's page in a WebView and turns the end of the browser interaction into a
 * result for the caller. The PurchaseServer travels in the arguments bundle under ARG_SERVER and
 * is read back in onCreate. Because of this, createWebViewClient and the callbacks depend on
 * onCreate having run first. The InteractionWebClient, built with the server's interaction URL,
 * calls onBrowserInteractionDone with the final URI. The query parameters that the server names
 * are then copied into an Intent and delivered with result -1. An abort pops the screen without a
 * result, and a back press may pop two screens.
 */
package de.rendavia.mticket.fragment.web.tconnect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebViewClient;

import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.fragment.web.BaseWebFragment;
import de.rendavia.mticket.fragment.web.interaction.InteractionWebClient;
import de.rendavia.mticket.model.server.PurchaseServer;
import de.rendavia.mticket.peer.server.PeerServerStore;

import java.net.URI;
import java.util.List;

public class TConnectBrowserFragment extends BaseWebFragment implements InteractionWebClient.InteractionListener {
    /**
     * ARG_SERVER is the arguments key for the server. The EXTRA_* keys name the extras placed in
     * the result Intent.
     */
    private static final String ARG_SERVER = v4.ClassKeyBuilder.build(TConnectBrowserFragment.class, new StringBuilder(), ".SERVER");
    public static final String EXTRA_ERROR = v4.ClassKeyBuilder.build(TConnectBrowserFragment.class, new StringBuilder(), ".ERROR");
    public static final String EXTRA_ERROR_MESSAGE = v4.ClassKeyBuilder.build(TConnectBrowserFragment.class, new StringBuilder(), ".ERROR_MESSAGE");
    public static final String EXTRA_REQUEST_CODE = v4.ClassKeyBuilder.build(TConnectBrowserFragment.class, new StringBuilder(), ".REQUEST_CODE");
    public static final String EXTRA_SERVER_ID = v4.ClassKeyBuilder.build(TConnectBrowserFragment.class, new StringBuilder(), ".SERVER_ID");
    private InteractionWebClient interactionWebViewClient;
    private PurchaseServer server;

    public TConnectBrowserFragment() {
    }

    public TConnectBrowserFragment(PurchaseServer server, String title) {
        // server must be non-null, because its URL is read before anything else. The whole server
        // is then stored in the arguments for onCreate.
        super(server.getUrl(), title);
        initArguments().putParcelable(ARG_SERVER, server);
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // The back press is always consumed, and the pop count is decided by
        // handleServerListClosed.
        handleServerListClosed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.server = (PurchaseServer) getArguments().getParcelable(ARG_SERVER);
    }

    @Override
    public final WebViewClient createWebViewClient() {
        if (this.interactionWebViewClient == null) {
            InteractionWebClient interactionWebClient = new InteractionWebClient(getActivity(), this.server.getInteractionUrl(), null, this);
            this.interactionWebViewClient = interactionWebClient;
            interactionWebClient.setListener(this);
        }
        return this.interactionWebViewClient;
    }

    @Override
    public final void onBrowserInteractionDone(URI doneUri) {
        // The java.net.URI is converted to an Android Uri so getQueryParameter can be used. For
        // example, "...?code=abc" with requestCodeParam "code" yields "abc".
        Uri uri = Uri.parse(doneUri.toString());
        String requestCode = uri.getQueryParameter(this.server.getRequestCodeParam());
        // A missing request code is only logged, and the result is still delivered with a null
        // EXTRA_REQUEST_CODE.
        if (requestCode == null) {
            LogCat.w("TConnectBrowserFragment", "onBrowserInteractionDone: requestCodeParam \"" + this.server.getRequestCodeParam() + "\" not found in doneUri=" + doneUri);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_SERVER_ID, this.server.getId());
        data.putExtra(EXTRA_REQUEST_CODE, requestCode);
        String errorParam = this.server.getErrorParam();
        // Error extras are added only when the server names a parameter. If the parameter is named
        // but absent from the URI, a null extra is stored.
        if (errorParam != null) {
            String error = uri.getQueryParameter(errorParam);
            data.putExtra(EXTRA_ERROR, error);
        }
        String errorMessageParam = this.server.getErrorMessageParam();
        if (errorMessageParam != null) {
            String errorMessage = uri.getQueryParameter(errorMessageParam);
            data.putExtra(EXTRA_ERROR_MESSAGE, errorMessage);
        }
        // The result is delivered before the pop so the caller receives it as this screen closes.
        deliverResult(-1, data);
        getEosFragmentManager().popBackStack();
    }

    @Override
    public final void onInteractionAborted() {
        getEosFragmentManager().popBackStack();
    }

    @Override
    public final void handleServerListClosed() {
        // Every stored server is loaded just to count them.
        List<PurchaseServer> servers = new PeerServerStore(getContext()).queryAll(null, true, null);
        // With exactly one server and no selection, one more screen is popped
        if (!BackendConfig.getInstance().isOfflineMode() && !BackendConfig.getInstance().isServerSelectionEnabled() && servers.size() == 1) {
            getEosFragmentManager().popBackStack();
        }
        getEosFragmentManager().popBackStack();
    }
}
