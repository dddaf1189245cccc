/*
 * Shows a purchasable product as a panel of input fields, keeps a cart price in step with those
 * fields, and drives the purchase. onCreate takes the product from its arguments, either directly
 * or through async load tasks whose callbacks call setupViewState, which builds the fields and
 * fills them from cartProduct. Each field change marks the cart dirty and schedules
 * preValidateProduct, which copies the shared cart request, adds this product under its guid and
 * sends a price call; applyCartPrice then shows the price, the payment and the quick checkout. A
 * purchase runs startPurchase, addToCart, proceedBuy, then login, token or price request,
 * handleCartResponse, a credits load and finally handleCartValidity. guid, cartState,
 * cartPriceRequest, cartPriceResponse and priceRequest are the state these steps share.
 */
package de.rendavia.mticket.buyticket.product;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import de.rendavia.gson.Gson;
import de.rendavia.gson.GsonBuilder;
import de.rendavia.gson.JsonObject;
import de.rendavia.gson.JsonSyntaxException;
import de.rendavia.mticket.AlertDialogs;
import de.rendavia.mticket.AppHelper;
import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.EosFragmentManager;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.FileDownloadListener;
import de.rendavia.mticket.LocalProductResolver;
import de.rendavia.mticket.LocalSimpleProductResolver;
import de.rendavia.mticket.TickeosLibraryBaseProduct;
import de.rendavia.mticket.TickeosLibraryProduct;
import de.rendavia.mticket.TickeosLibrarySimpleProduct;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.browser.BrowserSessionHelper;
import de.rendavia.mticket.buyticket.payment.PayModeStore;
import de.rendavia.mticket.buyticket.payment.PaymentDefaults;
import de.rendavia.mticket.buyticket.payment.PaymentFilter;
import de.rendavia.mticket.buyticket.payment.PaymentListFragment;
import de.rendavia.mticket.buyticket.payment.PaymentParameters;
import de.rendavia.mticket.buyticket.payment.PaymentPrefs;
import de.rendavia.mticket.buyticket.task.CreditsLoadListener;
import de.rendavia.mticket.buyticket.task.CreditsLoadTask;
import de.rendavia.mticket.buyticket.task.ProductLoadTask;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.ParcelUtils;
import de.rendavia.mticket.common.PriceFormatter;
import de.rendavia.mticket.common.TimeUtils;
import de.rendavia.mticket.fragment.context.CartContext;
import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.fragment.context.QuickBuyCartContextProvider;
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment;
import de.rendavia.mticket.fragment.login.purchase.PurchaseLoginFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId;
import de.rendavia.mticket.helper.FieldScroller;
import de.rendavia.mticket.helper.KeyboardHelper;
import de.rendavia.mticket.helper.ProductPurchaseHelper;
import de.rendavia.mticket.inspection.TicketInspection;
import de.rendavia.mticket.inspection.TicketInspectionDetector;
import de.rendavia.mticket.inspection.TicketInspectionListener;
import de.rendavia.mticket.model.buy.PaymentRequest;
import de.rendavia.mticket.model.cart.CartPriceRequest;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.model.cart.CartProduct;
import de.rendavia.mticket.model.credit.CartItem;
import de.rendavia.mticket.model.customer.CustomerData;
import de.rendavia.mticket.model.download.Download;
import de.rendavia.mticket.model.error.CartError;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.product.Favourite;
import de.rendavia.mticket.model.product.PersonalTopseller;
import de.rendavia.mticket.model.product.Product;
import de.rendavia.mticket.model.product.ProductDefinition;
import de.rendavia.mticket.model.product.ProductDetails;
import de.rendavia.mticket.model.ticket.action.TicketAction;
import de.rendavia.mticket.model.token.TokenResponse;
import de.rendavia.mticket.parameter.PurchaseParameters;
import de.rendavia.mticket.request.CallbackRequest;
import de.rendavia.mticket.request.cart.CartPriceCall;
import de.rendavia.mticket.request.token.TokenCall;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.SessionStore;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.PrefStore;
import de.rendavia.mticket.tracking.TrackingManager;
import de.rendavia.mticket.tracking.TrackingProduct;
import de.rendavia.mticket.view.FieldPanel;
import de.rendavia.mticket.view.FieldPath;
import de.rendavia.mticket.view.FieldSection;
import de.rendavia.mticket.view.ProductField;
import de.rendavia.mticket.view.ProductFieldHandler;
import de.rendavia.mticket.view.buttons.ProceedButton;
import de.rendavia.mticket.view.container.CustomerConsentView;
import de.rendavia.mticket.view.container.QuickCheckOutContainer;
import de.rendavia.mticket.view.dateslider.DefaultLabelProvider;
import de.rendavia.mticket.view.dateslider.ValiditySelection;
import de.rendavia.mticket.view.input.DateTimeInput;
import de.rendavia.mticket.view.input.PersonalizationSwitchInput;
import de.tickeos.mobile.android.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import u4.AsyncResult;

/**
 * Implements the listener interfaces of the async load tasks, the field views, the quick checkout
 * container, the favourite dialogs and the ticket inspection detector. All of these call back into
 * the same instance fields, so the callbacks below can arrive in any order relative to the
 * lifecycle methods and each one checks the state it needs first.
 */
