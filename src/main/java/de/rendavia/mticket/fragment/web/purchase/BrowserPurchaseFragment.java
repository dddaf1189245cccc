/*
 * Displays a purchase web page in a WebView fragment and reacts when the page's web client reports
 * that the purchase has ended. createWebViewClient builds one PurchaseWebClient on first use,
 * registers this fragment as its listener and returns the same client afterwards. Each page
 * request carries the base headers plus a Device-Identifier header. A finished purchase stops the
 * ticket sync service, delivers result -1, cancels pending sync, clears the browser session and
 * pops the screen. A cancel, from the client or the menu's cancel action, only cancels sync and
 * pops. onDestroy cancels the client if one exists.
 */
package de.rendavia.mticket.fragment.web.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.device.DeviceIdentifierUtil;
import de.rendavia.mticket.fragment.web.BaseWebFragment;
import de.rendavia.mticket.identifier.DeviceIdentifierProvider;
import de.rendavia.mticket.services.sync.tickets.TicketSyncService;
import de.rendavia.mticket.session.BrowserSessionHelper;
import de.rendavia.mticket.sync.SyncContext;
import de.rendavia.mticket.sync.SyncTicketsHelper;
import de.tickeos.mobile.android.R;

import java.util.Map;
import java.util.Objects;

public class BrowserPurchaseFragment extends BaseWebFragment implements PurchaseWebClient.PurchaseListener {
    private PurchaseWebClient purchaseWebViewClient;

    public BrowserPurchaseFragment() {
    }

    /**
     * super receives url before the null check, so a null url reaches the base constructor before
     * this throws. Zoom is turned off by putting false under "zoom_enabled" in the bundle returned
     * by initArguments.
     */
    public BrowserPurchaseFragment(String url, String title) {
        super(url, title);
        Objects.requireNonNull(url, "url");
        initArguments().putBoolean("zoom_enabled", false);
    }

    @Override
    public final WebViewClient createWebViewClient() {
        // The client is cached, so repeated calls return the same instance. The fragment is passed
        // both to the constructor and to setListener.
        if (this.purchaseWebViewClient == null) {
            PurchaseWebClient purchaseWebClient = new PurchaseWebClient(getActivity(), this);
            this.purchaseWebViewClient = purchaseWebClient;
            purchaseWebClient.setListener(this);
        }
        return this.purchaseWebViewClient;
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public final Map<String, String> getAdditionalHttpHeaders2() {
        Map<String, String> headers = super.getAdditionalHttpHeaders2();
        // The identifier comes from the provider when enabled, otherwise from the local utility
        String deviceIdentifier;
        // When the provider is enabled but holds no identifier, deviceIdentifier stays null and
        // that null is still put under the header key.
        if (BackendConfig.getInstance().isUseDeviceIdentifierProvider()) {
            DeviceIdentifierProvider provider = DeviceIdentifierProvider.getInstance(getContext());
            deviceIdentifier = provider.hasDeviceIdentifier() ? provider.getDeviceIdentifier() : null;
        } else {
            deviceIdentifier = DeviceIdentifierUtil.getDeviceIdentifier(getContext());
        }
        headers.put("Device-Identifier", deviceIdentifier);
        // Logs the whole header map, including the identifier, at verbose level.
        LogCat.v("BrowserPurchaseFragment", "getAdditionalHttpHeaders() headers=" + headers);
        return headers;
    }

    @Override
    public final void onPurchaseFinished() {
        // The ticket sync service is stopped before the result is delivered. Sync is cancelled and
        // the session cleared before the fragment is popped.
        TicketSyncService.stop(this.mActivity);
        // -1 is the value of Activity.RESULT_OK. No data Intent is attached.
        deliverResult(-1, null);
        SyncTicketsHelper.getInstance(SyncContext.getInstance()).cancelSync();
        BrowserSessionHelper.clearSession(true, false);
        getEosFragmentManager().popBackStack();
    }

    @Override
    public final void onPurchaseCancelled() {
        SyncTicketsHelper.getInstance(SyncContext.getInstance()).cancelSync();
        getEosFragmentManager().popBackStack();
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is left to navigateBack from the base class, and its return value is
        // passed on unchanged.
        return navigateBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.browser_purchase, menu);
        // The info item is removed after inflation, so it never shows here even when the
        // browser_purchase menu contains it.
        menu.removeItem(R.id.tickeos_main_menu_info);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The field is null when createWebViewClient never ran. The client is cancelled before the
        // base class tears down.
        PurchaseWebClient purchaseWebClient = this.purchaseWebViewClient;
        if (purchaseWebClient != null) {
            purchaseWebClient.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cancel action takes the same path as a client-reported cancellation and consumes the
        // event. Any other item goes to the base class.
        if (item.getItemId() == R.id.action_cancel) {
            onPurchaseCancelled();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
