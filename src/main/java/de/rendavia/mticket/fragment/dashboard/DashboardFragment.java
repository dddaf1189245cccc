/*
 * Builds the dashboard screen out of separate panels: valid tickets, the expired-ticket link,
 * customer credits, personal top sellers, all products, favourites, webview products and an
 * optional link card. Each panel is cleared and rebuilt from scratch whenever its data arrives.
 * The fragment passes itself to every async task and registers itself with the library and
 * BrowserSessionHelper, so all results and sync events come back through the listener methods it
 * implements. Those callbacks share the tickets, customerCredits and productCategories fields. Two
 * flags, syncing for the ticket side and loading for the product side, decide through
 * updateProgress whether the progress bar and the pull-to-refresh spinner are shown. Listeners are
 * added in onStart and removed in onStop, so events only arrive while the fragment is started.
 */
package de.rendavia.mticket.fragment.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.rendavia.mticket.BaseInlineMessageFragment;
import de.rendavia.mticket.ErrorDialogFactory;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryLoginEventListener;
import de.rendavia.mticket.TickeosLibraryProductSyncEventListener;
import de.rendavia.mticket.TickeosLibraryTicketDownloadEventListener;
import de.rendavia.mticket.TickeosLibraryTicketSyncEventListener2;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.buyticket.dashboard.CreditsListener;
import de.rendavia.mticket.buyticket.dashboard.CustomerCreditsTask;
import de.rendavia.mticket.buyticket.dashboard.ExpiredTicketsTask;
import de.rendavia.mticket.buyticket.dashboard.ProductDetailsListener;
import de.rendavia.mticket.buyticket.dashboard.ProductImageTask;
import de.rendavia.mticket.buyticket.dashboard.PurchaseTask;
import de.rendavia.mticket.buyticket.dashboard.StartupListener;
import de.rendavia.mticket.buyticket.dashboard.StartupTask;
import de.rendavia.mticket.buyticket.dashboard.SyncStateListener;
import de.rendavia.mticket.buyticket.dashboard.TicketDownloadListener;
import de.rendavia.mticket.buyticket.dashboard.TicketDownloadTask;
import de.rendavia.mticket.buyticket.dashboard.TicketMetaListener;
import de.rendavia.mticket.buyticket.dashboard.TicketSyncTask;
import de.rendavia.mticket.buyticket.dashboard.UnexpiredTicketsListener;
import de.rendavia.mticket.buyticket.product.ExternalProductFragment;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.buyticket.product.ProductHelper;
import de.rendavia.mticket.buyticket.product.ProductLauncher;
import de.rendavia.mticket.buyticket.productlist.FavoriteListFragment;
import de.rendavia.mticket.buyticket.productlist.ProductListListener;
import de.rendavia.mticket.buyticket.productlist.ProductListTask;
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.PriceFormatter;
import de.rendavia.mticket.common.TimeUtils;
import de.rendavia.mticket.fragment.receipt.ReceiptFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListListener;
import de.rendavia.mticket.fragment.ticketlist.TicketListRowBinder;
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId;
import de.rendavia.mticket.fragment.ticketlist.TicketRowHolder;
import de.rendavia.mticket.fragment.web.purchase.BrowserPurchaseFragment;
import de.rendavia.mticket.helper.BrowserSessionHelper;
import de.rendavia.mticket.model.credit.CartItem;
import de.rendavia.mticket.model.product.PersonalTopSeller;
import de.rendavia.mticket.model.product.Product;
import de.rendavia.mticket.model.product.ProductDetails;
import de.rendavia.mticket.model.product.category.CategoryEntry;
import de.rendavia.mticket.model.product.category.CategoryLookup;
import de.rendavia.mticket.model.product.category.ProductCategoriesTask;
import de.rendavia.mticket.model.product.category.ProductCategoryListener;
import de.rendavia.mticket.model.product.category.ProductEntry;
import de.rendavia.mticket.model.product.category.ProductListEntry;
import de.rendavia.mticket.model.product.category.data.Category;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.TicketExpiryCalculator;
import de.rendavia.mticket.model.ticket.cart.ExternalTicket;
import de.rendavia.mticket.model.ticket.cart.ProductTicket;
import de.rendavia.mticket.progress.ProgressHelper;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.services.sync.manifest.ManifestSyncService;
import de.rendavia.mticket.services.sync.tickets.TicketSyncService;
import de.rendavia.mticket.session.SessionManager;
import de.rendavia.mticket.ticket.TicketStore;
import de.rendavia.mticket.ticket.TransferListener;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.util.ColorUtils;
import de.rendavia.mticket.util.ResourceUtils;
import de.rendavia.mticket.util.TextUtils2;
import de.rendavia.mticket.view.buttons.ThemeButton;
import de.tickeos.mobile.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance acts as the listener for every task, service helper and row binder it starts, so
 * each callback below may run as a consequence of an earlier call in this class rather than of
 * user action.
 */