public class ProductFragment extends BaseCartFragment implements View.OnClickListener, TicketInspectionListener,
        FileDownloadListener, CreditsLoadListener, ProductLoadTask.ProductLoadListener,
        FavouriteLoadTask.FavouriteLoadListener, FavouriteDialogListener,
        PersonalTopsellerLoadTask.PersonalTopsellerLoadListener, QuickCheckOutContainer.QuickCheckOutListener,
        ProductField.OnFieldChangedListener {
    /**
     * Every key is prefixed with the fully qualified class name so it cannot collide with other
     * entries in the same arguments or saved-state bundle. FAVOURITE_KEY, QUICKBUY_TYPE_KEY and
     * QUICKBUY_CONTEXT_KEY are private, so only this class writes those entries.
     */
    private static final String FAVOURITE_KEY = ProductFragment.class.getName() + ".FAVOURITE";
    public static final String FAVOURITE_ID_KEY = ProductFragment.class.getName() + ".FAVOURITE_ID";
    public static final String PERSONAL_TOPSELLER_ID_KEY = ProductFragment.class.getName() + ".PERSONAL_TOPSELLER_ID";
    /**
     * GUID_KEY is used both in the arguments and in the saved state; the guid is how this product
     * is found again inside the shared cart request and in every price response.
     */
    public static final String GUID_KEY = ProductFragment.class.getName() + ".GUID";
    public static final String CART_PRODUCT_KEY = ProductFragment.class.getName() + ".CART_PRODUCT";
    public static final String TICKET_ACTION_KEY = ProductFragment.class.getName() + ".TICKET_ACTION";
    public static final String CART_PRODUCT_BUNDLE_KEY = ProductFragment.class.getName() + ".CART_PRODUCT";
    private static final String QUICKBUY_TYPE_KEY = ProductFragment.class.getName() + ".QUICKBUY_TYPE";
    private static final String QUICKBUY_CONTEXT_KEY = ProductFragment.class.getName() + ".QUICKBUY_CONTEXT";
    public static final String LOCAL_CHANGES_KEY = ProductFragment.class.getName() + ".LOCAL_CHANGES";
    private static final String TAG = "ProductFragment";

    /**
     * Request codes used as target-fragment request codes for the screens this fragment opens;
     * onActivityResult branches on them, and REQ_APP_RELAUNCH is the branch that restores the
     * price response saved to the preferences.
     */
    private static final int REQ_APP_RELAUNCH = 27;
    private static final int REQ_PURCHASE_CART_VALIDITY_SEND = 29;
    private static final int REQ_PURCHASE_CART_VALIDITY_CUSTOMERDATA = 30;
    private static final int REQ_PURCHASE_CART_VALIDITY_LOGIN = 31;
    private static final int REQ_SHOW_ADDITIONAL_PRODUCT = 10413;

    // the cached cart price response matches the current field values
    private static final int CART_STATE_VALID = 0;
    // the field values changed, the price has to be requested again
    private static final int CART_STATE_DIRTY = 1;
    // the last price request failed
    private static final int CART_STATE_ERROR = 2;

    /**
     * Buy modes as set by this class: QUICK_BUY when the session is authorized,
     * QUICK_BUY_ANONYMOUS when the product allows anonymous purchase, UNREGISTERED from the
     * unregistered buy button, DEFAULT otherwise. Quick-buy modes work on a copy of the global
     * cart context, the others on the global context itself.
     */
    private static final int BUY_MODE_DEFAULT = 0;
    private static final int BUY_MODE_QUICK_BUY = 1;
    private static final int BUY_MODE_QUICK_BUY_ANONYMOUS = 2;
    private static final int BUY_MODE_UNREGISTERED = 3;

    /**
     * Handles of the running async tasks are kept so that each one is cancelled before a
     * replacement is started and again in onStop.
     */
    private AsyncTask<?, ?, ?> creditsTask;
    private View emptyView;
    private ViewGroup productInflationArea;
    private Button unregisteredBuyButton;
    private ProgressBar progressBar;
    private ScrollView parentScrollView;
    private TextView priceTextView;
    /**
     * Set only from the library product arguments; checkPriceAndCurrency compares its price and
     * currency with the first price response.
     */
    private TickeosLibraryBaseProduct libraryProduct;
    private TicketInspectionDetector locationTracker;
    /**
     * Created lazily by getCartContextProvider and saved and restored with the instance state; in
     * the quick-buy modes handleCartResponse stores a copy of the global cart context in it.
     */
    private QuickBuyCartContextProvider cartContext;
    private ProductPurchaseHelper productBuilder;
    private AppHelper appHelper;
    /**
     * This fragment's own copy of the shared cart request, with this product added; rebuilt by
     * copyCartPriceRequest before each price request and dropped after a regular buy.
     */
    private CartPriceRequest cartPriceRequest;
    /**
     * Latest applied price response; besides price calls it can come from the global cart context
     * in onCreateView, from a login result, or from the preferences after a relaunch.
     */
    private CartPriceResponse cartPriceResponse;
    private CartProduct cartProduct;
    private PaymentMethod selectedPayment;
    private Favourite favouriteProduct;
    private ProductDetails product;
    /**
     * At most one price call is tracked here; starting a new one cancels the old one, and the
     * callbacks compare against this field so that only the latest call updates the view.
     */
    private CallbackRequest<CartPriceResponse> priceRequest;
    /**
     * Captured in onPause and compared in onResume; a different auth type after returning means
     * the cached price data no longer fits the session.
     */
    private MobileShopAuthType lastAuthType;
    private ProceedButton proceedButton;
    private CustomerConsentView consentView;
    private QuickCheckOutContainer quickCheckOutContainer;
    private FieldPanel fieldPanel;
    private ProductFieldHandler fieldHandler;
    /**
     * Errors received before the field handler exists are held here and shown by
     * applyPendingCredits once the fields are built.
     */
    private List<CartError> pendingCredits;
    private int buyMode;
    private AsyncTask<?, ?, ?> favouriteLoadTask;
    private ViewGroup navigationGroup;
    private TextView feeTextView;
    private AsyncTask<?, ?, ?> personalTopsellerTask;
    private AsyncTask<?, ?, ?> productLoadTask;
    /**
     * When set, the view is hidden, setupViewState opens the add-favourite dialog, and the
     * favourite callbacks pop the back stack afterwards.
     */
    private boolean finishAfterBuy;
    private String origin;
    private String guid;
    /**
     * Set at the end of setupViewState; before that requestRefresh only marks the cart dirty and
     * setBusy does not touch the proceed and quick checkout controls.
     */
    private boolean initialized = false;
    private boolean showValidityHint = true;
    /**
     * Starts true and is set false at the end of every applyCartPrice; since checkPriceAndCurrency
     * runs only while it is true, the price and currency mismatch dialogs appear for the first
     * price response of an instance at most.
     */
    private boolean priceCheckPending = true;
    /**
     * Set after a purchase token has been fetched so that proceedBuy does not ask for another one;
     * every applyCartPrice clears it again.
     */
    private boolean loginBypassed = false;
    /**
     * True when the shared cart request already holds a product with this guid, which decides
     * whether the proceed button starts enabled and which proceed step is shown.
     */
    private boolean hasCachedProduct = false;
    /**
     * True once the user edited a field after the fields were built; it is saved with the instance
     * state and stops onCreateView from replacing cartProduct with the cached cart entry.
     */
    private boolean localChanges = false;
    /**
     * Set by buildFieldHandler and cleared in onCreateView, so fields are rebuilt for each new
     * view; onFieldChanged counts an edit as a local change only after the fields exist.
     */
    private boolean fieldsFilled = false;
    /**
     * Starts valid and becomes dirty on field changes, auth changes, hash mismatches and cancelled
     * calls; onResume and preValidateProduct request a new price only when it is not valid.
     */
    private int cartState = CART_STATE_VALID;

    /**
     * The handler and runnable form a debounce: scheduleRefresh removes the pending runnable
     * before posting it again, and onStop removes it.
     */
    private Handler handler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            preValidateProduct();
        }
    };

    /**
     * Maintained by the ticket inspection callbacks; while true, startPurchase shows a dialog
     * instead of buying.
     */
    private boolean ticketInspectionInProgress = false;
    /**
     * Raised while fields are filled from code so that the field change callbacks they trigger do
     * not mark the cart dirty or count as user edits.
     */
    private boolean fillingFields = false;
    /**
     * Cleared as soon as a price response already contains the product, so that addToCart does not
     * add the same product to the cart request a second time.
     */
    private boolean shouldAddToCart = true;

    /**
     * Set through setTicketAction, together with ticketProduct, or from the arguments on first
     * creation; when present, onViewCreated loads the product and onProductLoaded validates it at
     * once.
     */
    private TicketAction ticketAction = null;

    private Product ticketProduct = null;

    /**
     * Set by onActivityResult so that onViewCreated, when the view is recreated for a result,
     * builds the view state instead of reloading the ticket product; onViewCreated clears it.
     */
    private boolean activityResultPending = false;

    public ProductFragment() {

    }

    /**
     * Stores the serialized product and the guid in the arguments, so a fragment recreated by the
     * framework through the empty constructor reads them again in onCreate.
     */
    public ProductFragment(final Product product, final String guid) {
        this();
        initArguments().putString("product_identifier", product.toJson());
        initArguments().putString(GUID_KEY, guid);
    }

    @Override
    public CartContextProvider getCartContextProvider() {
        if (cartContext == null) {
            cartContext = new QuickBuyCartContextProvider();
        }
        return cartContext;
    }

    /**
     * Permissions are requested right away only while resumed; otherwise onResume asks for them
     * once the field handler exists.
     */
    @Override
    public void notifyFieldPermissionRequired(final String message) {
        super.notifyFieldPermissionRequired(message);
        if (isResumed()) {
            requestRequiredPermissionsNow();
        }
    }

    /**
     * The pending flag is set before the resume check, so even a deferred result keeps
     * onViewCreated from reloading the ticket product. When not resumed, the base class defers the
     * result and replayDeferredActivityResults in onResume passes it through this method again.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        activityResultPending = true;
        if (!isResumed()) {
            deferActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == REQ_PURCHASE_CART_VALIDITY_LOGIN) {
            // login result
            if (resultCode == Activity.RESULT_OK) {
                // After a successful login the request and response built by the login screen are
                // used directly; if the response already contains the product, it is not added to
                // the cart again.
                getGlobalCartContext().setLoginAccepted(true);
                final CartPriceRequest cpreq = data.getParcelableExtra(PurchaseLoginFragment.EXTRA_CART_PRICE_REQUEST);
                final CartPriceResponse cp = data.getParcelableExtra(PurchaseLoginFragment.EXTRA_CART_PRICE_RESPONSE);
                if (cp.containsProduct()) {
                    shouldAddToCart = false;
                }

                handleCartResponse(buyMode, cpreq, cp);
            }
        } else if (requestCode == REQ_PURCHASE_CART_VALIDITY_CUSTOMERDATA) {
            // customer data result
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    final String customerUserName = data.getExtras().getString("customerUsername");
                    if (customerUserName != null && customerUserName.length() > 0) {
                        // Have username value, save to session settings
                        SessionStore.setCustomerUsername(getActivity(), customerUserName);
                    }

                }
                cartPriceResponse = null;
                shouldAddToCart = true;
                startPurchase(buyMode);
            }
        } else if (requestCode == REQ_PURCHASE_CART_VALIDITY_SEND) {
            // ticket request result
            if (resultCode == Activity.RESULT_OK && cartContext != null) {
                final Bundle extras = new Bundle();
                final PaymentRequest paymentRequest = buildPaymentRequest(getCartContextProvider().getCartContext());
                putBuyData(paymentRequest, extras);
                data.putExtra(BaseTickeosFragment.EXTRAS, extras);

            }
            setupViewState(null);
        } else if (requestCode == REQ_APP_RELAUNCH) {
            // Restores the response that onSaveInstanceState wrote to the preferences and treats
            // it as valid; if parsing fails, the error is logged and the current response stays as
            // it was.
            if (PrefStore.contains(getContext(), MobileShopPrefKey.TEMP_BUY_RESPONSE)) {
                final String tempCartResponse =
                        PrefStore.getString(getContext(), MobileShopPrefKey.TEMP_BUY_RESPONSE, null);
                try {
                    cartPriceResponse =
                            GsonProvider.get().fromJson(tempCartResponse, CartPriceResponse.class);
                    if (cartPriceResponse.containsProduct()) {
                        shouldAddToCart = false;
                    }
                    cartState = CART_STATE_VALID;
                } catch (final JsonSyntaxException e) {
                    LogCat.e(TAG, "onActivityResult: read TEMP_BUY_RESPONSE from Prefs failed after update."
                            + " Exception: " + e.toString());
                }
            }
        } else if (requestCode == REQ_SHOW_ADDITIONAL_PRODUCT) {
            // The external product screen returns a replacement product; the fields are rebuilt
            // for it and a new price is requested.
            if (data != null && data.hasExtra("EXTERNAL_BASE_PRODUCT")) {
                product = data.getParcelableExtra("EXTERNAL_BASE_PRODUCT");
                buildFieldHandler(product);
                requestRefresh();
            }
            setupViewState(null);
        }
        // Every result is also forwarded to the field handler, whatever branch ran above, so field
        // inputs can handle their own request codes.
        if (fieldHandler != null) {
            fieldHandler.onActivityResult(requestCode, resultCode, data);
        } else {
            LogCat.e(TAG, "onActivityResult: field handler is not initialized");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        BrowserSessionHelper.register(this);
        super.onAttach(context);
    }

    @Override
    public void onClick(final View v) {
        // Focus is cleared from the current view before either button acts.
        if (this.getActivity() != null) {
            final View currentFocus = this.getActivity().getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
        }
        final int id = v.getId();
        // The proceed button is tracked first and starts a default purchase only when a cart
        // product exists.
        if (id == R.id.btn_continue) {
            TrackingManager.getInstance().trackButtonEvent(proceedButton.getTrackingLabel());
            if (cartProduct != null) {
                startPurchase(BUY_MODE_DEFAULT);
            }
            return;
        }
        // The unregistered button strips customer data from the current request and starts in
        // UNREGISTERED mode, which resolveNextStep turns into step 2 after clearing the session.
        if (id == R.id.btn_buy_unregistered) {
            TrackingManager.getInstance()
                    .trackButtonEvent(getString(R.string.tickeos_tracking_product_button_unregistered));
            this.updateProgressBar(true, null);
            if (cartPriceRequest != null) {
                cartPriceRequest.getCart().clearCustomerData();
            }
            startPurchase(BUY_MODE_UNREGISTERED);
        }
    }

    @Override
    public void onContactDataReceived(final HashMap<String, String> data) {
        // The contact map is turned into a JSON object so the field handler can fill it like any
        // other field values.
        final JsonObject contactDataJson =
                GsonProvider.get().toJsonTree(data).getAsJsonObject();
        if (this.fieldHandler != null) {
            this.fieldHandler.fillContactData(contactDataJson);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the arguments are read, with this fragment's cart context provider.
        productBuilder = new ProductPurchaseHelper(getActivity(), this.getEosFragmentManager(), this.getCartContextProvider());

        final Bundle args = getArguments();

        // Values saved by onSaveInstanceState come first; the argument branches below only take
        // their cart product from the arguments when there is no saved state.
        if (savedInstanceState != null) {
            buyMode = savedInstanceState.getInt(QUICKBUY_TYPE_KEY, 0);
            cartContext = savedInstanceState.getParcelable(QUICKBUY_CONTEXT_KEY);
            cartProduct = savedInstanceState.getParcelable(CART_PRODUCT_BUNDLE_KEY);
            localChanges = savedInstanceState.getBoolean(LOCAL_CHANGES_KEY);
        }

        // The first matching argument wins. When a ticket action was already set through
        // setTicketAction, the arguments are skipped and onViewCreated loads the ticket product
        // instead.
        if (ticketAction == null && args != null) {

            if (args.containsKey("origin")) {
                origin = args.getString("origin");
            }
            if (args.containsKey("product_identifier")) {
                // The product arrives as Product JSON; loadProductIfNeeded starts a
                // ProductLoadTask whose result arrives in onProductLoaded, while a serialized cart
                // product, if given, seeds the field values.
                final String serializedProduct = args.getString("product_identifier");
                final Product productSimple =
                        GsonProvider.get().fromJson(serializedProduct, Product.class);
                if (savedInstanceState == null) {
                    // only when show ProductFragment the first time
                    String serializedCartProduct = args.getString(CART_PRODUCT_KEY);
                    if (serializedCartProduct != null) {
                        cartProduct = GsonProvider.get().fromJson(serializedCartProduct, CartProduct.class);
                    }
                }
                loadProductIfNeeded(productSimple);
                guid = args.getString(GUID_KEY);
            } else if (args.containsKey(FAVOURITE_KEY)) {
                // A favourite whose product is not loaded yet triggers a product load; on first
                // creation its stored cart product seeds the fields.
                favouriteProduct = args.getParcelable(FAVOURITE_KEY);
                if (favouriteProduct != null && !favouriteProduct.isProductLoaded()) {
                    loadProductIfNeeded(favouriteProduct.getProduct());
                }

                if (savedInstanceState == null) {
                    // only when show ProductFragment the first time
                    if (favouriteProduct != null) {
                        cartProduct = favouriteProduct.getCartProduct();
                    }
                }

            } else if (args.getLong(FAVOURITE_ID_KEY, -1) != -1) {
                final long id = args.getLong(FAVOURITE_ID_KEY, -1);
                if (favouriteLoadTask != null) {
                    favouriteLoadTask.cancel(true);
                }
                if (getContext() != null) {
                    favouriteLoadTask =
                            new FavouriteLoadTask(this, getContext().getApplicationContext(), id)
                                    .execute();
                }

            } else if (args.getLong(PERSONAL_TOPSELLER_ID_KEY, -1) != -1) {
                final long id = args.getLong(PERSONAL_TOPSELLER_ID_KEY, -1);
                if (personalTopsellerTask != null) {
                    personalTopsellerTask.cancel(true);
                }
                if (getContext() != null) {
                    personalTopsellerTask =
                            new PersonalTopsellerLoadTask(this, getContext().getApplicationContext(), id)
                                    .execute();
                }
            } else if (args.getParcelable(CART_PRODUCT_KEY) != null) {
                // With a ticket action the product comes from the action's cart product; without
                // one the given cart product is used. The guid is reset so ensureGuid creates a
                // new one.
                final TicketAction ticketAction = args.getParcelable(TICKET_ACTION_KEY);
                if (ticketAction != null) {
                    final Product productSimple = ticketAction.getCartProduct().getProduct();
                    loadProductIfNeeded(productSimple);
                } else {
                    cartProduct = args.getParcelable(CART_PRODUCT_KEY);
                }
                if (savedInstanceState == null) {
                    this.ticketAction = ticketAction;
                }
                guid = null;
            } else if (args.getParcelable("de.rendavia.mticket.TickeosLibrary.PRODUCT") != null) {
                final TickeosLibraryProduct libProduct = args.getParcelable("de.rendavia.mticket.TickeosLibrary.PRODUCT");
                libraryProduct = libProduct;
                if (libProduct != null) {
                    // A library product is only used when the resolver finds it locally; then the
                    // product details are set at once, without an async load, and the cart product
                    // is built from the resolved variant.
                    final LocalProductResolver localTester = new LocalProductResolver(mActivity, libProduct);
                    if (localTester.isLocal()) {
                        product = localTester.getProduct();
                        if (savedInstanceState == null) {
                            // only when show ProductFragment the first time
                            cartProduct =
                                    libProduct.getCartProduct(product.getProduct(), localTester.getVariant());
                        }
                        showValidityHint = true;
                    } else {
                        LogCat.e(TAG, "TickeosLibraryProduct \"" + libProduct.getProductIdentifier()
                                + "\" is not a local product");
                    }
                } else {
                    LogCat.e(TAG, "TickeosLibraryProduct is null");
                }
            } else if (args.getParcelable("de.rendavia.mticket.TickeosLibrary.SIMPLE_PRODUCT") != null) {
                final TickeosLibrarySimpleProduct simpleProduct = args.getParcelable("de.rendavia.mticket.TickeosLibrary.SIMPLE_PRODUCT");
                libraryProduct = (simpleProduct);
                if (simpleProduct != null) {
                    // Same for a simple library product, whose cart product is built from the
                    // local configuration's default field values.
                    final LocalSimpleProductResolver localTester = new LocalSimpleProductResolver(mActivity, simpleProduct.getIdentifier());
                    if (localTester.isLocal()) {
                        product = localTester.getProduct();
                        if (savedInstanceState == null) {
                            // only when show ProductFragment the first time
                            cartProduct = simpleProduct.getCartProduct(localTester.getProduct().getProduct(),
                                    localTester.getConfig().getDefaults().getFieldValues());
                        }
                        showValidityHint = true;
                    } else {
                        LogCat.e(TAG, "TickeosLibrarySimpleProduct \"" + simpleProduct.getIdentifier()
                                + "\" is not a local product");
                    }
                } else {
                    LogCat.e(TAG, "TickeosLibrarySimpleProduct is null");
                }
            } else if (args.getParcelable("EXTERNAL_BASE_PRODUCT") != null) {
                product = args.getParcelable("EXTERNAL_BASE_PRODUCT");
            } else if (args.containsKey("de.rendavia.mticket.TickeosLibrary.RELATION_PRODUCT")) {
                // A relation product opens ExternalProductFragment with this fragment as target,
                // so its choice returns through the REQ_SHOW_ADDITIONAL_PRODUCT branch of
                // onActivityResult.
                final Fragment fragment = new ExternalProductFragment(args);
                fragment.setTargetFragment(this, REQ_SHOW_ADDITIONAL_PRODUCT);
                getEosFragmentManager()
                        .showFragment(fragment, "ExternalProductFragment");
            } else {
                LogCat.e(TAG,
                        "ProductFragment needs an Argument with key \"product_identifier\" which has a productIdentifier or or an Argument with the key \"de.rendavia.mticket.TickeosLibrary.PRODUCT\" which has a TickeosLibraryProduct object");
            }
            // Runs after every argument branch, so a guid set from the arguments is kept and a
            // missing one is restored or created.
            ensureGuid(savedInstanceState);
        } else if (ticketAction == null) {
            LogCat.e(TAG,
                    "ProductFragment needs an Argument with key \"product_identifier\" which has a productIdentifier or or an Argument with the key \"de.rendavia.mticket.TickeosLibrary.PRODUCT\" which has a TickeosLibraryProduct object");
        }

        setHasOptionsMenu(true);

        // Ticket inspection is watched only when the backend enables it and coarse location has
        // been granted; the registration is undone in onDestroy.
        if (this.getContext() != null
                && BackendConfig.getInstance().isTicketInspectionDetectionEnabled()
                && ContextCompat.checkSelfPermission(this.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationTracker = TicketInspectionDetector.getInstance();
            locationTracker.register(getActivity(), this);
        }

        appHelper = new AppHelper(this.getContext());

    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.product, menu);

        // Sections are updated each time the options menu is created.
        if (this.fieldPanel != null) {
            for (final FieldSection panelItem : this.fieldPanel.getSections()) {
                panelItem.update();
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Cleared so setupViewState builds the fields again into the newly inflated area.
        fieldsFilled = false;
        final View view = inflater.inflate(R.layout.fragment_product, container, false);
        // The view lookups and listener setup are skipped in the layout editor's edit mode.
        if (!view.isInEditMode()) {
            if (finishAfterBuy) {
                view.setVisibility(View.INVISIBLE);
            }
            parentScrollView = view.findViewById(R.id.tickeos_product_parent_view);
            productInflationArea = view.findViewById(R.id.tickeos_product_inflation_area);
            navigationGroup = view.findViewById(R.id.grp_navigation);
            quickCheckOutContainer =
                    view.findViewById(R.id.eos_quickcheckout_container);
            quickCheckOutContainer.setOnQuickCheckOutListener(this);
            proceedButton = view.findViewById(R.id.btn_continue);
            proceedButton.setOnClickListener(this);
            unregisteredBuyButton = view.findViewById(R.id.btn_buy_unregistered);
            unregisteredBuyButton.setOnClickListener(this);
            emptyView = view.findViewById(R.id.empty);
            mProgressbarText = view.findViewById(R.id.tickeos_progressbar_big_text);
            feeTextView = view.findViewById(R.id.quickbuy_fee_text);
            consentView = view.findViewById(R.id.customer_consent_view);
        }

        // If the shared cart request already holds a product with this guid and the user has no
        // unsaved edits, the cached product and the global response replace the local ones, so the
        // screen shows what is in the cart.
        final CartPriceRequest req = getGlobalCartContext().getCartPriceRequestBody();

        if (req != null) {
            final CartProduct cachedProduct = req.getCart().getProduct(guid);
            hasCachedProduct = cachedProduct != null;
            if (!localChanges && hasCachedProduct) {
                cartProduct = cachedProduct;
                cartPriceResponse = getGlobalCartContext().getCartPriceResponse();
            }
        } else {
            hasCachedProduct = false;
        }
        // Cleared for each new view; updatePaymentSelection sets it again once a price response
        // arrives.
        if (selectedPayment != null) {
            selectedPayment = null;
        }
        return view;
    }

    @Override
    public void onCreditsLoaded(final List<CartItem> loadedItems) {
        // set product price given by cart price
        final CartProduct prod;
        // The product entry for this guid is taken from the last response; without a response the
        // price stays null.
        if (cartPriceResponse != null) {
            prod = cartPriceResponse.getCart().getProduct(guid);
        } else {
            prod = null;
        }
        final Product cachedProduct = (product != null) ? product.getProduct() : null;
        // The next step is resolved as for a default buy, and the proceed button shows that step
        // together with the price and the loaded items.
        final int nextStep = NextStepResolver.resolve(cartPriceResponse,
                super.getCartContextProvider(), needsLogin(BUY_MODE_DEFAULT));
        BigDecimal price = null;
        if (prod != null) {
            price = prod.getPrice();
        }
        proceedButton.updateProceedButton(nextStep, price, cachedProduct,
                hasCachedProduct, loadedItems);
        // When the response carries a sales start, every date input gets it as its earliest
        // selectable date.
        if ((prod != null) && prod.hasSalesStart()) {
            final String salesStart = prod.getSalesStart();
            final List<?> dateFields =
                    fieldHandler.getInputs(DateTimeInput.class);
            for (final Object field : dateFields) {
                ((DateTimeInput) field).setMinDate(salesStart);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (locationTracker != null) {
            locationTracker.unregister(getContext(), this);
        }
        if (fieldHandler != null) {
            fieldHandler.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // A cancelled price call leaves the cart dirty so that a new price is requested when the
        // view comes back.
        if (priceRequest != null) {
            priceRequest.cancel();
            cartState = CART_STATE_DIRTY;
        }
        pendingCredits = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BrowserSessionHelper.unregister(this);
    }

    @Override
    public void onFieldActivityResult(final FieldPath field, final int requestCode, final int resultCode,
                                      final Intent data) {
        if (fieldHandler != null) {
            fieldHandler.onFieldActivityResult(field, requestCode, resultCode, data);
        }
        super.onFieldActivityResult(field, requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {

        // The save item updates the existing favourite with the essential field values in a
        // background task and shows the saved dialog without waiting for it; buildCartProduct also
        // replaces cartProduct.
        final View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        final int itemId = item.getItemId();
        if (itemId == R.id.action_favorite_save) {
            // favorite already exist so update it
            final JsonObject productFieldValues = fieldHandler.getFieldValues(true);
            final CartProduct cartProd = buildCartProduct(true);
            final WeakReference<Context> context = new WeakReference<>(getContext());
            new FavouriteDialogs.UpdateFavouriteTask(context)
                    .execute(favouriteProduct, productFieldValues, cartProd);
            if (getActivity() != null) {
                FavouriteDialogs
                        .createSavedDialog(getActivity(),
                                favouriteProduct.getName())
                        .show();
                return true;
            }
            return false;
        }
        // The add item opens the add dialog with a create-favourite ticket action built from the
        // current essential values.
        if (itemId == R.id.action_favorite_add) {
            // create new favorite
            FavouriteDialogs.createAddDialog(this, getActivity(),
                    product.getName(), buildFavouriteRequest(), product.getProduct(),
                    fieldHandler.getFieldValues(true)).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (this.fieldHandler != null) {
            this.fieldHandler.pause();
        }
        // Captured so onResume can tell whether a login or logout happened while the fragment was
        // paused.
        lastAuthType = SessionStore.getAuthType(getContext());
        super.onPause();
    }

    @Override
    public void onPostRequest() {
        super.onPostRequest();
        setBusy(false);
    }

    @Override
    public void onPreRequest() {
        super.onPreRequest();
        setBusy(true);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {

        // Favourite actions show only when the backend enables favourites and the product is
        // known, not info-only, not temporary and allows favourites; saving also needs a loaded
        // favourite.
        boolean showFavButtons = false;
        if (BackendConfig.getInstance().isFavouritesEnabled()) {

            showFavButtons = (product != null && !product.isInfoOnly() && !product.isTemporary() && product.isFavouriteAllowed());

        }
        final MenuItem saveItem = menu.findItem(R.id.action_favorite_save);
        if (saveItem != null) {
            saveItem.setVisible(showFavButtons && favouriteProduct != null);
        }
        final MenuItem addItem = menu.findItem(R.id.action_favorite_add);
        if (addItem != null) {
            addItem.setVisible(showFavButtons);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: fields resume and ask for permissions first, then deferred activity
        // results are replayed, so they find a live field handler.
        if (this.fieldHandler != null) {
            this.fieldHandler.resume();
            requestRequiredPermissionsNow();
        }
        replayDeferredActivityResults();
        if (this.quickCheckOutContainer != null) {
            this.quickCheckOutContainer.reset();
        }
        // Without a captured auth type, the one stored in the global cart context is used for the
        // comparison.
        if (lastAuthType == null) {
            lastAuthType = getGlobalCartContext().getAuthType();
        }
        if (this.lastAuthType != null
                && this.lastAuthType != SessionStore.getAuthType(getContext())) {
            // if auth type has changed, cached data is invalid.
            cartState = CART_STATE_DIRTY;
        }
        // The cached response is applied only when the global request is missing or has the same
        // cart hash; for example, response hash A against request hash A is applied, against hash
        // B the cart is marked dirty.
        if (this.cartPriceResponse != null && this.cartPriceResponse.getCartHash() != null) {
            if (getGlobalCartContext().getCartPriceRequestBody() == null
                    || this.cartPriceResponse.getCartHash().equals(getGlobalCartContext().getCartPriceRequestBody().getCartHash())) {
                applyCartPrice(cartPriceResponse);
            } else {
                // cart response differs from requested cart
                cartState = CART_STATE_DIRTY;
            }
        }
        // A new price is scheduled when the state is not valid or when there is no response with a
        // hash.
        if (cartState != CART_STATE_VALID
                || cartPriceResponse == null || cartPriceResponse.getCartHash() == null) {
            // ensure cart refresh
            requestRefresh();
        }

        TrackingManager.getInstance()
                .trackPageEvent(this.getActivity(),
                        getString(R.string.tickeos_tracking_view_product));
        // The cart product is prepared with the product details before it is tracked.
        if (cartProduct != null && product != null) {
            cartProduct.prepare(getContext(), product);
            if (getContext() != null) {
                TrackingManager.getInstance()
                        .trackCartEvent(getString(R.string.tickeos_tracking_view_product_cart),
                                TrackingProduct.getTrackingProduct(cartProduct, getContext()));
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // the cart price response is saved in the prefs to be restored in onActivityResult
        if (mSaveTempCartPriceResponse) {
            if (cartPriceResponse != null) {
                final Gson gson =
                        new GsonBuilder().enableComplexMapKeySerialization().create();
                final String priceResponseJson = gson.toJson(cartPriceResponse);
                PrefStore.putString(getContext(), MobileShopPrefKey.TEMP_BUY_RESPONSE, priceResponseJson);
            }
        }

        outState.putParcelable(CART_PRODUCT_BUNDLE_KEY, cartProduct);
        outState.putBoolean(LOCAL_CHANGES_KEY, localChanges);
        outState.putString(GUID_KEY, guid);
        outState.putInt(QUICKBUY_TYPE_KEY, buyMode);
        outState.putParcelable(QUICKBUY_CONTEXT_KEY, cartContext);
        if (fieldHandler != null) {
            fieldHandler.saveState(outState);
        }
    }

    @Override
    public void onStop() {
        // The pending refresh and all load tasks are stopped so none of them calls back into a
        // stopped fragment.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        if (creditsTask != null) {
            creditsTask.cancel(true);
        }
        if (favouriteLoadTask != null) {
            favouriteLoadTask.cancel(true);
        }
        if (productLoadTask != null) {
            productLoadTask.cancel(true);
        }
        if (personalTopsellerTask != null) {
            personalTopsellerTask.cancel(true);
        }
        super.onStop();
    }

    @Override
    public void onTicketInspectionFinished() {
        ticketInspectionInProgress = false;
    }

    @Override
    public void onTicketInspectionInProgress(final TicketInspection inspection) {
        ticketInspectionInProgress = true;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a ticket action and no pending result, the guid is ensured and the ticket product
        // loaded; onProductLoaded then builds the view state. Otherwise the view state is built at
        // once.
        if (ticketAction != null && !activityResultPending) {
            ensureGuid(savedInstanceState);
            loadProductIfNeeded(ticketProduct);
        } else {
            setupViewState(savedInstanceState);
        }
        if (activityResultPending) {
            activityResultPending = false;
        }
    }

    @Override
    public void setupNavigation() {
        super.setupNavigation();
        getNavigationController().reset();
        // The title is set only in normal use, not when finishing after a buy.
        if (!finishAfterBuy) {
            getNavigationController().setTitle(R.string.headline_product);
        }
    }

    /**
     * Fills the product panel: hides the empty view, may show the validity hint, builds the fields
     * once per view, then fills them, updates a changed favourite and shows any cached price.
     * Without a product only the empty view is shown.
     */
    private void applyProductFields(final Bundle savedInstanceState) {
        if (this.product != null) {
            setEmptyViewVisibility(View.GONE);
            checkValidityHint();
            if (!fieldsFilled) {
                // With a cached product, field callbacks raised while building are ignored;
                // without one they mark the cart dirty, which leads to a price request.
                if (hasCachedProduct) {
                    fillingFields = true;
                }
                if (product != null) {
                    buildFieldHandler(product);
                }
                fillingFields = false;
            }

            // Values restored from the saved state take precedence over filling from cartProduct.
            if (savedInstanceState != null) {
                // filled values from fragment state have priority
                fieldHandler.restoreState(savedInstanceState);
            } else {
                fillFields();
            }
            // When restoring or filling changed the favourite's fields, the stored favourite is
            // updated in the background.
            if (favouriteProduct != null) {
                if (fieldHandler.isModified()) {
                    // favorite product changed by user -> update favorite product
                    final JsonObject productFieldValues = fieldHandler.getFieldValues(true);
                    final CartProduct cartProd = buildCartProduct(true);
                    final WeakReference<Context> context = new WeakReference<>(getContext());
                    new FavouriteDialogs.UpdateFavouriteTask(context)
                            .execute(favouriteProduct, productFieldValues, cartProd);
                }
            }
            initPrice();
        } else {
            setEmptyViewVisibility(View.VISIBLE);
        }
    }

    private void checkValidityHint() {
        // Only applies when the product was opened from the timetable and has a validity
        // configuration. The preference can switch the hint off unless the backend makes it
        // mandatory. Since && binds tighter than ||, the hint shows for the label "Sofort", or for
        // "Tag" with day and hour offset 0; "Tag" with day offset 1 shows nothing.
        if ("timetable".equals(origin)) {
            if (product != null && product.getValidityConfig() != null) {
                final ValiditySelection selection = ValiditySelection.create(product.getValidityConfig(), true);
                selection.setLabelProvider(new DefaultLabelProvider(getActivity()));
                selection.update();
                showValidityHint = PrefStore.getBoolean(getActivity().getApplicationContext(),
                        MobileShopPrefKey.SHOW_VALIDITY_HINT, true);
                if (BackendConfig.getInstance().isValidityHintMandatory()) {
                    showValidityHint = true;
                }
                final String label = selection.getSelectedLabel();
                final int dayOffset = selection.getDayOffset();
                final int hourOffset = selection.getHourOffset();
                // the hint is shown when the ticket would be valid immediately
                if (label != null && showValidityHint && product.isValidityHintEnabled()
                        && (label.equals("Sofort") || label.equals("Tag") && dayOffset == 0 && hourOffset == 0)) {
                    showValidityHintDialog();
                    TrackingManager.getInstance().trackErrorEvent("global", product.getValidityHint());
                    // Cleared after showing so the dialog does not come up again while this
                    // instance is alive.
                    showValidityHint = false;
                }
            }
        }
    }

    private void showValidityHintDialog() {
        final AlertDialog.Builder builder = ErrorDialogs.createBuilder(mActivity);
        builder.setTitle(R.string.validity_hint_title);
        builder.setMessage(product.getValidityHint());
        // Only an optional hint gets the negative button, which stores the preference that stops
        // the hint in later checks.
        if (!BackendConfig.getInstance().isValidityHintMandatory()) {
            builder.setNegativeButton(R.string.validity_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    if (getActivity() != null) {
                        PrefStore.putBoolean(getActivity().getApplicationContext(),
                                MobileShopPrefKey.SHOW_VALIDITY_HINT, Boolean.FALSE);
                    }
                }
            });
        }
        builder.show();
    }

    /**
     * Makes sure a cart product exists and carries the origin, then fills the fields from it.
     * Values from a ticket action's cart product are filled second, so they win for every field
     * both contain.
     */
    private void fillFields() {
        if (cartProduct == null) {
            cartProduct = new CartProduct();
        }
        if (origin != null) {
            cartProduct.setOrigin(origin);
        }
        if (fieldHandler == null) {
            return;
        }
        fillingFields = true;
        fieldHandler.fill((JsonObject) GsonProvider.get().toJsonTree(cartProduct));
        if (ticketAction != null) {
            fieldHandler.fill((JsonObject) GsonProvider.get().toJsonTree(ticketAction.getCartProduct()));
        }
        fillingFields = false;
        // The personalization switch is applied after filling so it sees the filled values; any
        // exception, for example an input of another type, is only logged.
        if (BackendConfig.getInstance().isPersonalizationSwitchEnabled()) {
            final ProductField field = (ProductField) fieldHandler.getFields().get("personalization_switch");
            if (field != null) {
                try {
                    ((PersonalizationSwitchInput) field.getInput()).applyPersonalization();
                } catch (final Exception e) {
                    LogCat.e(TAG, "fillFields: " + e.toString());
                }
            }
        }
    }

    private void updateFeeText() {
        // The fee text is hidden when there is no selected payment, the payment has no fee, or the
        // fee is not meant to be shown.
        if (selectedPayment == null || !selectedPayment.hasFee() || !selectedPayment.getFee().isShown()) {
            feeTextView.setVisibility(View.GONE);
        } else {
            feeTextView.setText(selectedPayment.getFee().getText());
            feeTextView.setVisibility(View.VISIBLE);
        }
    }

    private void updateConsentView(final CartPriceResponse cartPriceResponse) {
        // The consent view is shown only when consent is enabled and a response exists; a null
        // response hides it.
        if (BackendConfig.getInstance().isCustomerConsentEnabled() && cartPriceResponse != null) {
            consentView.setVisibility(View.VISIBLE);
            consentView.bind(mActivity, cartPriceResponse, selectedPayment,
                    formatPaymentLabel(selectedPayment), isPersonalizationSwitchOn());
        } else {
            consentView.setVisibility(View.GONE);
        }
    }

    /**
     * For a payment named X with detail Y this returns "X (Y)"; without a detail it returns an
     * empty string.
     */
    private static String formatPaymentLabel(final PaymentMethod paymentMethod) {
        if (paymentMethod.hasDetail()) {
            return paymentMethod.getName() + " (" + paymentMethod.getDetail() + ")";
        }
        return "";
    }

    private void setQuickCheckOutEnabled(final boolean enabled) {
        if (quickCheckOutContainer != null) {
            quickCheckOutContainer.setEnabled(enabled);
        }
    }

    private void hideQuickCheckOutContainer() {
        if (quickCheckOutContainer != null) {
            quickCheckOutContainer.setVisibility(View.GONE);
        }
    }

    private void showProceedButton() {
        if (proceedButton != null) {
            proceedButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Ends the busy state and keeps the errors, which are shown at once when the field handler
     * exists and otherwise once setupViewState runs.
     */
    public final void setCredits(final List<CartError> credits) {
        this.setBusy(false);
        this.pendingCredits = credits;
        this.applyPendingCredits();
    }

    private void applyPendingCredits() {
        if (this.pendingCredits != null && this.fieldHandler != null) {
            final List<CartError> credits = this.pendingCredits;
            this.fieldHandler.showCredits(credits);
        }
    }

    /**
     * Before setupViewState has run only the dirty state is recorded; onResume then sees it and
     * requests the price.
     */
    private void requestRefresh() {
        cartState = CART_STATE_DIRTY;
        if (initialized) {
            scheduleRefresh();
        }
    }

    /**
     * Debounces price requests: three field changes within 100 ms remove and repost the runnable
     * each time, so preValidateProduct runs once.
     */
    private void scheduleRefresh() {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 100L);
    }

    /**
     * Authorized sessions buy quickly; otherwise the product decides between anonymous quick buy
     * and the default flow.
     */
    private void updateBuyMode() {
        if (SessionStore.getAuthType(getContext()) == MobileShopAuthType.AUTHORIZATION) {
            buyMode = BUY_MODE_QUICK_BUY;
            return;
        }
        if (product.isAnonymousPurchaseAllowed()) {
            buyMode = BUY_MODE_QUICK_BUY_ANONYMOUS;
            return;
        }
        buyMode = BUY_MODE_DEFAULT;
    }

    @Override
    public void onFileDownloaded(final Download download,
                                 final File imageFile) {
        // Only the icon of the currently selected payment is applied to the quick checkout
        // container; other downloads are ignored.
        if (selectedPayment == null) {
            return;
        }
        final String quickCheckOutId = selectedPayment.getIconId();
        if (quickCheckOutId == null ||
                !quickCheckOutId.equals(download.getId())) {
            return;
        }
        quickCheckOutContainer
                .setPaymentIcon(BrowserSessionHelper.getImage(getActivity(), quickCheckOutId));
    }

    @Override
    public void onFavouriteDialogResult(@NonNull final Integer modifiedPersonalization) {
        // SAVED and FAILED each show their dialog and leave the screen when finishing after a buy;
        // any other result offers to overwrite an existing favourite with the current values.
        if (modifiedPersonalization.intValue() == FavouriteDialogs.Result.SAVED) {
            if (getActivity() != null) {
                FavouriteDialogs.createSavedDialog(getActivity(),
                        product.getName()).show();
            }
            if (finishAfterBuy) {
                getEosFragmentManager().popBackStack();
            }
        } else if (modifiedPersonalization.intValue() == FavouriteDialogs.Result.FAILED) {
            if (getActivity() != null) {
                FavouriteDialogs.createFailedDialog(getActivity()).show();
            }
            if (finishAfterBuy) {
                getEosFragmentManager().popBackStack();
            }
        } else {
            FavouriteDialogs.createOverwriteDialog(this, getActivity(),
                    product.getName(),
                    buildFavouriteRequest(), product.getProduct(),
                    fieldHandler.getFieldValues(true)).show();
        }
    }

    @Override
    public void onFavouriteDialogClosed() {
        if (finishAfterBuy) {
            getEosFragmentManager().popBackStack();
        }
    }

    @Override
    public final void onFavouriteLoaded(final Favourite favourite) {
        // The favourite's cart product seeds the fields; applyProductFields runs with whatever
        // product is known now, and the loaded product later rebuilds the view through
        // onProductLoaded.
        this.favouriteProduct = favourite;
        if (favourite != null) {
            cartProduct = favourite.getCartProduct();
            loadProductIfNeeded(this.favouriteProduct.getProduct());
            applyProductFields(null);
        }
    }

    @Override
    public final void onPersonalTopsellerLoaded(final PersonalTopseller topseller) {
        if (topseller != null) {
            cartProduct = topseller.getEntry().getCartProduct();
            loadProductIfNeeded(topseller.getProduct());
        }
    }

    @Override
    public final void onProductLoaded(final ProductDetails loadedProduct) {
        // Results arriving after the fragment was removed are dropped. A missing product shows a
        // dialog whose button leaves the screen.
        if (isAdded()) {
            if (loadedProduct == null) {
                ErrorDialogs.createBuilder(getContext()).setMessage(R.string.tickeos_product_not_found)
                        .setNeutralButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                getEosFragmentManager().popBackStack();
                            }
                        }).show();
                return;
            }
            this.product = loadedProduct;
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
            setupViewState(null);
            // With a ticket action the price is requested at once; preValidateProduct skips its
            // visibility and state checks in that case.
            if (ticketAction != null) {
                preValidateProduct();
            }
        }
    }

    @Override
    public final void onFieldChanged(final ProductField field) {
        // Only user edits count: a change made after the fields exist is a local change, and each
        // change requests a debounced refresh.
        if (!fillingFields) {
            if (fieldsFilled) {
                localChanges = true;
            }
            requestRefresh();
        }
    }

    @Override
    public final void onQuickCheckOut() {
        TrackingManager.getInstance()
                .trackButtonEvent(getString(R.string.tickeos_tracking_product_button_quick_checkout));
        startPurchase(buyMode);
    }

    @Override
    public final void onQuickCheckOutToggled(final boolean expanded) {
    }

    /**
     * Must be called before the view is created for the view to start invisible.
     */
    public final void enableFinishAfterBuy() {
        finishAfterBuy = true;
    }

    /**
     * Expects an action with a cart product; the product is kept for onViewCreated to load.
     */
    public final void setTicketAction(final TicketAction ticketAction) {
        this.ticketAction = ticketAction;
        ticketProduct = ticketAction.getCartProduct().getProduct();
    }

    @Override
    public boolean isRequiresAuth() {
        return false;
    }

    /**
     * The global response is preferred; the fragment's own response is used only if there is no
     * global request or its hash matches the global request. The price is taken from the entry
     * with this guid; without one the price is null and the currency empty.
     */
    private void initPrice() {
        LogCat.v(TAG, "initPrice");

        final CartProduct loadedCartProduct;
        final CartPriceResponse priceResponse;
        if (getGlobalCartContext().getCartPriceResponse() != null) {
            priceResponse = getGlobalCartContext().getCartPriceResponse();
        } else if (cartPriceResponse != null) {
            if (getGlobalCartContext().getCartPriceRequestBody() == null
                    || cartPriceResponse.getCartHash().equals(getGlobalCartContext().getCartPriceRequestBody().getCartHash())) {
                priceResponse = cartPriceResponse;
            } else {
                // response differs from request that has current price field values
                priceResponse = null;
            }
        } else {
            priceResponse = null;
        }

        final String paymentCurrencyCode;
        BigDecimal totalPrice = null;
        if (priceResponse != null) {
            loadedCartProduct = priceResponse.getCart().getProduct(guid);
            if (loadedCartProduct != null) {
                totalPrice = loadedCartProduct.getPrice();
                paymentCurrencyCode = loadedCartProduct.getCurrencyCode();
            } else {
                paymentCurrencyCode = "";
            }
        } else {
            paymentCurrencyCode = "";
        }

        showPrice(totalPrice, paymentCurrencyCode);
    }

    private void showPrice(final BigDecimal totalValue,
                           final String paymentCurrencyCode) {
        String priceWithCurrency = "";
        if (totalValue != null) {
            priceWithCurrency =
                    PriceFormatter
                            .format(totalValue, paymentCurrencyCode);
        }
        final StringBuilder endTextBuilder = new StringBuilder();
        endTextBuilder.append(getString(R.string.price, priceWithCurrency));
        setPriceLoaded(true);
        if (priceTextView != null) {
            priceTextView.setText(endTextBuilder);
        }

        if (totalValue == null) {
            endTextBuilder.setLength(0);
            endTextBuilder.append(getString(R.string.button_continue));
        } else {
            endTextBuilder.insert(0, " - ");
            endTextBuilder.insert(0, getString(R.string.button_continue));
        }
        proceedButton.setContentDescription(endTextBuilder);
    }

    private void ensureGuid(final Bundle savedInstanceState) {
        // An existing guid is kept; otherwise it is restored from the saved state or, on first
        // creation, a random UUID is generated.
        if (guid == null) {
            if (savedInstanceState != null) {
                guid = savedInstanceState.getString(GUID_KEY);
            } else {
                guid = UUID.randomUUID().toString();
            }
        }
    }

    private void setupViewState(final Bundle savedInstanceState) {
        applyProductFields(savedInstanceState);
        // Returns the updated add-to-cart flag, which stays false once a cached response leads to
        // step 1.
        shouldAddToCart = updateProductPanelResult(product, getGlobalCartContext(), hasCachedProduct,
                shouldAddToCart, quickCheckOutContainer);
        applyPendingCredits();
        // The proceed button starts enabled only when the cart already holds this product;
        // otherwise applyCartPrice enables it.
        setProceedEnabled(hasCachedProduct);
        initialized = true;

        if (finishAfterBuy) {
            // Without a product one is loaded and onProductLoaded comes back here; with a product
            // the add-favourite dialog opens at once.
            if (product == null) {
                loadProductIfNeeded(cartProduct.getProduct());
            } else {
                FavouriteDialogs.createAddDialog(this, getActivity(),
                        product.getName(),
                        buildFavouriteRequest(),
                        product.getProduct(), fieldHandler.getFieldValues(true)).show();
            }
        }

        // Resets the consent view, which a null response hides, and updates the fee text for the
        // current payment.
        updateConsentView((CartPriceResponse) null);
        updateFeeText();
    }

    private boolean updateProductPanelResult(final ProductDetails productDetails, final CartContext context,
                                             final boolean cached, boolean addToCart, final ViewGroup container) {
        // Info-only or missing products hide the navigation. Otherwise the next step comes from
        // the cached response if the product is cached, and a resolved step 1 turns adding off;
        // without a cached response the step is 5 when adding and 1 when not. The quick checkout
        // container starts hidden.
        if (productDetails != null && !productDetails.isInfoOnly()) {
            setNavigationVisibility(View.VISIBLE);
            final int nextStep;
            if (cached && context.getCartPriceResponse() != null) {
                nextStep = NextStepResolver.resolve(context.getCartPriceResponse(),
                        super.getCartContextProvider(), needsLogin(BUY_MODE_DEFAULT));
                if (nextStep == 1) {
                    addToCart = false;
                }
            } else {
                nextStep = addToCart ? 5 : 1;
            }
            proceedButton.updateProceedButton(nextStep, null, null, cached, null);
            showProceedButton();
            container.setVisibility(View.GONE);
        } else {
            setNavigationVisibility(View.GONE);
        }
        return addToCart;
    }

    private void setNavigationVisibility(final int visibility) {
        if (navigationGroup != null) {
            navigationGroup.setVisibility(visibility);
        }
    }

    private void setProceedEnabled(final boolean enabled) {
        if (proceedButton != null) {
            proceedButton.setEnabled(enabled);
        }
    }

    private void setUnregisteredButtonVisibility(final boolean state, final boolean tickeosPayAllowed) {
        // The button shows only when unregistered buying is enabled, the product allows it, no
        // login was accepted yet and the caller asks for it.
        int unregisteredButtonVisibility = View.GONE;
        // show unregistered button if the feature is enabled and the login was not accepted yet
        if (BackendConfig.getInstance().isUnregisteredBuyEnabled() && tickeosPayAllowed
                && !getGlobalCartContext().isLoginAccepted()
                && state) {
            unregisteredButtonVisibility = View.VISIBLE;
        }
        if (unregisteredBuyButton != null) {
            unregisteredBuyButton.setVisibility(unregisteredButtonVisibility);
        }
    }

    private void setEmptyViewVisibility(final int visibility) {
        if (emptyView != null) {
            emptyView.setVisibility(visibility);
        }
    }

    /**
     * Navigation and fields are always enabled or disabled; the proceed and quick checkout
     * controls only after the view state was set up.
     */
    public final void setBusy(final boolean disable) {
        if (initialized) {
            setProceedEnabled(!disable);
            setQuickCheckOutEnabled(!disable);
        }
        if (this.getNavigationController() != null) {
            this.getNavigationController().setEnabled(!disable);
        }
        if (this.fieldPanel != null) {
            this.fieldPanel.setDisabled(disable);
        }
    }

    private void buildFieldHandler(final ProductDefinition productDetails) {
        // Old field views are removed first so the new panel does not stack on top of them.
        if (productInflationArea != null) {
            productInflationArea.removeAllViews();
        }
        fieldPanel =
                new FieldPanel(this, productInflationArea, false);
        fieldPanel.setFields(productDetails.getFields());
        // The fragment is passed as the change listener, so every field change reaches
        // onFieldChanged.
        fieldHandler =
                new ProductFieldHandler(
                        this.getActivity(), fieldPanel.getSections(), productDetails, this);
        if (productInflationArea != null) {
            // The price and progress views are found inside the inflated panel, so they exist only
            // after the fields are built and setPriceLoaded does nothing before.
            priceTextView = productInflationArea.findViewById(R.id.tickeos_navigation_price);
            progressBar = productInflationArea.findViewById(R.id.progress_bar);
        }
        fieldsFilled = true;
    }

    private void preValidateProduct() {
        // Without a ticket action, a price is requested only for a visible fragment with built
        // fields, a non-valid cart state and a buyable product.
        if (ticketAction == null) {
            // without a ticket action the price is only requested for a visible, changed product
            if (!this.isVisible() || cartState == CART_STATE_VALID || fieldHandler == null) {
                return;
            }
            if (product == null || product.isInfoOnly()) {
                return;
            }
        }

        // A running price call is cancelled so only one response can reach applyCartPrice.
        if (priceRequest != null) {
            priceRequest.cancel();
        }

        // check field validity
        final boolean invalid = fieldHandler.hasInvalidFields(false);

        // Building the cart product also replaces cartProduct with the current field values.
        final CartProduct cardProd = buildCartProduct(false);

        if (cardProd == null) {
            LogCat.e(TAG, "preValidateProduct: message= cardProd == null");
            return;
        }
        // The request is copied from the shared cart first and this product is added to the copy.
        copyCartPriceRequest();
        cardProd.prepare(getContext(), product);
        cardProd.resetValidation();
        cardProd.setOrigin(product.getOrigin());
        cartPriceRequest.getCart().addProduct(cardProd);
        // Marked valid before the call is sent, so a field change while it runs marks the cart
        // dirty again.
        cartState = CART_STATE_VALID;
        updateProgressBar(true, null);
        setPriceLoaded(false);
        setProceedEnabled(false);
        setQuickCheckOutEnabled(false);

        final int nextStep;
        // Step 2 is sent for valid fields when unregistered buying is enabled, the product allows
        // anonymous purchase, the login save mode is not "none" and the session is not authorized;
        // an authorized session sends 0. Otherwise invalid fields give -1 unless partial
        // validation is allowed, and valid fields give 0.
        if (!invalid
                && BackendConfig.getInstance().isUnregisteredBuyEnabled() && product.isAnonymousPurchaseAllowed()
                && !"none".equals(TimeUtils.getLoginSaveMode(getActivity()))) {
            final MobileShopAuthType curAuth = SessionStore.getAuthType(getActivity());
            if (curAuth == MobileShopAuthType.NONE
                    || curAuth == MobileShopAuthType.ANONYMOUS) {
                nextStep = 2;
            } else {
                nextStep = 0;
            }
        } else {
            nextStep = !product.isPartialValidationAllowed() && invalid ? -1 : 0;
        }

        final CartPriceRequest body =
                cartPriceRequest;
        final CartPriceCall cartRequest =
                CartPriceCall.create(mActivity, body, nextStep);

        // send cart validation & pre get price for product info
        priceRequest =
                new CallbackRequest(this) {
                    @Override
                    public void onSuccess(final Object result) {
                        final CartPriceResponse cp = (CartPriceResponse) result;

                        applyCartPrice(cp);
                    }

                    @Override
                    public void onFinish() {
                        // Only the latest call clears the field and the progress display, so a
                        // cancelled older call cannot hide the progress of a newer one.
                        if (priceRequest == this) {
                            priceRequest = null;
                            updateProgressBar(false, null);
                            setPriceLoaded(true);
                        }
                        super.onFinish();
                    }

                    @Override
                    public void onError(final AsyncResult asyncResult) {
                        // A failed call leaves the error state, which makes onResume request
                        // again.
                        cartState = CART_STATE_ERROR;
                        super.onError(asyncResult);
                    }
                }.execute(cartRequest);
    }

    private void requestPurchaseToken(final int buyMode) {
        setProceedEnabled(false);
        setQuickCheckOutEnabled(true);
        // A token is requested only when a response with a cart exists; otherwise a price is
        // requested first through preValidateProduct.
        if (cartPriceResponse != null && cartPriceResponse.getCart() != null) {
            final TokenCall tokenCall = new TokenCall(getActivity(),
                    cartPriceRequest.getCart().getProduct(guid));
            new CallbackRequest(this) {
                @Override
                public void onSuccess(final Object result) {
                    final TokenResponse tokenResponse = (TokenResponse) result;
                    // The token is written to this guid's entry in both response and request,
                    // loginBypassed stops proceedBuy from asking again, and the purchase goes on
                    // through addToCart.
                    cartPriceResponse.getCart().getProduct(guid)
                            .setToken(tokenResponse.getToken().getValue());
                    cartPriceRequest.getCart().getProduct(guid)
                            .setToken(tokenResponse.getToken().getValue());
                    loginBypassed = true;
                    addToCart(cartProduct, buyMode);
                }

                @Override
                public void onFinish() {
                    setProceedEnabled(true);
                    setQuickCheckOutEnabled(true);
                    super.onFinish();
                }
            }.execute(tokenCall);
            return;
        }
        preValidateProduct();
    }

    /**
     * Like preValidateProduct but tied to a buy mode and fully busy; a successful response is
     * applied and then handled as a purchase step.
     */
    private void sendPriceRequest(final int buyMode, final CartPriceRequest cpRequest,
                                  final int nextStep) {
        if (priceRequest != null) {
            priceRequest.cancel();
        }
        cartState = CART_STATE_VALID;
        updateProgressBar(true, null);
        setPriceLoaded(false);
        setBusy(true);
        final CartPriceCall cartRequest =
                CartPriceCall.create(this.getActivity(), cpRequest, nextStep);
        priceRequest =
                new CallbackRequest(this) {
                    @Override
                    public void onSuccess(final Object result) {
                        final CartPriceResponse cp = (CartPriceResponse) result;
                        applyCartPrice(cp);
                        handleCartResponse(buyMode, cpRequest, cp);
                    }

                    @Override
                    public void onFinish() {
                        if (priceRequest == this) {
                            // only if this is the latest requested price request
                            priceRequest = null;
                            setBusy(false);
                            updateProgressBar(false, null);
                            setPriceLoaded(true);
                        }
                        super.onFinish();
                    }

                    @Override
                    public void onError(final AsyncResult asyncResult) {
                        cartState = CART_STATE_ERROR;
                        super.onError(asyncResult);
                    }
                }.execute(cartRequest);
    }

    private int resolveNextStep(final int buyMode) {
        // Every mode but UNREGISTERED yields step 1. UNREGISTERED clears the session and the
        // customer data, marks the login accepted, marks the cart dirty and yields step 2, and the
        // stored buy mode falls back to DEFAULT while the caller's local mode stays UNREGISTERED.
        int nextStep = 1;

        if (buyMode == BUY_MODE_UNREGISTERED) {
            // clear cached data
            this.buyMode = BUY_MODE_DEFAULT;
            SessionStore.clearSession(getActivity());
            cartPriceRequest.getCart()
                    .clearCustomerData();
            getGlobalCartContext().setLoginAccepted(true);
            cartState = CART_STATE_DIRTY;
            nextStep = 2;
        }

        return nextStep;
    }

    private void setPriceLoaded(final boolean priceLoaded) {
        // Switches between spinner and price text; without the panel's views it does nothing.
        if (priceTextView == null || progressBar == null) {
            return;
        }
        if (priceLoaded) {
            progressBar.setVisibility(View.GONE);
            priceTextView.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            priceTextView.setVisibility(View.GONE);
        }
    }

    private void handleCartResponse(int buyMode, final CartPriceRequest cpRequest,
                                    final CartPriceResponse cp) {
        // handle cart validity info
        final CartContextProvider cContextProvider;
        CartContext cContext;
        // Quick-buy modes work on a copy of the global cart context, stored in this fragment's
        // provider with the selected payment; anonymous quick buy also clears the session. Other
        // modes change the global context itself.
        if (buyMode == BUY_MODE_QUICK_BUY || buyMode == BUY_MODE_QUICK_BUY_ANONYMOUS) {
            cContextProvider = getCartContextProvider();
            cContext = getGlobalCartContext().copy();
            cartContext.setCartContext(cContext);

            if (buyMode == BUY_MODE_QUICK_BUY_ANONYMOUS) {
                // no auth needed, so clear cached data
                SessionStore.clearSession(mActivity);
            }

            cContext.setPayment(selectedPayment);
        } else {
            cContextProvider = super.getCartContextProvider();
            cContext = getGlobalCartContext();
        }

        // Any cart or product errors stop the flow here and are shown on the fields.
        if (!ProductFragment.collectCredits(cp, guid).isEmpty()) {
            setCredits(ProductFragment.collectCredits(cp, guid));
            return;
        }

        // A default buy drops the fragment's temporary state, so the next visit starts from the
        // shared cart.
        if (buyMode == BUY_MODE_DEFAULT) {
            // reset temp data on a regular buy
            localChanges = false;
            // reset "last response"
            cartPriceResponse = null;
            shouldAddToCart = true;
            // reset old cartPriceRequest
            cartPriceRequest = null;
            lastAuthType = null;
        }

        // in order to be able to complete the purchase after a
        // login/customerdata/... activity, the response and the request must be
        // saved
        cContext.setCartPriceResponse(cp, getContext());
        cContext.setCartPriceRequestBody(cpRequest);
        cContext.setAuthType(SessionStore.getAuthType(getContext()));

        loadCreditsThenContinue(buyMode, cp, cContextProvider, cContext);
    }

    private void loadCreditsThenContinue(final int buyMode, final CartPriceResponse cp,
                                         final CartContextProvider cContextProvider, final CartContext cContext) {
        if (creditsTask != null) {
            creditsTask.cancel(true);
        }
        if (getContext() != null) {
            creditsTask =
                    new CreditsLoadTask((List<CartItem> loadedItems) -> {
                        if (!loadedItems.isEmpty()) {
                            final ArrayList<CartProduct> creditProducts = new ArrayList<>();
                            final List<CartProduct> mobileShopProducts = getCartPriceRequestBody().getCart().getProducts();
                            for (final CartItem loadedCredit : loadedItems) {
                                for (final CartProduct mobileShopProduct : mobileShopProducts) {
                                    if (mobileShopProduct.getProduct().equals(loadedCredit.getProduct())) {
                                        creditProducts.add(mobileShopProduct);
                                    }
                                }
                            }
                            final boolean hasOnlyCredits = creditProducts.size() == mobileShopProducts.size();
                            getGlobalCartContext().setHasOnlyCredits(hasOnlyCredits);
                        }
                        this.handleCartValidity(buyMode, cp, cContextProvider, cContext);
                    }, getContext().getApplicationContext()).execute();
        }
    }

    private boolean isPersonalizationSwitchOn() {
        // Counts as on when the field or its value is missing, when the value parses as true in
        // any letter case, or when it is "-1"; "false" counts as off.
        ProductField field = fieldHandler.getField(new FieldPath(product.getProduct(), "fields", "personalization_switch"));
        return field == null
                || field.getInput().getValue() == null
                || Boolean.valueOf(field.getInput().getValue())
                || field.getInput().getValue().equals("-1");
    }

    private void handleCartValidity(final int buyMode, final CartPriceResponse cp,
                                    final CartContextProvider cContextProvider, final CartContext cContext) {
        // The resolved step picks the screen: 1 collects the required customer data, 2 opens
        // payment selection, 3 reports that no payment is available, 4 completes the order.
        final int nextStep = NextStepResolver.resolve(cp, cContextProvider, needsLogin(buyMode));
        switch (nextStep) {
            case 1:

                // process customerdata
                final CustomerData customerData =
                        new CustomerData(cp.getCustomerData());

                final ArrayList customerDataKeys =
                        new ArrayList<>(cp.getRequiredCustomerFields());
                final Fragment customerDataFragment =
                        new CustomerDataFragment(customerDataKeys, customerData);
                customerDataFragment.setTargetFragment(this,
                        REQ_PURCHASE_CART_VALIDITY_CUSTOMERDATA);
                this.mActivity.getEosFragmentManager()
                        .pushFragment(customerDataFragment, "CustomerDataFragment");
                break;
            case 2:

                // let user select payment
                startFragment(new PaymentListFragment(false), "PaymentListFragment");
                break;
            case 3:

                // show error dialog, no payments available
                int message = R.string.tickeos_msg_missing_payments;
                // Sessions of type TCONNECT get their own message text for missing payments.
                if (SessionStore.getAuthType(getContext()) == MobileShopAuthType.TCONNECT) {
                    message = R.string.tickeos_msg_missing_payments_tconnect;
                }
                ErrorDialogs.createMessageBuilder(getContext(), message)
                        .setTitle(R.string.tickeos_title_missing_payments)
                        .show();
                TrackingManager.getInstance()
                        .trackErrorEvent("global", getString(message));
                break;
            case 4:

                // payment method present and data complete
                // -> process order

                // set payment if not already set
                if (cContext.getPayment() == null) {
                    cContext.setPayment(PaymentDefaults.getDefault(cp.getPaymentMethods()));
                }

                if (buyMode == BUY_MODE_QUICK_BUY || buyMode == BUY_MODE_QUICK_BUY_ANONYMOUS) {
                    final CartContext info = cContextProvider.getCartContext();

                    // In quick-buy modes, when the checkout parameters pass hasRequiredParameters
                    // and consent is disabled, the copied context with its auth type is moved into
                    // the global context and the summary is shown; otherwise the payment request
                    // is built and executed directly.
                    if (PurchaseParameters.hasRequiredParameters(info
                            .getCartPriceResponse().getCart().getCheckout().getParameters()) &&
                            !BackendConfig.getInstance().isCustomerConsentEnabled()) {
                        final MobileShopAuthType newAuthType;
                        if (buyMode == BUY_MODE_QUICK_BUY) {
                            newAuthType = MobileShopAuthType.AUTHORIZATION;
                        } else if (buyMode == BUY_MODE_QUICK_BUY_ANONYMOUS) {
                            newAuthType = MobileShopAuthType.ANONYMOUS;
                        } else {
                            newAuthType = MobileShopAuthType.NONE;
                        }

                        getGlobalCartContext().setAuthType(newAuthType);
                        getGlobalCartContext().setCartPriceRequestBody(info.getCartPriceRequestBody());
                        getGlobalCartContext().setCartPriceResponse(info.getCartPriceResponse(), getContext());
                        getGlobalCartContext().setPayment(info.getPayment());
                        super.showSummaryFragment();
                    } else {
                        // ticket request, direct action
                        final PaymentRequest paymentRequest = buildPaymentRequest(info);
                        executeBuyRequest(cContextProvider, paymentRequest);
                    }

                } else {
                    // buy mode: show summary fragment
                    showSummaryFragment();
                }
                break;
            default:
                LogCat.e(TAG, "handleCartValidityInfo: unknown nextStep=" + nextStep);
        }
    }

    @NonNull
    private PaymentRequest buildPaymentRequest(final CartContext info) {
        // The cart comes from the stored request, hash and items from the stored response, the
        // payment id becomes a parameter, payment parameters are collected into a map, and the
        // checkout parameters are applied last.
        final PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setCart(info.getCartPriceRequestBody().getCart());
        paymentRequest.setCartHash(info.getCartPriceResponse().getCartHash());
        paymentRequest.setItems(info.getCartPriceResponse().getCart().getItems());
        paymentRequest.putParameter("id", info.getPayment().getId());

        final HashMap<String, String> passKit = new HashMap<>(2);
        PaymentParameters.collect(mActivity, info.getPayment(),
                passKit);
        paymentRequest.setPaymentParameters(passKit);

        PurchaseParameters.apply(paymentRequest,
                info.getCartPriceResponse().getCart().getCheckout().getParameters());

        return paymentRequest;
    }

    private void addToCart(final CartProduct cardProd, final int buyMode) {
        if (cardProd != null) {
            // The product metadata is set and the request is copied from the shared cart before
            // this product is added to it.
            cardProd.prepare(getContext(), product);
            cardProd.setType(product.getType());
            cardProd.setPresets(product.getPresets());
            cardProd.setOrigin(product.getOrigin());
            copyCartPriceRequest();
            if (getContext() != null) {
                TrackingManager.getInstance()
                        .trackCartEvent(getString(R.string.tickeos_tracking_add_product_to_cart),
                                TrackingProduct.getTrackingProduct(cardProd, getContext()));
            }

            // a product that is already in the cart is not added again
            if (shouldAddToCart) {
                cartPriceRequest.getCart().addProduct(cardProd);
            }
            cardProd.resetValidation();
            proceedBuy(buyMode);
            return;
        }
        LogCat.w(TAG, "validateProduct: cartProd == null");
    }

    private void proceedBuy(final int buyMode) {
        // A product that needs a purchase token gets one first; the token callback calls addToCart
        // again and then passes this check because loginBypassed is set.
        if (product.requiresPurchaseToken() && !loginBypassed) {
            requestPurchaseToken(buyMode);
            return;
        }
        this.buyMode = buyMode;
        // resolveNextStep runs before the login check because in UNREGISTERED mode it clears the
        // session and accepts the login.
        final int nextStep = resolveNextStep(buyMode);

        if (needsLogin(buyMode)) {
            Fragment loginFragment = new PurchaseLoginFragment(cartPriceRequest);
            loginFragment.setTargetFragment(this, REQ_PURCHASE_CART_VALIDITY_LOGIN);
            this.getEosFragmentManager().pushFragment(loginFragment, "BaseLoginFragment");
            return;
        }
        // A valid cached response is reused without a call, but only when no price call is in
        // flight; otherwise a price request is sent with the resolved step.
        if (cartPriceResponse != null && priceRequest == null
                && cartState == CART_STATE_VALID) {
            handleCartResponse(buyMode, cartPriceRequest, cartPriceResponse);
        } else {
            sendPriceRequest(buyMode, cartPriceRequest, nextStep);
        }
    }

    private boolean needsLogin(final int buyMode) {
        // anonymous quick buy never needs a login
        if (buyMode == BUY_MODE_QUICK_BUY_ANONYMOUS) {
            return false;
        }

        final MobileShopAuthType currentAuthType = SessionStore.getAuthType(getActivity());
        if (currentAuthType == MobileShopAuthType.NONE) {
            return true;
        }

        if (currentAuthType == MobileShopAuthType.ANONYMOUS) {
            if (cartPriceRequest != null
                    && !cartPriceRequest.getCart().hasCustomerData()) {
                return true;
            }
            if (!getGlobalCartContext().isLoginAccepted()
                    && !"active_remember".equals(TimeUtils.getLoginSaveMode(getActivity()))) {
                return true;
            }
        }
        return false;
    }

    private void copyCartPriceRequest() {
        final CartPriceRequest existingRequest =
                getGlobalCartContext().getCartPriceRequestBody();
        // With the cart feature off, this guid is removed from the shared request itself, so it is
        // added again fresh.
        if (!BackendConfig.getInstance().isCartEnabled()) {
            existingRequest.getCart().removeProduct(guid);
        }
        // The shared request is deep-copied through a Parcel, so changes to the copy do not reach
        // the shared request; the Parcel is recycled afterwards.
        final Parcel copyParcel = Parcel.obtain();
        cartPriceRequest =
                ParcelUtils.copy(copyParcel, existingRequest,
                        CartPriceRequest.class.getClassLoader());
        copyParcel.recycle();
    }

    private void loadProductIfNeeded(final Product productSimple) {
        // Empty products are skipped; a running load is cancelled so only the newest result
        // reaches onProductLoaded.
        if (!productSimple.isEmpty()) {
            if (productLoadTask != null) {
                productLoadTask.cancel(true);
            }
            if (getContext() != null) {
                productLoadTask = new ProductLoadTask(this, getContext().getApplicationContext(), productSimple)
                        .execute();
            }
        }
    }

    private void startPurchase(final int buyMode) {
        // Checks in order: a buildable product, no ticket inspection, valid fields, no errors in a
        // valid response, then a similar purchase. Each failed check resets or leaves the screen
        // as it is without buying.
        if (fieldHandler == null || product == null || product.isInfoOnly()) {
            if (quickCheckOutContainer != null) {
                quickCheckOutContainer.reset();
            }
            return;
        }
        if (ticketInspectionInProgress) {
            final AlertDialog ticketInspectionDialog =
                    AlertDialogs
                            .create(mActivity)
                            .setMessage(R.string.dialog_ticket_inspection_in_progress_buy)
                            .setTitle(R.string.dialog_ticket_inspection_in_progress_title)
                            .create();
            ticketInspectionDialog.show();
            if (quickCheckOutContainer != null) {
                quickCheckOutContainer.reset();
            }
            return;
        }

        // do not continue if there is at least one field invalid
        if (fieldHandler.hasInvalidFields(true)) {
            KeyboardHelper.hide(this.getView());
            FieldScroller.scrollToInvalidField(fieldHandler,
                    parentScrollView);
            updateProgressBar(false, null);
            return;
        }
        // Errors of the cached response are only trusted while the cart state is valid.
        if (cartState == CART_STATE_VALID
                && !ProductFragment.collectCredits(cartPriceResponse, guid).isEmpty()) {
            KeyboardHelper.hide(this.getView());
            setCredits(ProductFragment.collectCredits(cartPriceResponse, guid));
            FieldScroller.scrollToInvalidField(fieldHandler,
                    parentScrollView);
            return;
        }
        // Without a response the product is built from the fields and sent on; proceedBuy then
        // requests the price.
        if (cartPriceResponse == null) {
            addToCart(this.buildCartProduct(false), buyMode);
            return;
        }
        final CartProduct cardProd = cartPriceResponse.getCart().getProduct(guid);
        // A similar earlier purchase that was not confirmed yet asks the user before buying.
        if (cardProd != null && cardProd.isSimilarPurchase()
                && !cardProd.isSimilarPurchaseConfirmed() && getActivity() != null) {
            // a similar ticket was already bought
            showSimilarPurchaseDialog(buyMode);
            return;
        }
        addToCart(this.buildCartProduct(false), buyMode);
    }

    private void showSimilarPurchaseDialog(final int buyMode) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(R.string.dialog_similar_purchase_title);
        builder.setMessage(R.string.dialog_similar_purchase_confirmation);
        builder.setNeutralButton(getActivity()
                .getString(R.string.dialog_similar_purchase_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Confirming marks the response entry and a freshly built product as
                        // confirmed, then continues the purchase with that product.
                        final CartProduct noneResponse =
                                cartPriceResponse.getCart()
                                        .getProduct(guid);
                        if (noneResponse != null) {
                            noneResponse.confirmSimilarPurchase();
                            final CartProduct newCartProduct = buildCartProduct(false);
                            if (newCartProduct != null) {
                                newCartProduct.resetSimilarPurchase();
                                newCartProduct.confirmSimilarPurchase();
                                addToCart(newCartProduct, buyMode);
                            }
                        }
                    }
                });

        builder.setPositiveButton(getActivity()
                .getString(R.string.dialog_similar_purchase_show_existing),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        final Intent switchToTicketList =
                                BrowserSessionHelper
                                        .createIntent("de.rendavia.mticket.TickeosLibrary.TICKETLIST."
                                                + BackendConfig.getInstance().getBackendKey());
                        // The ticket list is opened through an intent; if that fails, the back
                        // stack is popped when the target fragment is a ticket list, otherwise the
                        // ticket pager opens on the valid tab.
                        if (!launchIntent(switchToTicketList)) {
                            if (getTargetFragment() instanceof TicketListFragment) {
                                getEosFragmentManager().popBackStack();
                                return;
                            }
                            final EosFragmentManager eosFragmentManager = getEosFragmentManager();
                            // explicitly display the valid tickets
                            final Bundle extras = new Bundle();
                            extras.putInt("de.rendavia.mticket.TickeosLibrary.TICKETLIST_TAB",
                                    TicketListTabId.VALID.toInt());
                            eosFragmentManager
                                    .showFragmentWithArguments(new TicketListPagerFragment(), extras,
                                            "TicketListPagerFragment");
                        }
                    }
                });

        builder.setNegativeButton(getActivity()
                        .getString(R.string.dialog_similar_purchase_change_product),
                new DialogInterface.OnClickListener() {
                    // Changing the product does nothing but close the dialog, leaving the fields
                    // as they are.
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {

                    }
                });

        final AlertDialog dlg = builder.create();
        dlg.show();
    }

    private boolean launchIntent(final Intent switchToTicketList) {
        boolean created = false;
        if (switchToTicketList != null) {
            // The intent is copied and given the backend key and a refresh flag; false is returned
            // for a null intent or when no activity handles it.
            final Intent relaunchIntent = new Intent(switchToTicketList);
            relaunchIntent.putExtra("de.rendavia.mticket.TickeosLibrary.BACKEND",
                    BackendConfig.getInstance().getBackendKey());
            relaunchIntent.putExtra("refreshTicketList", true);
            try {
                startActivity(relaunchIntent);
                created = true;
            } catch (final ActivityNotFoundException e) {
                LogCat.stackTrace(TAG, e);
                created = false;
            }
        }
        return created;
    }

    private CartProduct buildCartProduct(final boolean onlyEssentialFields) {
        final CartProduct cardProd;
        if (fieldHandler != null) {
            final JsonObject productFieldValues = new JsonObject();
            // Field values are written into a JSON object and read back as a cart product with
            // this guid, the anonymous flag and the origin; the result, or null without fields,
            // also replaces cartProduct.
            fieldHandler.writeValues(productFieldValues, false, onlyEssentialFields);
            cardProd = GsonProvider.get().fromJson(productFieldValues,
                    CartProduct.class);
            cardProd.setGuid(guid);
            cardProd.setAnonymousPurchaseAllowed(product.isAnonymousPurchaseAllowed());
            if (origin != null) {
                cardProd.setOrigin(origin);
            }
        } else {
            cardProd = null;
        }
        cartProduct = cardProd;
        return cardProd;
    }

    private TicketAction buildFavouriteRequest() {
        // A create-favourite action carrying only the essential field values.
        final TicketAction request = new TicketAction();
        request.setCommand("PRODUCT_TICKEOS_CREATE_FAVORITE");
        request.setCartProduct(buildCartProduct(true));
        return request;
    }

    private void applyCartPrice(final CartPriceResponse cartPriceResponse) {
        // A response enables the controls and clears the token bypass; the hash is synced to both
        // requests before the response is stored.
        setProceedEnabled(true);
        setQuickCheckOutEnabled(true);
        loginBypassed = false;
        updateCartRequestBody(cartPriceResponse);
        this.cartPriceResponse = cartPriceResponse;

        if (cartPriceResponse.containsProduct()) {
            shouldAddToCart = false;
        }
        // filter out correct cart product by guid
        final CartProduct checkoutProd = this.cartPriceResponse.getCart().getProduct(guid);

        // The price, field updates, payment selection and credits load only run when the response
        // holds this guid's entry; otherwise a warning is logged.
        if (checkoutProd != null) {
            showPrice(checkoutProd.getPrice(),
                    checkoutProd.getCurrencyCode());

            checkPriceAndCurrency(checkoutProd);

            if (fieldHandler != null && checkoutProd.hasFieldUpdates()) {
                fieldHandler.applyFieldUpdates(checkoutProd.getFieldUpdates());
            }
            if (product != null) {
                updatePaymentSelection(this.cartPriceResponse, product.isAnonymousPurchaseAllowed());
            }

            loadCredits();
        } else {
            LogCat.w(TAG, "onCartPriceAvailable: cartProd is null for guid:" + guid);
        }
        priceCheckPending = false;
    }

    private void updateCartRequestBody(final CartPriceResponse response) {
        // Both the local and the shared request take the response's cart hash, which is what
        // onResume and initPrice compare against.
        if (cartPriceRequest != null) {
            cartPriceRequest.setCartHash(response.getCartHash());
        }
        if (getGlobalCartContext().getCartPriceRequestBody() != null) {
            getGlobalCartContext().getCartPriceRequestBody().setCartHash(response.getCartHash());
        }
    }

    private void loadCredits() {
        if (creditsTask != null) {
            creditsTask.cancel(true);
        }
        if (getContext() != null) {
            // The result arrives in onCreditsLoaded, which updates the proceed button.
            creditsTask = new CreditsLoadTask(this, getContext().getApplicationContext())
                    .execute();
        }
    }

    private void checkPriceAndCurrency(final CartProduct cartProduct) {
        boolean priceDismatch = false;
        // Checks only the first response and only error-free entries of a library product.
        // Example: a library price of 10.00 and a response price of 12.00 compare below zero, so
        // the mismatch dialog shows if the product allows it. The currency is checked only when no
        // price mismatch was shown.
        if (priceCheckPending) {
            if (!cartProduct.hasErrors()) {
                if (libraryProduct != null) {
                    if (libraryProduct.hasPrice()) {
                        // a price higher than the one of the library product is reported
                        if (libraryProduct.getPrice().compareTo(cartProduct.getPrice()) < 0) {
                            if (product != null && product.showsPriceMismatch()) {
                                ErrorDialogs.createBuilder(getActivity())
                                        .setTitle(R.string.error_price_dismatch_title)
                                        .setMessage(product.getPriceMismatchMessage())
                                        .show();
                                TrackingManager.getInstance().trackErrorEvent("global", product.getPriceMismatchMessage());
                                priceDismatch = true;
                            }
                        }
                    }

                    final Currency responseCurrency =
                            Currency.getInstance(cartProduct.getCurrencyCode());
                    if (!priceDismatch) {
                        if (libraryProduct.hasCurrency()
                                && !libraryProduct.getCurrency().equals(responseCurrency)) {
                            ErrorDialogs.createBuilder(
                                    getActivity())
                                    .setTitle(R.string.error_currency_dismatch_title)
                                    .setMessage(R.string.error_currency_dismatch).show();
                            TrackingManager.getInstance().trackErrorEvent("global",
                                    getString(R.string.error_currency_dismatch));
                        }
                    }
                }
            }
        }
    }

    private void updatePaymentSelection(final CartPriceResponse cartPriceResponse,
                                        final boolean tickeosPayAllowed) {

        // A non-authorized session with save mode "active_ask" only gets the unregistered button,
        // without quick checkout.
        if (SessionStore.getAuthType(getContext()) != MobileShopAuthType.AUTHORIZATION
                && TimeUtils.getLoginSaveMode(this.getContext())
                .equals("active_ask")) {
            // show unregistered buy button
            setUnregisteredButtonVisibility(true, tickeosPayAllowed);
            return;
        }

        final List<PaymentMethod> allowedPayments =
                filterPaymentMethods(cartPriceResponse);

        final String payMode = new PayModeStore(new PaymentPrefs(getContext())).getPayMode();
        final PaymentFilter paymentHelper = new PaymentFilter();
        // The stored pay mode selects the preferred method among the allowed ones.
        final PaymentMethod pref =
                PaymentFilter.findPreferred(allowedPayments, payMode);

        // no payment pref set
        if (pref == null) {
            if (SessionStore.getAuthType(getContext()) != MobileShopAuthType.AUTHORIZATION
                    && TimeUtils.getLoginSaveMode(this.getContext())
                    .equals("active_remember")) {
                setUnregisteredButtonVisibility(true, tickeosPayAllowed);
            } else {
                setUnregisteredButtonVisibility(false, tickeosPayAllowed);
            }
            hideQuickCheckOutContainer();
            return;
        }

        // A preferred method is selected, the buy mode is updated and fee, consent and quick
        // checkout are bound to it.
        selectedPayment = pref;
        setUnregisteredButtonVisibility(false, tickeosPayAllowed);

        updateBuyMode();
        showCartAndPayment(cartPriceResponse, pref);
    }

    private void showCartAndPayment(final CartPriceResponse cartPriceResponse,
                                    final PaymentMethod pref) {
        updateFeeText();
        updateConsentView(cartPriceResponse);
        quickCheckOutContainer.bind(cartPriceResponse, pref, guid);
    }

    private List<PaymentMethod> filterPaymentMethods(
            final CartPriceResponse cartPriceResponse) {
        // The personalization flag given to the filter is true only when the product allows
        // anonymous purchase and the cart product is personalized.
        return new PaymentFilter()
                .filter(
                        cartPriceResponse.getPaymentMethods(),
                        cartPriceResponse,
                        SessionStore.getAuthType(getActivity()),
                        cartProduct.getPaymentRestrictions(),
                        Boolean.valueOf(product.isAnonymousPurchaseAllowed() && cartProduct.isPersonalized()),
                        appHelper,
                        TimeUtils.getLoginSaveMode(getContext()));
    }

    private static List<CartError> collectCredits(final CartPriceResponse cp, final String guid) {
        // Gathers the response's cart errors first, then the errors of this guid's entry; a null
        // response gives an empty list.
        final ArrayList<CartError> allOptionalCredits = new ArrayList<>();
        if (cp != null) {
            if (cp.hasErrors()) {
                allOptionalCredits.addAll(cp.getErrors());
            }
            final CartProduct checkoutProd =
                    cp.getCart().getProduct(guid);
            if (checkoutProd != null && checkoutProd.hasErrors()) {
                allOptionalCredits.addAll(checkoutProd.getErrors());
            }
        }
        return allOptionalCredits;
    }
}