public class DashboardFragment extends BaseInlineMessageFragment implements SwipeRefreshLayout.OnRefreshListener,
        TickeosLibraryLoginEventListener, TickeosLibraryProductSyncEventListener,
        TickeosLibraryTicketDownloadEventListener, TickeosLibraryTicketSyncEventListener2, StartupListener,
        CreditsListener, TicketMetaListener, ProductDetailsListener, TicketDownloadListener, SyncStateListener,
        UnexpiredTicketsListener, ProductListListener, TicketListListener, ProductCategoryListener,
        TransferListener {

    private static final String TAG = "DashboardFragment";
    /**
     * Fragment manager tags used when pushing the receipt, browser purchase, product and external
     * product screens on top of the dashboard.
     */
    private static final String TAG_RECEIPT_FRAGMENT = "ReceiptFragment";
    private static final String TAG_PURCHASE_FRAGMENT = "BrowserPurchaseFragment";
    private static final String TAG_PRODUCT_FRAGMENT = "ProductFragment";
    private static final String TAG_EXTERNAL_PRODUCT_FRAGMENT = "ExternalProductFragment";

    /**
     * Container panels looked up in onCreateView; most start hidden and are made visible only once
     * their configuration flag or loaded data calls for them.
     */
    private FrameLayout creditsPanel;
    private FrameLayout favouritesPanel;
    private FrameLayout oldProductsPanel;
    private FrameLayout topSellerPanel;
    private FrameLayout webviewProductsPanel;
    private CardView dashboardLinkPanel;
    private FrameLayout ticketListPanel;
    private FrameLayout emptyTicketPanel;
    private ThemeButton showTicketListButton;
    private FrameLayout allProductsPanel;
    /**
     * Holds the single pending refresh timer; scheduleDailyRefresh cancels it and replaces it on
     * every call, so at most one refresh is ever queued through this field.
     */
    private Timer refreshTimer;
    private View emptyProductListView;
    private Button voucherButton;
    private Button journeyPlannerButton;

    /**
     * syncing tracks the ticket side (ticket sync and downloads), loading the product side
     * (product sync and list load); updateProgress reads both.
     */
    private boolean syncing = false;
    private boolean loading = false;
    /**
     * When true, a failed ticket sync shows a blocking error dialog; it is reset by a successful
     * sync and by the dialog's button.
     */
    private boolean showSyncErrorDialog;
    /**
     * Checked in onResume to force a ticket sync with manifest chaining; cleared when a ticket
     * sync finishes.
     */
    private boolean syncPending;

    /**
     * Dismissed in onDestroy and when all ticket downloads finish.
     */
    private AlertDialog dialog;

    /**
     * The same list instance is kept for the fragment's lifetime: onTicketsLoaded clears and
     * refills it, and download callbacks change flags on its entries in place before rebuilding
     * the views.
     */
    private List<BaseTicketMeta> tickets = new ArrayList<>();
    /**
     * Stored by onCreditsLoaded and read by onCreditsAvailable, which builds one row per entry
     * here rather than per loaded product.
     */
    private List<CartItem> customerCredits = new ArrayList<>();
    private SwipeRefreshLayout pullToRefreshLayout;
    /**
     * Null until onProductsLoaded runs; CategoryLookup.contains uses it to decide whether a
     * credit's product can still be bought from the dashboard.
     */
    private List<ProductListEntry> productCategories;
    /**
     * Set from onSyncStateChanged; when true it lets loadTicketsAndSync start a ticket sync even
     * if SessionManager does not report a login.
     */
    private boolean sessionActive;

    /**
     * Kept so startPendingDataLoad can check isRunning and avoid starting a second ticket sync
     * task.
     */
    private TicketSyncTask ticketSyncTask;

    /**
     * Handles to the running tasks; each loader cancels the previous task in its slot before
     * starting a new one, so only the newest result of each kind is expected. Note that
     * refreshTask holds the CustomerCreditsTask, customerCreditsTask the ProductImageTask and
     * purchaseTask the PurchaseTask.
     */
    private AsyncTask<?, ?, ?> startupTask;
    private AsyncTask<?, ?, ?> downloadTask;
    private AsyncTask<?, ?, ?> refreshTask;
    private AsyncTask<?, ?, ?> customerCreditsTask;
    private AsyncTask<?, ?, ?> productListTask;
    private AsyncTask<?, ?, ?> purchaseTask;
    private AsyncTask<?, ?, ?> expiredTicketsTask;

    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.GERMANY);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // While the manifest sync service runs the list is not loaded here; onProductSyncFinished
        // calls loadProductList once product sync completes.
        if (!de.rendavia.mticket.services.sync.manifest.ManifestSyncService.isRunning(getContext())) {
            loadProductList();
        }
        // Applies the current syncing and loading flags to the progress views that onCreateView
        // has just looked up.
        updateProgress("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadTicketsAndSync already stores its result in syncing; the assignment just repeats it.
        // A forced ticket sync is requested here without chaining a manifest sync, because
        // refreshTicketSyncState starts the product sync separately.
        syncing = loadTicketsAndSync(true, false);
        // Runs before the view exists, so updateProgress only touches pullToRefreshLayout after
        // its null check.
        loading = refreshTicketSyncState();

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.dashboard, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Inflates the layout and hides every optional panel and button; onResume and the data
     * callbacks decide later which of them become visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View layout = inflater.inflate(R.layout.fragment_dashboard, container, false);

        ticketListPanel = (FrameLayout) layout.findViewById(R.id.ticket_list_panel);
        emptyTicketPanel = (FrameLayout) layout.findViewById(R.id.ticket_list_panel_bg);
        showTicketListButton = (ThemeButton) layout.findViewById(R.id.tickeos_show_ticketlist);
        showTicketListButton.setVisibility(View.GONE);

        creditsPanel = (FrameLayout) layout.findViewById(R.id.credits_panel);
        creditsPanel.setVisibility(View.GONE);

        topSellerPanel = (FrameLayout) layout.findViewById(R.id.personal_top_seller_panel);
        topSellerPanel.setVisibility(View.GONE);

        allProductsPanel = (FrameLayout) layout.findViewById(R.id.all_products_panel);
        allProductsPanel.setVisibility(View.GONE);

        emptyProductListView = layout.findViewById(R.id.empty_product_list);
        emptyProductListView.setVisibility(View.GONE);

        webviewProductsPanel = (FrameLayout) layout.findViewById(R.id.webview_products_panel);
        webviewProductsPanel.setVisibility(View.GONE);

        favouritesPanel = (FrameLayout) layout.findViewById(R.id.favourites_panel);
        favouritesPanel.setVisibility(View.GONE);

        oldProductsPanel = (FrameLayout) layout.findViewById(R.id.old_products_panel);

        voucherButton = (Button) layout.findViewById(R.id.tickeos_dashboard_voucher_button);
        voucherButton.setVisibility(View.GONE);

        journeyPlannerButton = (Button) layout.findViewById(R.id.tickeos_dashboard_journey_planner_button);
        journeyPlannerButton.setVisibility(View.GONE);

        mProgressbarHorizontal = (RelativeLayout) layout.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = (TextView) layout.findViewById(R.id.progressbar_text);

        dashboardLinkPanel = (CardView) layout.findViewById(R.id.dashboard_link_panel);

        pullToRefreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.dashboard_pull_to_refresh_layout);
        pullToRefreshLayout.setOnRefreshListener(this);
        // This first colour comes from ColorUtils; the block below resolves the same theme
        // attribute again and, when a context is present, replaces this colour scheme.
        pullToRefreshLayout.setColorSchemeColors(ColorUtils.resolveColor(getContext(), R.attr.tickeos_primary_color));

        // The link card is only made visible and clickable when the backend configuration enables
        // it; otherwise it keeps its layout visibility.
        if (BackendConfig.getConfig().isDashboardLinkEnabled()) {
            dashboardLinkPanel.setVisibility(View.VISIBLE);
            dashboardLinkPanel.setOnClickListener(this::openLink);
        }

        if (getContext() != null) {
            TypedValue typedValue = new TypedValue();
            // resolveAttribute with resolveRefs true follows references, so typedValue.data holds
            // the final colour value passed to the spinner.
            getContext().getTheme().resolveAttribute(R.attr.tickeos_primary_color, typedValue, true);
            int color = typedValue.data;
            pullToRefreshLayout.setColorSchemeColors(color);
        }

        return layout;
    }

    @Override
    public void onDestroy() {
        // Dismissing the open dialog before the fragment goes away keeps it from outliving its
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The product list task is cancelled both here and in onDestroyView so its callback does
        // not try to rebuild views that no longer exist.
        if (productListTask != null) {
            productListTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (productListTask != null) {
            productListTask.cancel(true);
        }
    }

    /**
     * Starts a product sync through BrowserSessionHelper and stores its boolean result in loading,
     * so the progress bar and spinner follow it.
     */
    private boolean refreshTicketSyncState() {
        loading = BrowserSessionHelper.startProductSync(getActivity(), false, true);
        updateProgress("");
        return loading;
    }

    /**
     * The sync is only requested when a session is known active or the user is logged in;
     * otherwise syncing keeps its old value and that value is returned. force and
     * chainManifestSync are passed straight through to the helper.
     */
    private boolean loadTicketsAndSync(boolean force, boolean chainManifestSync) {
        if (sessionActive || SessionManager.isLoggedIn(getContext())) {
            syncing = BrowserSessionHelper.startTicketSync(getActivity(), force, false, chainManifestSync);
            updateProgress("");
        }
        return syncing;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for a non-forced ticket sync chained with a manifest sync, then a
        // product sync; the spinner stops once updateProgress sees both flags false.
        loadTicketsAndSync(false, true);
        refreshTicketSyncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The voucher label is set again on every resume from the current context's resources.
        voucherButton.setText(getContext().getString(R.string.button_product_voucher_button));
        // A pending sync request is served with a forced ticket sync before the panels are
        // rebuilt.
        if (syncPending) {
            loadTicketsAndSync(true, true);
        }
        loadCustomerCredits();
        // Rebuilding the ticket views also restarts the expired-tickets task and may start a
        // product categories load.
        updateTicketViews();

        if (BackendConfig.getConfig().isVoucherEnabled()) {
            voucherButton.setVisibility(View.VISIBLE);
            voucherButton.setOnClickListener(view -> {

                ProductVoucherFragment productVoucherFragment = new ProductVoucherFragment();
                // The voucher screen is opened with origin "direct" so it can tell this entry
                // point apart from others.
                productVoucherFragment.initArguments().putString("origin", "direct");
                mActivity.getEosFragmentManager().showFragment(productVoucherFragment, "ProductVoucherFragment");
            });
        }

        final Intent journeyPlannerIntent = BrowserSessionHelper.getJourneyPlannerIntent();
        // The button appears only when the feature flag is on and an intent exists; the click
        // handler fetches the intent again at click time instead of using the one checked here.
        if (BackendConfig.getConfig().isJourneyPlannerEnabled() && journeyPlannerIntent != null) {
            journeyPlannerButton.setVisibility(View.VISIBLE);
            journeyPlannerButton.setOnClickListener(view -> BrowserSessionHelper.openIntent((TickeosActivity) getActivity(), BrowserSessionHelper.getJourneyPlannerIntent()));
        }

        if (BackendConfig.getConfig().isFavouritesEnabled()) {
            favouritesPanel.setVisibility(View.VISIBLE);
            // removeAllViews runs before the block is added, so repeated resumes do not stack
            // duplicate favourites rows.
            favouritesPanel.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            ViewGroup layout = addLayoutBlock(favouritesPanel, null, true);
            layout.setId(View.generateViewId());

            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.fragment_productlist_category_row_button, layout, false);
            row.setId(View.generateViewId());
            layout.addView(row);

            TextView categoryName = (TextView) row.findViewById(R.id.tickeos_product_list_entry_name);
            categoryName.setText(getString(R.string.tickoes_dashboard_favourites));
            row.setOnClickListener(v -> {
                Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_dashboard_button_favourites));
                mActivity.getEosFragmentManager().showFragment(new FavoriteListFragment(), "FavoriteListFragment");
            });
        }

        if (BackendConfig.getConfig().isWebviewProductsEnabled()) {
            webviewProductsPanel.setVisibility(View.VISIBLE);
            // Cleared before rebuilding for the same reason as the favourites panel.
            webviewProductsPanel.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            ViewGroup layout = addLayoutBlock(webviewProductsPanel, null, true);
            layout.setId(View.generateViewId());

            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.fragment_productlist_category_row_button, layout, false);
            row.setId(View.generateViewId());
            layout.addView(row);

            TextView categoryName = (TextView) row.findViewById(R.id.tickeos_product_list_entry_name);
            categoryName.setText(getString(R.string.tickoes_dashboard_products_webview));

            View divider = row.findViewById(R.id.tickeos_divider);
            // The single webview row hides its divider since nothing follows it in the panel.
            divider.setVisibility(View.GONE);

            row.setOnClickListener(v -> {
                String url = BackendConfig.getConfig().getPurchaseUrl(getContext());
                String title = getString(R.string.headline_product);
                BrowserPurchaseFragment purchaseFragment = new BrowserPurchaseFragment(url, title);
                // Sets this fragment as target with request code 7777 so the browser purchase
                // screen can address its result back to the dashboard.
                purchaseFragment.setTargetFragment(DashboardFragment.this, 7777);
                mActivity.getEosFragmentManager().showFragment(purchaseFragment, TAG_PURCHASE_FRAGMENT);
            });
        }

        Tracker.getInstance().trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_dashboard));
    }

    private void updateTicketViews() {
        // Callbacks may arrive after the fragment is detached; without a context no view can be
        // inflated, so nothing is rebuilt.
        if (getContext() == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // An empty ticket list shows the background panel instead of the list; the list panel is
        // only cleared and refilled when tickets exist.
        if (tickets.isEmpty()) {
            ticketListPanel.setVisibility(View.GONE);
            emptyTicketPanel.setVisibility(View.VISIBLE);
        } else {
            emptyTicketPanel.setVisibility(View.GONE);
            ticketListPanel.setVisibility(View.VISIBLE);

            ticketListPanel.removeAllViews();

            // Passing false selects the configured fallback layout block for the ticket list,
            // unlike the other panels which use the primary one.
            ViewGroup layout = addLayoutBlock(ticketListPanel, getString(R.string.tickeos_dashboard_headline_valid_tickets), false);
            layout.setId(View.generateViewId());

            for (BaseTicketMeta ticketMeta : tickets) {
                LogCat.v(TAG, "updateTicketViews ticketMeta=" + ticketMeta);
                View row = inflater.inflate(R.layout.fragment_ticketlist_row, layout, false);
                row.setId(View.generateViewId());
                layout.addView(row);
                // The binder receives this fragment as TicketListListener, so actions on a ticket
                // row such as transfer and receipt come back to the show methods below.
                TicketRowHolder holder = TicketListRowBinder.createViewHolder(row, this);
                TicketListRowBinder.bindTicket(getContext(), holder, ticketMeta, getString(R.string.tickeos_tracking_dashboard_listitem_ticket), this);
            }
        }

        // load the unexpired tickets and create the button for the expired ticket list
        if (expiredTicketsTask != null) {
            expiredTicketsTask.cancel(true);
        }
        if (getContext() != null) {
            expiredTicketsTask = new ExpiredTicketsTask(this, getContext().getApplicationContext()).execute();
        }

        // The expired-tickets link row is rebuilt on every call whether or not any valid tickets
        // exist.
        oldProductsPanel.removeAllViews();
        ViewGroup oldProdLayout = addLayoutBlock(oldProductsPanel, null, true);
        oldProdLayout.setId(View.generateViewId());

        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.fragment_productlist_category_row_button, oldProdLayout, false);
        row.setId(View.generateViewId());
        oldProdLayout.addView(row);

        TextView categoryName = (TextView) row.findViewById(R.id.tickeos_product_list_entry_name);
        categoryName.setText(getString(R.string.tickoes_dashboard_show_expired_tickets));
        row.setOnClickListener(v -> {
            Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_dashboard_button_expired));
            TickeosLibrary.showTicketListScreen(getActivity(), TicketListTabId.EXPIRED);
        });

        // load the product categories if the ticket sync service is currently not running
        final boolean serviceRunning = getActivity() != null && TicketSyncService.isRunning(getActivity().getApplicationContext());
        // Each call starts a new ProductCategoriesTask without keeping a handle, so frequent
        // ticket events can start several category loads.
        if (!serviceRunning) {
            loadProductCategories();
        }
    }

    @Override
    public void onUnexpiredTicketsLoaded(List<BaseTicketMeta> tickets) {
        // taking into account, only not expired tickets correctly, should there be only one Ticket,
        // then there is no need for button (as that one will be displayed in the top already + this button gets removed if all Tickets become expired)
        if (tickets.size() <= 1) {
            // The parameter shadows the tickets field and is not stored. Worked values: zero or
            // one unexpired ticket hides the button, two or more show it and open the VALID tab.
            showTicketListButton.setVisibility(View.GONE);
        } else {
            showTicketListButton.setVisibility(View.VISIBLE);
            showTicketListButton.setOnClickListener(view -> {
                Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_dashboard_button_valid));
                TickeosLibrary.showTicketListScreen(getActivity(), TicketListTabId.VALID);
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The flags are re-read from the services' actual running state, because completion events
        // sent while the fragment was stopped were not received.
        syncing = TicketSyncService.isRunning(getContext());
        loading = ManifestSyncService.isRunning(getContext());

        // These four registrations must stay paired with the removals in onStop; a listener left
        // registered would receive events for a stopped fragment.
        TickeosLibrary.addLoginEventListener(this);
        BrowserSessionHelper.addTicketSyncListener(this);
        BrowserSessionHelper.addTicketDownloadListener(this);
        BrowserSessionHelper.addProductSyncListener(this);

        // StartupTask is cancelled and restarted on every start so only the newest run delivers
        // its results.
        if (startupTask != null) {
            startupTask.cancel(true);
        }
        if (getContext() != null) {
            startupTask = new StartupTask(this, getContext().getApplicationContext()).execute();
        }

        updateProgress("");
    }

    @Override
    public void onStop() {
        // Listeners are removed before super.onStop so no event is delivered during or after the
        // stop.
        TickeosLibrary.removeLoginEventListener(this);
        BrowserSessionHelper.removeTicketSyncListener(this);
        BrowserSessionHelper.removeTicketDownloadListener(this);
        BrowserSessionHelper.removeProductSyncListener(this);

        super.onStop();
    }

    /**
     * Called when the product list has been loaded.
     * <p>
     * Shows the products, starts loading the product categories and notifies that the products
     * have changed.
     *
     * @param entries product list entries
     */
    @Override
    public final void onProductListLoaded(List<ProductListEntry> entries) {
        // Starting the pending ticket sync before showing products means both loads run alongside
        // each other; loadProductCategories then leads to onProductsLoaded, which may start the
        // credits purchase task.
        startPendingDataLoad();
        showProducts(entries);
        loadProductCategories();
        loading = false;
        updateProgress("");
        ProgressHelper.notifyProductsChanged(getContext());
    }

    /**
     * Called when the customer credits have been loaded.
     *
     * @param credits credit cart items
     */
    @Override
    public void onCreditsLoaded(@NonNull List<CartItem> credits) {
        // Only credits that carry a product are passed to ProductImageTask. Example: three
        // credits, one without a product, give two products to load, yet customerCredits keeps all
        // three and onCreditsAvailable later builds three rows.
        if (!credits.isEmpty()) {
            ArrayList<Product> products = new ArrayList<>();
            for (CartItem cartItem : credits) {
                if (cartItem.getProduct() != null) {
                    products.add(cartItem.getProduct());
                }
            }
            // ProductImageTask is kept in the customerCreditsTask slot and cancelled here before a
            // new one starts.
            if (customerCreditsTask != null) {
                customerCreditsTask.cancel(true);
            }
            if (getContext() != null) {
                customerCreditsTask = new ProductImageTask(this, getContext().getApplicationContext(),
                        products).execute();
            }

            customerCredits = credits;
        } else {
            creditsPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDateChanged(long date) {
        super.onDateChanged(date);
        // When not resumed nothing is refreshed here, because onResume performs the same credit
        // and ticket refresh when the fragment returns.
        if (isResumed()) {

            loadCustomerCredits();
            updateTicketViews();
        }
    }

    /**
     * Called when the product categories have been loaded.
     * <p>
     * If credits are enabled and the user is logged in, this will start loading the customer
     * credit items.
     *
     * @param categories product categories
     */
    @Override
    public final void onProductsLoaded(@NonNull final List<ProductListEntry> categories) {
        // Categories are stored before the attachment check, so later purchasability lookups use
        // the newest list even if this call returns early.
        productCategories = categories;

        if (getActivity() == null) {
            return;
        }

        if (!BackendConfig.getConfig().isCreditsEnabled()) {
            return;
        }

        // Credits are only loaded for a logged-in user; a logged-out user sees the credits panel
        // hidden.
        if (SessionManager.isLoggedIn(getContext())) {
            // load the credits for the current user if credits are enabled
            if (purchaseTask != null) {
                purchaseTask.cancel(true);
            }
            if (getContext() != null) {
                purchaseTask = new PurchaseTask(this, getContext().getApplicationContext()).execute();
            }
        } else {
            creditsPanel.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    private void showProducts(List<ProductListEntry> list) {
        if (getActivity() == null) {
            return;
        }

        // In webview product mode no native product rows are built; only the empty-list view is
        // hidden, since products are reached through the webview row added in onResume.
        if (BackendConfig.getConfig().isWebviewProductsEnabled()) {
            // Do not use instant loading categories, products if backend is on webview mode
            if (emptyProductListView != null) {
                emptyProductListView.setVisibility(View.GONE);
            }
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());

        allProductsPanel.setVisibility(View.VISIBLE);
        // Building the panel always hides the empty-list view, including the one
        // onProductSyncFinished made visible just before the list was loaded.
        emptyProductListView.setVisibility(View.GONE);
        allProductsPanel.removeAllViews();

        ViewGroup layout = addLayoutBlock(allProductsPanel, getString(R.string.tickeos_dashboard_headline_all_products), true);
        layout.setId(View.generateViewId());

        // Entries are either categories, whose rows open the product list screen, or single
        // products, whose rows open that product; entries of any other type add no row.
        for (ProductListEntry categoryEntry : list) {
            if (categoryEntry instanceof CategoryEntry) {
                final Category category = ((CategoryEntry) categoryEntry).getCategory();

                LinearLayout row = (LinearLayout) inflater.inflate(R.layout.fragment_productlist_category_row_button, layout, false);
                row.setId(View.generateViewId());
                layout.addView(row);

                TextView categoryName = (TextView) row.findViewById(R.id.tickeos_product_list_entry_name);
                TextView categoryDscription = (TextView) row.findViewById(R.id.tickeos_category_discription_text);

                // The description line is only filled when the category has a non-empty
                // description.
                if (category.getDescription() != null && !category.getDescription().equals("")) {
                    categoryDscription.setVisibility(View.VISIBLE);
                    categoryDscription.setText(category.getDescription());
                }

                categoryName.setText(category.getName());
                row.setOnClickListener(view -> {

                    Tracker.getInstance().trackListItemEvent(getString(R.string.tickeos_tracking_dashboard_listitem_category), null);

                    Bundle args = new Bundle();
                    // The action and the category, serialised as JSON by the shared Gson instance,
                    // are passed as bundle extras that BrowserSessionHelper.startAction reads.
                    args.putSerializable("de.rendavia.mticket.TickeosLibrary.ACTION", TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN);
                    args.putString("de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY", GsonProvider.getInstance().toJson(category));

                    BrowserSessionHelper.startAction((TickeosActivity) getActivity(), args, false);
                });
            } else if (categoryEntry instanceof ProductEntry) {
                final ProductEntry productEntry = (ProductEntry) categoryEntry;
                ProductDetails prod = productEntry.getProductDetails();
                LinearLayout row = (LinearLayout) inflater.inflate(R.layout.fragment_productlist_row, layout, false);
                row.setId(View.generateViewId());
                layout.addView(row);

                TextView productName = (TextView) row.findViewById(R.id.tickeos_product_list_entry_name);
                TextView productDescription = (TextView) row.findViewById(R.id.tickeos_product_list_entry_description);
                TextView productPrice = (TextView) row.findViewById(R.id.tickeos_product_list_entry_price);

                productName.setText(prod.getName());
                // if HTML is available, use HTML. Else use normal Description
                if (prod.getHtmlDescription() != null && !prod.getHtmlDescription().isEmpty()) {
                    productDescription.setText(Html.fromHtml(prod.getHtmlDescription()));
                } else if (prod.getDescription() != null && !prod.getDescription().isEmpty()) {
                    productDescription.setText(prod.getDescription());
                } else {
                    productDescription.setVisibility(View.GONE);
                }
                // A "starting at" price is shown only when the backend enables it and both price
                // and currency are present; otherwise the price view is emptied and hidden.
                if (BackendConfig.getConfig().isPriceStartingEnabled() && prod.getPrice() != null
                        && prod.getCurrency() != null) {
                    String formattedPrice = PriceFormatter.format(prod.getPrice(), prod.getCurrency());
                    productPrice.setText(getContext().getString(R.string.tickeos_product_price_starting, formattedPrice));
                } else {
                    // if price is disabled, don't show any placeholder, so e.g. parking apps don't look weird
                    productPrice.setText("");
                    productPrice.setVisibility(View.GONE);
                }

                row.setOnClickListener(view -> {
                    TickeosActivity activity = (TickeosActivity) getActivity();
                    if (activity != null) {
                        // ProductHelper opens the entry with the dashboard's tracking label, and
                        // only while the fragment still has an activity.
                        ProductHelper.openProduct(productEntry, activity,
                                getString(R.string.tickeos_tracking_dashboard_listitem_product));
                    }
                });
            }
        }
    }

    /**
     * Called when the products of the customer credits have been loaded.
     *
     * @param products products of the customer credits
     */
    @Override
    public final void onCreditsAvailable(List<ProductDetails> products) {
        // Returns only when both lists are empty; if credits exist but no products loaded, rows
        // are still built and each product-backed credit gets the not-purchasable hint.
        if (products.isEmpty() && customerCredits.isEmpty()) {
            return;
        }

        creditsPanel.removeAllViews();
        ViewGroup layout = addLayoutBlock(creditsPanel, getString(R.string.tickeos_option_customer_credit), true);

        for (int i = 0; i < customerCredits.size(); i++) {
            CartItem cartItem = customerCredits.get(i);
            CharSequence hint = null;
            ProductDetails product = null;

            // The inner loop does not break, so when several loaded details share the credit's
            // product the last match is used.
            for (ProductDetails p : products) {
                if (p.getProduct().equals(cartItem.getProduct())) {
                    product = p;
                }
            }

            LinearLayout row = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_productlist_row, layout, false);
            row.setId(View.generateViewId());
            layout.addView(row);

            TextView productName = (TextView) row.findViewById(R.id.tickeos_product_list_entry_name);
            TextView productPrice = (TextView) row.findViewById(R.id.tickeos_product_list_entry_price);
            TextView productDescription = (TextView) row.findViewById(R.id.tickeos_product_list_entry_description);

            productName.setText(cartItem.getName());
            productPrice.setText(cartItem.getPrice());
            // The credit's own description is the default hint; it is replaced below only for
            // product-backed credits that cannot be bought.
            hint = cartItem.getDescription();

            if (cartItem.getProduct() != null) {
                // A credit counts as not purchasable when no details were loaded for it or its
                // product is missing from the current categories; timetable products get their own
                // hint text.
                if (product == null || !CategoryLookup.contains(productCategories, product.getProduct())) {
                    if (product != null && product.isTimetableProduct()) {
                        hint = getContext().getText(R.string.tickeos_credit_notpurchasable_timetable_hint);
                    } else {
                        hint = getContext().getText(R.string.tickeos_credit_notpurchasable_hint);
                    }

                    // The literal "(i) " prefix gives the image span characters to replace.
                    // Characters 0 to 2, "(i)", are drawn as the badge icon sized to the badge
                    // dimension, and the following space stays as text.
                    hint = new SpannableString("(i) " + hint);
                    Drawable badge = ContextCompat.getDrawable(getContext(), R.drawable.tickeos_ic_badge_info);
                    int badgeSize = getContext().getResources().getDimensionPixelSize(R.dimen.tickeos_text_badge_size);
                    badge.setBounds(0, 0, badgeSize, badgeSize);
                    ((SpannableString) hint).setSpan(new ImageSpan(badge), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                final ProductDetails details = product;

                // Only credits with a product get a click handler, which opens purchase with the
                // matched details.
                row.setOnClickListener(v -> openProductPurchase(details));
            }

            // Rows with an empty hint clear and hide the description view.
            if (TextUtils2.isNotEmpty(hint)) {
                productDescription.setText(hint);
                productDescription.setVisibility(View.VISIBLE);
            } else {
                productDescription.setText("");
                productDescription.setVisibility(View.GONE);
            }
        }

        creditsPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the area inside a layout block where rows go. multiLiner selects the configured
     * primary layout name, otherwise the fallback name; an unknown name (resource id 0) falls back
     * to tickeos_layoutblock_default.
     */
    private ViewGroup addLayoutBlock(ViewGroup parent, CharSequence headlineText, boolean multiLiner) {
        String layoutblockName;

        if (multiLiner) {
            layoutblockName = BackendConfig.getConfig().getPrimaryLayoutName();
        } else {
            layoutblockName = BackendConfig.getConfig().getFallbackLayoutName();
        }
        int resid = ResourceUtils.getResourceId(getResources(), layoutblockName, "layout");
        if (resid == 0) {
            resid = ResourceUtils.getResourceId(getResources(), "tickeos_layoutblock_default", "layout");
        }

        // A child whose view id equals the layout resource id is reused; otherwise the block is
        // inflated without a parent and appended to the panel.
        ViewGroup headlineContainer = (ViewGroup) parent.findViewById(resid);
        if (headlineContainer == null) {
            headlineContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(resid, null, false);
            parent.addView(headlineContainer);
        }

        ViewGroup inflationArea = (ViewGroup) headlineContainer.findViewById(R.id.tickeos_layoutblock_inflation_area);

        ViewGroup headline = (ViewGroup) headlineContainer.findViewById(R.id.tickeos_layoutblock_headLine);
        // A null headline text leaves the headline area untouched, which is how the favourites,
        // webview and expired-link blocks appear without a title.
        if (headlineText != null) {
            addHeadline(headline, headlineText);
        }
        return inflationArea;
    }

    private void addHeadline(ViewGroup parent, CharSequence headlineText) {
        String layoutblockName = BackendConfig.getConfig().getPrimaryLayoutName();
        // The headline layout name is the primary layout name with "_headline" appended, falling
        // back to tickeos_layoutblock_default_headline when no such resource exists.
        int resid = ResourceUtils.getResourceId(getResources(), layoutblockName + "_headline", "layout");
        if (resid == 0) {
            resid = ResourceUtils.getResourceId(getResources(), "tickeos_layoutblock_default_headline", "layout");
        }

        AppCompatTextView headlineView = (AppCompatTextView) parent.findViewById(resid);
        if (headlineView == null) {
            headlineView = (AppCompatTextView) LayoutInflater.from(getContext()).inflate(resid, null, false);
            // Inserted at index 0 so the headline sits above anything already in the headline
            // area.
            parent.addView(headlineView, 0);
        }
        headlineView.setText(headlineText);
    }

    /**
     * Called when one of the ticket downloads has been started.
     *
     * @param purchaseId purchase id
     */
    @Override
    public void onTicketDownloadStarted(String purchaseId) {
        // Only the first ticket with the given purchase id is marked as loading, and the views are
        // rebuilt only when such a ticket is found.
        for (BaseTicketMeta ticketMeta : tickets) {
            if (ticketMeta.getPurchaseId().equals(purchaseId)) {
                ticketMeta.setTemplate(false);
                ticketMeta.setLoading(true);
                ticketMeta.setDownloadError(false);

                updateTicketViews();
                break;
            }
        }
    }

    /**
     * Called after one of the ticket downloads has been completed.
     * <p>
     * When a purchase id is given, this will trigger a task to update the ticket meta data.
     * Afterwards it notifies that the tickets have changed.
     *
     * @param purchaseId purchase id or null
     */
    @Override
    public void onTicketDownloadFinished(String purchaseId) {
        // Without a purchase id no ticket meta task is started, but listeners are still told the
        // tickets changed.
        if (purchaseId != null) {
            if (downloadTask != null) {
                downloadTask.cancel(true);
            }
            if (getContext() != null) {
                // TicketDownloadTask's result arrives through updateTicketMeta, which merges it
                // into the matching ticket.
                downloadTask = new TicketDownloadTask(this, getContext().getApplicationContext(),
                        purchaseId).execute();
            }
        }

        ProgressHelper.notifyTicketsChanged(getContext());
    }

    /**
     * Called when a download failed, with a given purchase id.
     * <p>
     * Will set the failed ticket data, if existing in the current list, to show a loading error
     * message for the specific ticket.
     *
     * @param purchaseId purchase id
     * @param errorType  error type
     */
    @Override
    public void onTicketDownloadFailed(String purchaseId, int errorType) {
        // Marks the first matching ticket as failed so its row can show a download error; syncing
        // is cleared even if no ticket matches.
        for (BaseTicketMeta ticketMeta : tickets) {
            if (ticketMeta.getPurchaseId().equals(purchaseId)) {
                ticketMeta.setTemplate(false);
                ticketMeta.setLoading(false);
                ticketMeta.setDownloadError(true);

                updateTicketViews();
                break;
            }
        }
        syncing = false;
        updateProgress("");
    }

    @Override
    public void onAllTicketDownloadsFinished() {
        // After the last download the refresh timer is rescheduled against the current tickets'
        // expiry and the ticket sync task is started if it is not already running.
        syncing = false;
        updateProgress("");

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        scheduleDailyRefresh();
        startPendingDataLoad();
    }

    /**
     * Called when the ticket meta downloads have been stopped.
     * <p>
     * This will reload the data and update the ticket views.
     */
    @Override
    public void onTicketMetaDownloadStopped() {
        // Credits are reloaded alongside the tickets so both panels reflect the stopped download.
        loadCustomerCredits();
        updateTicketViews();
    }

    /**
     * Called when the meta data of tickets has been downloaded successfully.
     * <p>
     * This will update the ticket views.
     *
     * @param ticketIds downloaded ticket ids
     */
    @Override
    public void onTicketMetaDownloadFinished(List<String> ticketIds) {
        updateTicketViews();
    }

    /**
     * Called when the meta data of a ticket has not been downloaded successfully.
     *
     * @param status status
     * @param ticketIds list of failed ticket ids
     */
    @Override
    public void onTicketMetaDownloadFailed(HttpResponseStatus status, List<String> ticketIds) {
        // nothing to do here
    }

    @Override
    public void onTicketMetaDownloadStarted(int refresh) {
        // nothing to do here
    }

    /**
     * Called when the ticket synchronization finished successfully.
     *
     * @param endReached when true, the ticket views will be updated
     */
    @Override
    public void onTicketSyncFinished(boolean endReached) {
        // A successful sync clears both the error-dialog request and the pending-sync request.
        // Views are rebuilt only when the sync reached its end, and syncLibraryIfIdle may then
        // start a product sync.
        showSyncErrorDialog = false;
        syncPending = false;
        if (endReached) {
            updateTicketViews();
        }


        syncing = false;
        updateProgress("");
        syncLibraryIfIdle();
    }

    /**
     * Called when the ticket synchronization failed.
     * <p>
     * If the sync error dialog is requested, this will show it.
     *
     * @param status status
     */
    @Override
    public void onTicketSyncFailed(HttpResponseStatus status) {
        // A null status is only logged; the rest of the handling does not depend on it.
        if (status == null) {
            LogCat.w(TAG, "onTicketSyncFailed status is null");
        }

        // getActivity is used without a null check here, so this branch expects the fragment to be
        // attached.
        if (showSyncErrorDialog) {
            String errorMsgTitle =
                    getActivity().getString(R.string.error_network_unreachable_title);
            String errorMsgText =
                    getActivity().getString(R.string.error_network_sync_after_buy_tiemout_failed);

            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(errorMsgTitle);
            builder.setMessage(errorMsgText);
            builder.setPositiveButton(R.string.dialog_set, (dialog, which) -> {
                showSyncErrorDialog = false;
                dialog.dismiss();
            });
            builder.setCancelable(false);
            // This dialog is not stored in the dialog field, so neither onDestroy nor
            // onAllTicketDownloadsFinished dismisses it; being non-cancelable, it closes only
            // through its button.
            builder.create().show();

            Tracker.getInstance().trackErrorEvent("global", getString(R.string.error_network_sync_after_buy_tiemout_failed));
        }
        updateTicketViews();
        syncing = false;
        updateProgress("");
    }

    /**
     * Updates the first found ticket with the given purchase id and refreshes the ticket views.
     */
    @Override
    public final void updateTicketMeta(BaseTicketMeta ticketMeta) {
        // Only non-null parameters and actions from the downloaded meta replace those of the
        // stored ticket, then the ticket is flagged as template and no longer loading or failed.
        String purchaseId = ticketMeta.getPurchaseId();

        for (BaseTicketMeta ticketId : tickets) {
            if (ticketId.getPurchaseId().equals(purchaseId)) {
                if (ticketMeta.getParameters() != null) {
                    ticketId.setParameters(ticketMeta.getParameters());
                }
                if (ticketMeta.getTicketActions() != null) {
                    ticketId.setTicketActions(ticketMeta.getTicketActions());
                }
                ticketId.setTemplate(true);
                ticketId.setLoading(false);
                ticketId.setDownloadError(false);
                // Persists the updated ticket through TicketStore only when the backend enables
                // saving tickets.
                if (BackendConfig.getConfig().isSaveTicketsEnabled()) {
                    TicketStore.getInstance(getActivity()).saveTicket(ticketId);
                }
                break;
            }
        }

        // The views are rebuilt and listeners notified even when no ticket with this purchase id
        // was found.
        updateTicketViews();
        ProgressHelper.notifyTicketsChanged(getContext());
    }

    @Override
    public final void showTransferProgress() {
        if (getActivity() != null) {
            // Posted to the UI thread so transfer code may call this from any thread; the context
            // is re-checked inside because the fragment can detach before the runnable runs.
            getActivity().runOnUiThread(() -> {
                if (getContext() != null) {
                    updateProgressBar(true, getContext().getString(R.string.tickeos_dialog_transfer_ticket_running_message));
                }
            });
        }
    }

    @Override
    public final void showTransferResult(String successMessage, String errorMessage) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                updateProgressBar(false, "");
                if (getContext() == null) {
                    return;
                }
                // successMessage and errorMessage are mutually exclusive
                if (errorMessage != null) {
                    // An error message takes precedence: it is shown as an error dialog and
                    // tracked, and any success message is then ignored.
                    ErrorDialogFactory.createErrorDialog(getContext(), errorMessage).show();
                    Tracker.getInstance().trackErrorEvent("global", errorMessage);
                } else if (successMessage != null) {
                    int title = R.string.tickeos_dialog_transfer_ticket_result_title;

                    AlertDialog dialog = new AlertDialog.Builder(getContext())
                            .setTitle(title)
                            .setMessage(successMessage)
                            .setPositiveButton(R.string.dialog_set, (dialog1, which) -> { dialog1.dismiss(); })
                            .create();
                    dialog.show();
                }
            });
        }
    }

    /**
     * Called when the user is logged in.
     * <p>
     * If a user is logged in, the credits will be loaded.
     */
    @Override
    public void onUserLoggedIn() {
        if (getActivity() != null) {
            // Credits are loaded only while attached, since the task needs a context.
            loadCustomerCredits();
        }
    }

    /**
     * Called when customer logged out.
     * <p>
     * If a user logged out, the credits need to be reloaded and other pending data loads.
     */
    @Override
    public void onUserLoggedOut() {
        if (getActivity() != null) {
            loadCustomerCredits();
        }
        // The pending ticket sync is started even without an activity; startPendingDataLoad checks
        // the context itself.
        startPendingDataLoad();
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setTitle(R.string.headline_dashboard);
        getNavigationController().enableDrawer();
        getNavigationController().showHomeButton();
        getNavigationController().invalidateMenu();
    }

    @Override
    public boolean isAuthenticationRequired() {
        // The dashboard can be shown without a logged-in user; login-dependent parts such as
        // credits check the session themselves.
        return false;
    }

    private void startPendingDataLoad() {
        // start the ticket sync task if enabled in the backend and not already running
        if (BackendConfig.getConfig().isTicketSyncEnabled() && !(ticketSyncTask != null && ticketSyncTask.isRunning())) {
            if (getContext() != null) {
                // Unlike the other tasks, this one receives the fragment's own context rather than
                // the application context.
                ticketSyncTask = new TicketSyncTask(this, getContext());
                ticketSyncTask.execute();
            }
        }
    }

    private void loadCustomerCredits() {
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        if (getContext() != null) {
            refreshTask = new CustomerCreditsTask(this, getContext().getApplicationContext()).execute();
        }
    }

    private void loadProductCategories() {
        // Neither a context check nor a task handle is kept here, so a running categories load is
        // never cancelled.
        new ProductCategoriesTask(this, getContext()).execute();
    }

    protected void openProductPurchase(ProductDetails item) {
        // The launcher is told whether the product is still in the loaded categories, matching the
        // purchasable test used for credit hints.
        ProductLauncher.launch(CategoryLookup.contains(productCategories, item.getProduct()), item, (TickeosActivity) getActivity());
    }

    private void scheduleDailyRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        refreshTimer = new Timer();

        // The default refresh time is exactly one day from now, passed to the expiry calculator
        // together with the current tickets.
        Calendar refreshCalendar = TimeUtils.getNowCalendar();
        refreshCalendar.add(Calendar.DATE, 1);
        Date defaultRefresh = new Date(refreshCalendar.getTimeInMillis());

        Date expiry = TicketExpiryCalculator.calculateNextExpiry(getContext(), tickets, defaultRefresh);

        // A timer is scheduled only for a time still in the future. Example: now is 10:00 and the
        // calculator returns 18:00 the same day, so the refresh fires at 18:00. If it returns a
        // past time, no timer runs and the previous one is already cancelled.
        if (expiry.after(TimeUtils.getNowDate())) {
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer thread may fire after the fragment is detached, so it does nothing
                    // then.
                    if (getActivity() == null) {
                        return;
                    }

                    // View updates must run on the UI thread; after refreshing, the method
                    // schedules the next refresh, keeping a chain going while the fragment stays
                    // attached.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadCustomerCredits();
                            updateTicketViews();
                            scheduleDailyRefresh();
                        }
                    });
                }
            }, expiry);
        }
    }

    private void loadProductList() {
        // Any earlier product list load is cancelled so only the latest result rebuilds the
        // products panel.
        if (productListTask != null) {
            productListTask.cancel(true);
        }
        if (getContext() != null) {
            productListTask = new ProductListTask(this, getContext().getApplicationContext()).execute();
        }
    }

    @Override
    public final void onSyncStateChanged(boolean success) {
        sessionActive = success;

        // Nothing happens unless the sync state reports success or SessionManager still sees an
        // active session.
        if (success || SessionManager.isSessionActive(getContext())) {
            final boolean serviceRunning = TicketSyncService.isRunning(getActivity().getApplicationContext());
            // only sync the products when offline without a pending error dialog or when the
            // ticket sync service is running, otherwise force a ticket sync
            if (!showSyncErrorDialog && !TimeUtils.isNetworkAvailable(getActivity().getApplicationContext())
                    || serviceRunning) {
                syncLibraryIfIdle();
            } else {
                loadTicketsAndSync(true, true);
            }
            getNavigationController().refreshDrawer();
            scheduleDailyRefresh();
        }
    }

    private boolean syncLibraryIfIdle() {
        final boolean serviceRunning = getActivity() != null && TicketSyncService.isRunning(getActivity());
        // Reads as detached, or service running and its result not ignored; either way no product
        // sync is started and false is returned.
        if (getActivity() == null || serviceRunning && !TicketSyncService.isResultIgnored()) {
            return false;
        }

        return BrowserSessionHelper.syncProductsIfNeeded(getActivity());
    }

    @Override
    public final void onSyncStarted() {
        loading = true;
        updateProgress("");
    }

    private void updateProgress(String message) {
        // The bar hides only when both flags are false. The spinner is switched on only for
        // product loading, so a ticket sync alone shows the bar but leaves the spinner as it was.
        if (!loading && !syncing) {
            updateProgressBar(false, message);
            if (pullToRefreshLayout != null) {
                pullToRefreshLayout.setRefreshing(false);
            }
        } else {
            updateProgressBar(true, message);
            if (pullToRefreshLayout != null && loading) {
                pullToRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onProductSyncFinished() {
        // The empty-list view is shown while the product list reloads; showProducts hides it again
        // once the list arrives.
        if (emptyProductListView != null) {
            emptyProductListView.setVisibility(View.VISIBLE);
        }

        loadProductList();
        loading = false;
        updateProgress("");
    }

    @Override
    public void onProductSyncFailed(int result) {
        if (emptyProductListView != null) {
            emptyProductListView.setVisibility(View.VISIBLE);
        }

        // Rebuilding from an empty list leaves the products panel with only its headline, or
        // nothing in webview mode.
        showProducts(new ArrayList<>());
        loading = false;
        updateProgress("");
    }

    @Override
    public final void onTicketsLoaded(List<BaseTicketMeta> tickets) {
        // Clear and addAll keep the same list object that the download callbacks and the expiry
        // calculation iterate over.
        this.tickets.clear();
        this.tickets.addAll(tickets);
        updateTicketViews();
    }

    @Override
    public final void showPersonalTopSellers(List<PersonalTopSeller> topSellers) {
        // An empty list hides the panel; otherwise the panel is cleared and rebuilt with one row
        // per top seller, each without a price.
        if (!topSellers.isEmpty()) {
            topSellerPanel.setVisibility(View.VISIBLE);
            topSellerPanel.removeAllViews();

            ViewGroup layout = addLayoutBlock(topSellerPanel, getString(R.string.tickeos_headline_personal_topseller), true);
            layout.setId(View.generateViewId());

            LayoutInflater inflater = LayoutInflater.from(getContext());

            for (PersonalTopSeller topSeller : topSellers) {
                LinearLayout row = (LinearLayout) inflater.inflate(R.layout.fragment_productlist_row, layout, false);
                row.setId(View.generateViewId());
                layout.addView(row);

                TextView productName = (TextView) row.findViewById(R.id.tickeos_product_list_entry_name);
                TextView productDescription = (TextView) row.findViewById(R.id.tickeos_product_list_entry_description);
                TextView productPrice = (TextView) row.findViewById(R.id.tickeos_product_list_entry_price);

                productName.setText(topSeller.getName());
                if (topSeller.getDescription() != null && !topSeller.getDescription().isEmpty()) {
                    productDescription.setText(topSeller.getDescription());
                } else {
                    productDescription.setVisibility(View.GONE);
                }
                productPrice.setVisibility(View.GONE);

                row.setOnClickListener(v -> {
                    Tracker.getInstance().trackListItemEvent(getString(R.string.tickeos_tracking_dashboard_listitem_personal_topseller), null);

                    // The ticket type string selects the screen: internal top sellers open the
                    // product screen with the cart price applied, external ones the external
                    // product screen; other types do nothing. Both are marked with source
                    // "personal_topseller" first.
                    if (topSeller.getTicket().getType().equals("PRODUCT_TICKEOS_PERSONAL_TOPSELLER")) {
                        topSeller.getTicket().setSource("personal_topseller");
                        final ProductFragment productFragment = new ProductFragment();
                        productFragment.applyCartPrice((ProductTicket) topSeller.getTicket());
                        showProduct(productFragment);
                    } else if (topSeller.getTicket().getType().equals("PRODUCT_EXTERNAL_PERSONAL_TOPSELLER")) {
                        topSeller.getTicket().setSource("personal_topseller");
                        final ExternalProductFragment productFragment = new ExternalProductFragment();
                        productFragment.setExternalTicket((ExternalTicket) topSeller.getTicket());
                        showExternalProduct(productFragment);
                    }
                });
            }
        } else {
            topSellerPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getInlineMessageKey() {
        // Key under which the base fragment looks up the inline messages shown on the dashboard.
        return "inline_dashboard";
    }

    @Override
    public final void showReceipt(ReceiptFragment receiptFragment) {
        // Receipts open through the base class's startFragment, while products open through the
        // fragment manager below.
        startFragment(receiptFragment, TAG_RECEIPT_FRAGMENT);
    }

    @Override
    public final void showProduct(ProductFragment productFragment) {
        getEosFragmentManager().showFragment(productFragment, TAG_PRODUCT_FRAGMENT);
    }

    @Override
    public final void showExternalProduct(ExternalProductFragment externalProductFragment) {
        getEosFragmentManager().showFragment(externalProductFragment, TAG_EXTERNAL_PRODUCT_FRAGMENT);
    }

    private void openLink(View view) {
        // Opens the URL held in the dashboard link string resource with whichever app handles
        // ACTION_VIEW.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.tickeos_dashboard_link)));
        startActivity(intent);
    }
}
