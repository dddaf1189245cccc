/*
 * Shows the checkout summary of a cart, builds the form from the last cart price response, and
 * turns the form values into buy request data. Changes to product or voucher fields go through
 * requestCartPrice. Its callback stores the response with handleCartPriceResponse, rebuilds the
 * item views and payment fields, and then rebuilds the buy button in setupNavigation. The cart
 * context from getCartContextProvider is the shared state: it holds the request body, the last
 * response, the chosen payment and the auth type that response was fetched under. Form values
 * survive view recreation through savedJsonFields, which onStop and onSaveInstanceState write and
 * onCreateView applies after the list is rebuilt.
 */
package de.rendavia.mticket.buyticket.summary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import de.rendavia.gson.JsonElement;
import de.rendavia.gson.JsonObject;
import de.rendavia.gson.JsonParser;
import de.rendavia.gson.JsonSyntaxException;
import de.rendavia.mticket.AuthListener;
import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.BaseInlineMessageFragment;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.PayPalAvailability;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.buyticket.payment.PaymentFieldMapper;
import de.rendavia.mticket.buyticket.productlist.ProductListFragment;
import de.rendavia.mticket.buyticket.productlist.ProductListPagerFragment;
import de.rendavia.mticket.event.EventBus;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.fragment.dashboard.DashboardFragment;
import de.rendavia.mticket.googlepay.GooglePayAvailability;
import de.rendavia.mticket.helper.AuthUtils;
import de.rendavia.mticket.helper.ColorUtils;
import de.rendavia.mticket.helper.ErrorHandler;
import de.rendavia.mticket.helper.ProgressDialogUtils;
import de.rendavia.mticket.helper.ResourceUtils;
import de.rendavia.mticket.helper.SoftKeyboardUtils;
import de.rendavia.mticket.platform.BrowserSessionHelper;
import de.rendavia.mticket.platform.ClassAvailability;
import de.rendavia.mticket.paymentchoice.PaymentChoiceUtils;
import de.rendavia.mticket.model.buy.BuyRequestData;
import de.rendavia.mticket.model.cart.CartPriceRequestBody;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.model.cart.CartPriceResult;
import de.rendavia.mticket.model.cart.CartProduct;
import de.rendavia.mticket.model.payment.Payment;
import de.rendavia.mticket.model.pending.PendingItem;
import de.rendavia.mticket.model.summary.PaymentChoice;
import de.rendavia.mticket.model.summary.SummaryEntry;
import de.rendavia.mticket.model.file.FileInfo;
import de.rendavia.mticket.request.CallbackRequest;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.cart.CartPriceRequest;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.SessionManager;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.PrefsHelper;
import de.rendavia.mticket.tracking.TrackingProduct;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.view.CartItemFilter;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.FieldSelector;
import de.rendavia.mticket.view.FieldView;
import de.rendavia.mticket.view.SummaryFieldHandler;
import de.rendavia.mticket.view.SummaryItemView;
import de.rendavia.mticket.view.container.CustomerConsentView;
import de.tickeos.mobile.android.R;
import callback.CartListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as its own listener for cart, auth, event bus and field changes, so each callback works on
 * the same cart context and the same fieldHandler.
 */
public class SummaryFragment extends BaseInlineMessageFragment implements CartListener, AuthListener, EventBus.Subscriber, FieldView.FieldChangeListener {
    /**
     * Selects the field named "Pan" inside the "payment_method" group; rebuildSummaryList sets
     * paymentMethodFilled by looking this selector up in the new handler.
     */
    private static final FieldSelector paymentMethodField = new FieldSelector(null, "payment_method", "Pan");
    /**
     * The class name prefix keeps this bundle key apart from keys that other fragments write into
     * the same saved-state bundle.
     */
    private static final String JSON_FIELDS_KEY = SummaryFragment.class.getName() + ".jsonFields";
    private View buyButton;
    private ViewGroup navigationButtonContainer;
    private ScrollView mainScrollView;
    /**
     * Last snapshot of form values as JSON. In onCreateView it can be replaced entirely by the
     * prefilled customer data, and it is applied to the handler after the list is rebuilt.
     */
    private JsonObject savedJsonFields;
    private ErrorHandler errorHandler;
    /**
     * The price request currently in flight. Each new request overwrites it, so onComplete of an
     * older request no longer matches and skips the progress and state cleanup.
     */
    private CallbackRequest<CartPriceResponse> cartPriceCallback;
    private CustomerConsentView customerConsentView;
    /**
     * Stays null until rebuildSummaryList runs with a non-null price response, which is why most
     * methods check it first.
     */
    private FieldHandler fieldHandler;
    /**
     * Filled by setPendingItems, applied in refreshPendingItems during onStart, and dropped again
     * in onStop.
     */
    private ArrayList<PendingItem> pendingItems;
    private boolean paymentMethodFilled;
    /**
     * Starts as true so that field changes raised while item views are built do not trigger price
     * requests. It stays true if no price response exists yet, and then onFieldChanged ignores
     * every change.
     */
    private boolean rebuildingList = true;
    private ArrayList<SummaryItemView> summaryItemViews = new ArrayList<>();
    /**
     * Holds the intent that onPrepareOptionsMenu consumed from BrowserSessionHelper, because
     * consuming removes it there and the add-to-cart action still needs it later.
     */
    private Intent preparedPendingIntent;

    /**
     * Called from the buy button listener and does nothing when no form exists yet. When
     * validate(true) returns false, the buy request is sent with the cart items included. When it
     * returns true, the soft keyboard is hidden and the scroll view is moved using the handler.
     */
    public static void onBuyClicked(SummaryFragment fragment) {
        FieldHandler fieldHandler = fragment.fieldHandler;
        if (fieldHandler != null) {
            if (!fieldHandler.validate(true)) {
                fragment.executeBuyRequest(fragment.getCartContextProvider(), fragment.buildBuyRequestData(true));
                return;
            }
            SoftKeyboardUtils.hide(fragment.getView());
            ColorUtils.scrollTo(fragment.fieldHandler, fragment.mainScrollView);
        }
    }

    /**
     * Returns an empty object when there is no handler. Hidden fields are included only when
     * saving state, so the buy data is built from visible values alone.
     */
    private JsonObject collectFormData(boolean collectHiddenFields) {
        JsonObject json = new JsonObject();
        FieldHandler fieldHandler = this.fieldHandler;
        if (fieldHandler != null) {
            fieldHandler.collectValues(json, collectHiddenFields, false);
        }
        return json;
    }

    /**
     * Gson maps the collected form JSON onto BuyRequestData, so form field names must match its
     * properties. With addCartItems the cart, cart id and payment info are read from the context
     * response without null checks, so a price response with a result must already exist.
     * Inline-consent payment choices are applied only when the response, result and summary are
     * all present.
     */
    private BuyRequestData buildBuyRequestData(boolean addCartItems) {
        JsonObject fieldJson = collectFormData(false);
        BuyRequestData buyRequestData = GsonProvider.getGson().fromJson(fieldJson, BuyRequestData.class);
        CartPriceRequestBody cartPriceRequestBody = getCartContextProvider().getCartContext().getCartPriceRequestBody();
        CartPriceResponse cartPriceResponse = getCartContextProvider().getCartContext().getCartPriceResponse();
        if (addCartItems) {
            buyRequestData.setCart(cartPriceRequestBody.getCart());
            buyRequestData.setCartId(cartPriceResponse.getCartId());
            buyRequestData.setPaymentInfo(cartPriceResponse.getResult().getPaymentInfo());
        }
        if (BackendConfig.getBackend().hasShowCustomerConsentInline() && cartPriceResponse != null && cartPriceResponse.getResult() != null && cartPriceResponse.getResult().getSummary() != null) {
            PaymentChoiceUtils.applyPaymentChoices(buyRequestData, cartPriceResponse.getResult().getSummary().getItems());
        }
        return buyRequestData;
    }

    /**
     * Appends each payment choice to the entry's children. Together with removeCartItems, this
     * lets a choice be hidden from the view that is built and then put back on the model.
     */
    private static void addCartItems(SummaryEntry summaryEntry, List<PaymentChoice> paymentChoices) {
        for (PaymentChoice choice : paymentChoices) {
            summaryEntry.getChildren().add(choice);
        }
    }

    /**
     * Removes each payment choice from the entry's children using the list's equality check and
     * returns the same entry, now modified in place.
     */
    private static SummaryEntry removeCartItems(SummaryEntry summaryEntry, List<PaymentChoice> paymentChoices) {
        for (PaymentChoice choice : paymentChoices) {
            summaryEntry.getChildren().remove(choice);
        }
        return summaryEntry;
    }

    /**
     * Rebuilds all item views from the stored price response. The pipeline inserts the payment's
     * extra entries, applies the payment's filters and, for anonymous guest checkout with prefill,
     * a second filter. It then creates one view per entry that has visible fields. Without a
     * stored response nothing is rebuilt, and the existing views are still cleared.
     */
    private void rebuildSummaryList() {
        this.rebuildingList = true;
        LinearLayout inflationArea = (LinearLayout) this.mainScrollView.findViewById(R.id.tickeos_summary_inflation_area);
        // Old views and their list are cleared first, so repeated rebuilds do not stack duplicate
        // item views.
        inflationArea.removeAllViews();
        this.summaryItemViews.clear();
        CartPriceResponse cartPriceResponse = getCartContextProvider().getCartContext().getCartPriceResponse();
        if (cartPriceResponse != null) {
            Payment payment = getCartContextProvider().getCartContext().getPayment();
            List<SummaryEntry> entries = cartPriceResponse.getResult().getSummary().getItems();
            // Extra entries are inserted only when the payment offers choices; see
            // addPaymentChoices for where they land.
            if (payment != null && payment.hasChoices()) {
                entries = addPaymentChoices(payment, entries);
            }
            if (payment != null) {
                entries = CartItemFilter.filter(entries, payment.getFilters());
            }
            if (BackendConfig.getBackend().hasGuestCheckout() && BackendConfig.getBackend().hasPrefillCustomerDataGuestCheckout() && SessionManager.getAuthType(getContext()) == MobileShopAuthType.ANONYMOUS) {
                entries = CartItemFilter.filter(getContext(), entries);
            }
            // The choices are extracted once, before the loop strips them from the entries, so the
            // same list can be removed and later re-added.
            List<PaymentChoice> paymentChoices = PaymentChoiceUtils.extractChoices(entries);
            boolean shouldRemoveCartItems = false;
            for (SummaryEntry summaryEntry : entries) {
                if (BackendConfig.getBackend().hasShowCustomerConsentInline()) {
                    // With inline consent the choices are removed before the view is built, so no
                    // summary item view renders them as fields.
                    summaryEntry = removeCartItems(summaryEntry, paymentChoices);
                }
                FragmentActivity context = getActivity();
                SummaryItemView itemView = new SummaryItemView(context, summaryEntry, this, false);
                // Entries with no visible field get no view and are not passed to the field
                // handler.
                if (itemView.getVisibleFields().size() > 0) {
                    this.summaryItemViews.add(itemView);
                    inflationArea.addView(itemView);
                }
                // the payment choices are given back to the first entry only
                if (BackendConfig.getBackend().hasShowCustomerConsentInline() && !shouldRemoveCartItems) {
                    addCartItems(summaryEntry, paymentChoices);
                    // Because the flag is set after the first pass, the first entry's view was
                    // already built without the choices. Only its model gets them back, which
                    // buildBuyRequestData later reads through the summary items.
                    shouldRemoveCartItems = true;
                }
            }
            // The new handler replaces the old one, so values held only by the old views are lost.
            // That is why onCreateView reapplies saved values and handleCartPriceResponse refills
            // the payment fields afterwards.
            this.fieldHandler = new SummaryFieldHandler(getActivity(), this.summaryItemViews, this);
            // Change events are accepted again only after the handler exists, so the first value
            // set during construction cannot start a price request.
            this.rebuildingList = false;
            this.paymentMethodFilled = this.fieldHandler.findField(paymentMethodField) != null;
            // Rebuilds the options menu so that onPrepareOptionsMenu runs again against the new
            // cart state.
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Returns a new list and leaves the input unchanged. The payment's extra entries are inserted
     * right after every item that has a "payment_choice" field. Example: items [A,
     * B(payment_choice), C] with extras [X, Y] give [A, B, X, Y, C]. The initial capacity is only
     * a size hint.
     */
    private static List<SummaryEntry> addPaymentChoices(Payment payment, List<SummaryEntry> items) {
        ArrayList<SummaryEntry> copy = new ArrayList<>(items.size() + payment.getChoices().size());
        for (SummaryEntry item : items) {
            copy.add(item);
            if (item.findField("payment_choice") != null) {
                copy.addAll(payment.getExtraEntries());
            }
        }
        return copy;
    }

    /**
     * Enables buying only if every condition holds: request body and response exist, the response
     * has no errors, the result exists and is not blocked, the summary exists with no open fields,
     * a payment is chosen and the result is complete. Any null or failed check disables the
     * button.
     */
    private void updateBuyButtonState() {
        CartPriceRequestBody cartPriceRequestBody = getCartContextProvider().getCartContext().getCartPriceRequestBody();
        CartPriceResponse cartPriceResponse = getCartContextProvider().getCartContext().getCartPriceResponse();
        Payment payment = getCartContextProvider().getCartContext().getPayment();
        if (cartPriceRequestBody != null && cartPriceResponse != null && !cartPriceResponse.hasErrors() && cartPriceResponse.getResult() != null && !cartPriceResponse.getResult().isBlocked() && cartPriceResponse.getResult().getSummary() != null && !cartPriceResponse.getResult().getSummary().hasFields() && payment != null && cartPriceResponse.getResult().isComplete()) {
            setBuyButtonEnabled(true);
        } else {
            setBuyButtonEnabled(false);
        }
    }

    /**
     * The button exists only after setupNavigation has inflated it, so earlier calls are ignored.
     */
    private void setBuyButtonEnabled(boolean enabled) {
        View view = this.buyButton;
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Sends a new price request for the context's request body, which must be non-null. It carries
     * over the last cart id, shows the progress dialog and bar, copies form items into the cart
     * and runs the request. The stored callback reference is replaced by the new request.
     */
    private void requestCartPrice() {
        CartPriceRequestBody body = getCartContextProvider().getCartContext().getCartPriceRequestBody();
        CartPriceResponse last = getCartContextProvider().getCartContext().getCartPriceResponse();
        if (last != null) {
            // Reusing the cart id from the last response makes the request refer to the same cart
            // rather than starting a new one.
            body.setCartId(last.getCartId());
        }
        ProgressDialogUtils.show(getActivity());
        String progressText = getString(R.string.dialog_cart_udpate);
        updateProgressBar(true, progressText);
        // Built without cart items, so no price response is needed. Only the form values are used,
        // and their items replace the cart items when present.
        BuyRequestData buyRequestData = buildBuyRequestData(false);
        // The storage mode is 1 by default and 2 for anonymous sessions; CartPriceRequest.create
        // receives it unchanged.
        int cartPriceStorageMode = 1;
        if (buyRequestData.hasItems()) {
            body.getCart().setItems(buyRequestData.getItems());
        }
        if (SessionManager.getAuthType(getActivity()) == MobileShopAuthType.ANONYMOUS) {
            cartPriceStorageMode = 2;
        }
        // The removed-products notice is shown before the request is sent, cannot be cancelled,
        // and closes only through its button.
        if (body.getRemovedCount() > 0) {
            new AlertDialog.Builder(getContext()).setTitle(R.string.dialog_cart_product_was_removed_title).setMessage(getContext().getResources().getString(R.string.dialog_cart_product_was_removed)).setPositiveButton(R.string.dialog_set, new DismissClickListener()).setCancelable(false).show();
        }
        CartPriceRequest request = CartPriceRequest.create(getActivity(), body, cartPriceStorageMode);
        this.cartPriceCallback = new CartPriceCallbackRequest(this).execute(request);
    }

    /**
     * Callback bound to this fragment instance; it reaches the fragment's private state through
     * the static helpers at the end of the class.
     */
    public class CartPriceCallbackRequest extends CallbackRequest<CartPriceResponse> {
        CartPriceCallbackRequest(BaseTickeosFragment baseFragment) {
            super(baseFragment);
        }

        @Override
        public final void onSuccess(Object response) {
            // The response is cast because the callback receives Object; handleCartPriceResponse
            // stores and applies it before the navigation button is rebuilt for the possibly new
            // payment.
            CartPriceResponse cartPriceResponse = (CartPriceResponse) response;
            SummaryFragment.handleCartPriceResponse(SummaryFragment.this, cartPriceResponse);
            SummaryFragment.this.setupNavigation();
        }

        @Override
        public final void onComplete() {
            // Only the request that is still the current one clears the reference, hides both
            // progress indicators, returns to the root when no user is logged in, and refreshes
            // the buy button. super.onComplete runs in every case.
            if (SummaryFragment.getCartPriceCallback(SummaryFragment.this) == this) {
                SummaryFragment.clearCartPriceCallback(SummaryFragment.this);
                SummaryFragment.this.updateProgressBar(false, "");
                ProgressDialogUtils.hide(SummaryFragment.this.getActivity());
                if (!SessionManager.isLoggedIn(SummaryFragment.this.getContext())) {
                    SummaryFragment.this.getEosFragmentManager().popBackToRoot();
                }
                SummaryFragment.refreshCartState(SummaryFragment.this);
            }
            super.onComplete();
        }
    }

    @Override
    public final void onPaymentChanged() {
        // Re-reads the payment from the cart context, since the change was made there rather than
        // passed in.
        Payment payment = getCartContextProvider().getCartContext().getPayment();
        fillPaymentFields(payment);
    }

    /**
     * Stores the payment in the cart context, then writes it into the form. A null payment clears
     * the choice, as checkAuthChanged does.
     */
    public final void setPayment(Payment payment) {
        getCartContextProvider().getCartContext().setPayment(payment);
        fillPaymentFields(payment);
    }

    @Override
    public final void onFileDownloaded(FileInfo fileInfo, File file) {
        Payment payment = getCartContextProvider().getCartContext().getPayment();
        // Refills the form only for the file belonging to the chosen payment; the downloaded
        // file's id must be non-null for the equals call.
        if (payment != null && fileInfo.getFileId().equals(payment.getFileId())) {
            fillPaymentFields(payment);
        }
    }

    @Override
    public final void onFieldChanged(FieldView field) {
        // Building views sets values and fires change events; without this guard each rebuild
        // would start another price request, whose response would rebuild again.
        if (this.rebuildingList) {
            return;
        }
        String type = field.getDescriptor().getType();
        String name = field.getDescriptor().getName();
        // A price request is sent for product or voucher fields, and for a fixed field named
        // "voucher"; every other field change is ignored here.
        if ("product".equals(type) || "voucher".equals(type)) {
            requestCartPrice();
        } else if ("fixed".equals(type) && "voucher".equals(name)) {
            requestCartPrice();
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public boolean isRequiresAuth() {
        // Always requires authentication for this screen.
        return true;
    }

    /**
     * Returns true only when the base class asks for a retry. If the session's auth type differs
     * from the one stored with the last response, the payment is cleared and the cart is repriced,
     * and false is returned in that case too.
     */
    @Override
    public boolean checkAuthChanged() {
        boolean retryNeeded = super.checkAuthChanged();
        if (retryNeeded) {
            return true;
        }
        if (SessionManager.getAuthType(getContext()) != getCartContextProvider().getCartContext().getAuthType()) {
            setPayment((Payment) null);
            requestCartPrice();
            return false;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive while the fragment is not resumed are deferred and replayed in
        // onResume, so buildBuyRequestData never runs against a missing view state.
        if (!isResumed()) {
            deferActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode != 30) {
            if (requestCode != 32) {
                // For request codes 28 and 29 with RESULT_OK (-1), the full buy data is attached
                // to the result intent under EXTRAS before super handles it; data must be non-null
                // then. Codes 30 and 32 are not passed to super, and every other code goes
                // straight to super.
                if (requestCode == 28 || requestCode == 29) {
                    if (resultCode == -1) {
                        Bundle extras = new Bundle();
                        BuyRequestData buyRequestData = buildBuyRequestData(true);
                        putBuyData(buyRequestData, extras);
                        data.putExtra(BaseTickeosFragment.EXTRAS, extras);
                    }
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        } else if (this.fieldHandler == null) {
            LogCat.e("SummaryFragment", "onActivityResult: cardio: fieldhandler == null");
            return;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Registration with BrowserSessionHelper is paired with the unregister call in onDetach.
        BrowserSessionHelper.register(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created per fragment instance with the cart context provider; onHttpError relies on it
        // being set before any request fails.
        this.errorHandler = new ErrorHandler(getContext(), getEosFragmentManager(), getCartContextProvider());
    }

    /**
     * Only closes the dialog; used for the non-cancelable removed-products notice.
     */
    public class DismissClickListener implements DialogInterface.OnClickListener {
        DismissClickListener() {
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deferred results are replayed first, now that isResumed is true and their processing is
        // no longer postponed.
        replayDeferredActivityResults();
        CartPriceRequestBody cartPriceRequestBody = getCartContextProvider().getCartContext().getCartPriceRequestBody();
        // The request body must be non-null here. The same notice as in requestCartPrice appears
        // on every resume while the removed count stays above zero.
        if (cartPriceRequestBody.getRemovedCount() > 0) {
            new AlertDialog.Builder(getContext()).setTitle(R.string.dialog_cart_product_was_removed_title).setMessage(getContext().getResources().getString(R.string.dialog_cart_product_was_removed)).setPositiveButton(R.string.dialog_set, new DismissClickListener()).setCancelable(false).show();
        }
        // The context is cast to Activity, so this assumes the fragment is attached to an activity
        // when resumed.
        Tracker.getInstance().trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_summary));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both menus are inflated into the same menu; onPrepareOptionsMenu later decides which of
        // their items are visible.
        inflater.inflate(R.menu.summary, menu);
        inflater.inflate(R.menu.cardio, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The order matters. Views are bound first because rebuildSummaryList reads mainScrollView.
     * Saved or prefilled values are then applied once the new handler exists, and payment values
     * and the stored response are applied last, so they win over saved values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FieldHandler fieldHandler;
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_summary, container, false);
        this.mainScrollView = (ScrollView) view.findViewById(R.id.main_scroll_view);
        this.navigationButtonContainer = (ViewGroup) view.findViewById(R.id.navigation_button_container);
        this.mProgressbarHorizontal = (RelativeLayout) view.findViewById(R.id.progressbar_horizontal);
        this.mProgressbarText = (TextView) view.findViewById(R.id.progressbar_text);
        this.customerConsentView = (CustomerConsentView) view.findViewById(R.id.customer_consent_view);
        // A snapshot kept in memory from onStop takes priority over the bundle, and the bundle is
        // parsed only when no such snapshot exists.
        if (savedInstanceState != null && this.savedJsonFields == null && savedInstanceState.containsKey(JSON_FIELDS_KEY)) {
            String json = savedInstanceState.getString(JSON_FIELDS_KEY);
            this.savedJsonFields = (JsonObject) new JsonParser().parse(json);
        }
        // For guest checkout with prefill enabled and the user's prefill checkbox set, the stored
        // customer JSON is wrapped under "customer" and replaces all saved values. Example: a
        // stored {"zip":"1"} becomes {"customer":{"zip":"1"}}.
        if (BackendConfig.getBackend().hasGuestCheckout() && BackendConfig.getBackend().hasPrefillCustomerDataGuestCheckout() && PrefsHelper.getBoolean(getContext(), MobileShopPrefKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, false)) {
            String fieldValuesUnregisteredUser = PrefsHelper.getString(getContext(), MobileShopPrefKey.UNREGISTERED_CUSTOMER_FIELDS_FOR_PREFILL, "");
            if (!fieldValuesUnregisteredUser.equals("")) {
                try {
                    JsonObject root = new JsonObject();
                    JsonObject customerJson = new JsonParser().parse(fieldValuesUnregisteredUser).getAsJsonObject();
                    root.add("customer", customerJson);
                    this.savedJsonFields = root;
                } catch (JsonSyntaxException | IllegalStateException exception) {
                    LogCat.e("SummaryFragment", "onAttach: read CartContext from Prefs failed after update. Exception: " + exception.toString());
                }
            }
        }
        // Captured before the rebuild; the handler that receives these values exists only after
        // rebuildSummaryList.
        JsonObject fields = this.savedJsonFields;
        rebuildSummaryList();
        if (fields != null && (fieldHandler = this.fieldHandler) != null) {
            fieldHandler.applyValues(fields);
        }
        fillPaymentFields(getCartContextProvider().getCartContext().getPayment());
        applyCartPriceResponse(getCartContextProvider().getCartContext().getCartPriceResponse());
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The progress dialog belongs to the activity, so it is hidden here to keep it from
        // outliving the fragment.
        ProgressDialogUtils.hide(getActivity());
        BrowserSessionHelper.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Clearing focus first ends any running edit, so its change event is handled before the
        // action below.
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        int itemId = menuItem.getItemId();
        Backend backend = BackendConfig.getBackend();
        if (itemId == R.id.action_cart_add) {
            Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_summary_button_card_add));
            // A freshly available pending intent wins over the one kept by onPrepareOptionsMenu;
            // the kept one is dropped either way so it is used at most once.
            Intent pendingIntent = BrowserSessionHelper.consumePendingIntent();
            if (pendingIntent == null) {
                pendingIntent = this.preparedPendingIntent;
            }
            this.preparedPendingIntent = null;
            // the type of the most recently added product decides where to continue
            long latestTimestamp = 0L;
            // Stays "direct" when the cart is empty or no timestamp is above 0. Example:
            // timestamps 5 ("timetable") and 9 ("direct") pick "direct". Ties keep the earlier
            // item because the comparison is strict.
            String type = "direct";
            for (CartProduct p : getCartContextProvider().getCartContext().getCartPriceRequestBody().getCart().getItems()) {
                if (p.getTimestamp() > latestTimestamp) {
                    latestTimestamp = p.getTimestamp();
                    type = p.getType();
                }
            }
            Objects.requireNonNull(type);
            // For non-timetable products the order is: pending intent, then dashboard, then
            // product list. If none applies nothing happens, but the item still counts as handled.
            if (!type.equals("timetable")) {
                if (pendingIntent != null) {
                    startIntentSafely(pendingIntent);
                } else if (backend.hasDashboard()) {
                    // Goes back when the screen was opened from the dashboard, so the dashboard is
                    // not stacked a second time.
                    if (getTargetFragment() instanceof DashboardFragment) {
                        getEosFragmentManager().goBack();
                    } else {
                        startFragment(new DashboardFragment(), "DashboardFragment");
                    }
                } else if (backend.hidesProductList()) {
                    if (getTargetFragment() instanceof ProductListFragment) {
                        getEosFragmentManager().goBack();
                    } else if (BackendConfig.getBackend().hasProductFavourites()) {
                        BaseTickeosFragment fragment = new ProductListPagerFragment();
                        fragment.initArguments().putString("origin", "direct");
                        getEosFragmentManager().replaceWith(fragment, "ProductListPagerFragment");
                    } else {
                        BaseTickeosFragment fragment2 = new ProductListFragment();
                        fragment2.initArguments().putString("origin", "direct");
                        getEosFragmentManager().replaceWith(fragment2, "ProductListFragment");
                    }
                }
            } else if (pendingIntent != null) {
                // After a timetable product, a pending intent is started if present; otherwise the
                // whole activity is closed.
                startIntentSafely(pendingIntent);
            } else {
                getActivity().finish();
            }
            return true;
        } else if (itemId == R.id.action_cart_clear) {
            Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_summary_button_card_clear));
            // Clearing happens only after confirmation; a cancel leaves the cart untouched.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.dialog_cart_clear_title).setMessage(R.string.dialog_cart_clear).setPositiveButton(R.string.dialog_set, new ClearCartClickListener()).setNegativeButton(R.string.dialog_cancel, (DialogInterface.OnClickListener) null);
            builder.create().show();
            return true;
        } else if (itemId == R.id.action_cardio) {
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Requires a price response with a result. Each request product first takes quantity and
     * status from the matching response item and is tracked as removed. After that, the cart id,
     * response, items, cart and result are cleared, and a price request is sent for the empty
     * cart.
     */
    public class ClearCartClickListener implements DialogInterface.OnClickListener {
        ClearCartClickListener() {
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            CartPriceRequestBody cartPriceRequestBody = SummaryFragment.this.getCartContextProvider().getCartContext().getCartPriceRequestBody();
            CartPriceResponse cartPriceResponse = SummaryFragment.this.getCartContextProvider().getCartContext().getCartPriceResponse();
            for (CartProduct product : cartPriceRequestBody.getCart().getItems()) {
                CartProduct productWaypoint = cartPriceResponse.getResult().findItem(product.getId());
                if (productWaypoint != null) {
                    product.setQuantity(productWaypoint.getQuantity());
                    product.setStatus(productWaypoint.getStatus());
                }
                if (SummaryFragment.this.getContext() != null) {
                    Tracker.getInstance().trackCartEvent(SummaryFragment.this.getString(R.string.tickeos_tracking_remove_product_from_cart), TrackingProduct.getTrackingProduct(product, SummaryFragment.this.getContext()));
                }
            }
            cartPriceRequestBody.setCartId(null);
            cartPriceResponse.reset();
            cartPriceRequestBody.getCart().getItems().clear();
            cartPriceRequestBody.getCart().clear();
            cartPriceResponse.getResult().clear();
            SummaryFragment.executeCartPriceRefresh(SummaryFragment.this);
        }
    }

    /**
     * Static entry point that lets the nested listener start a price request.
     */
    public static void executeCartPriceRefresh(SummaryFragment fragment) {
        fragment.requestCartPrice();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Both cart actions are shown only when the backend allows more than one cart product.
        boolean multipleCartProducts = BackendConfig.getBackend().hasMultipleCartProducts();
        // The check consumes the pending intent, so it is kept here for the add-to-cart action.
        Intent preparedIntent = BrowserSessionHelper.consumePendingIntent();
        if (preparedIntent != null) {
            this.preparedPendingIntent = preparedIntent;
        }
        boolean haveIntent = this.preparedPendingIntent != null;
        boolean hasDashboard = BackendConfig.getBackend().hasDashboard();
        // Holds hidesProductList, which matches the product-list branch that onOptionsItemSelected
        // uses as a destination.
        boolean hasProductList = BackendConfig.getBackend().hidesProductList();
        // Example: multiple cart products allowed, no intent, no dashboard, hidden product list
        // gives a visible add action; with none of the last three it stays hidden.
        menu.findItem(R.id.action_cart_add).setVisible(multipleCartProducts && (haveIntent || hasDashboard || hasProductList));
        menu.findItem(R.id.action_cart_clear).setVisible(multipleCartProducts);
        MenuItem cardioItem = menu.findItem(R.id.action_cardio);
        if (cardioItem != null) {
            ClassAvailability.check("io.card.payment.CardIOActivity");
            // The item is hidden whenever it is present, whatever the availability check finds.
            cardioItem.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] ints) {
        if (i == 31 && strings.length > 0) {
            boolean isCam = "android.permission.CAMERA".equals(strings[0]);
            if (isCam && ints[0] != 0) {
                getActivity();
            }
        }
        // Every permission result is passed to super.
        super.onRequestPermissionsResult(i, strings, ints);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Hidden fields are included so that a restore brings back every value; the snapshot is
        // also kept in memory for onCreateView.
        JsonObject json = collectFormData(true);
        this.savedJsonFields = json;
        outState.putString(JSON_FIELDS_KEY, GsonProvider.getGson().toJson(this.savedJsonFields));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Event bus delivery is limited to the started state, matching the unregister in onStop;
        // pending items waiting from setPendingItems are applied here.
        EventBus.getInstance().register(this);
        refreshPendingItems();
    }

    @Override
    public void onStop() {
        // Pending items are applied at most once per start. The form snapshot taken here is what
        // onCreateView reapplies if the view is recreated.
        this.pendingItems = null;
        this.savedJsonFields = collectFormData(true);
        EventBus.getInstance().unregister(this);
        super.onStop();
    }

    public final void refreshPendingItems() {
        ArrayList<PendingItem> arrayList = this.pendingItems;
        // Needs both the items and the handler; otherwise the items wait until the next call.
        if (arrayList != null && this.fieldHandler != null) {
            this.fieldHandler.setItems(arrayList);
            ColorUtils.scrollTo(this.fieldHandler, this.mainScrollView);
        }
    }

    public final void setPendingItems(ArrayList<PendingItem> items) {
        // Enables the buy button at once, without the checks in updateBuyButtonState; the items
        // themselves reach the form only in refreshPendingItems.
        setBuyButtonEnabled(true);
        this.pendingItems = items;
    }

    public final void refreshCart() {
        requestCartPrice();
    }

    /**
     * Launches a copy of the intent with the backend identifier added, so the passed intent is not
     * modified. It returns false for null or when no activity can handle it.
     */
    private boolean startIntentSafely(Intent intent) {
        if (intent == null) {
            return false;
        }
        Intent launchIntent = new Intent(intent);
        launchIntent.putExtra("de.rendavia.mticket.TickeosLibrary.BACKEND", BackendConfig.getBackend().getIdentifier());
        try {
            startActivity(launchIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogCat.stackTrace("SummaryFragment", e);
            return false;
        }
    }

    /**
     * Writes the payment as {"payment_method":{"payment_choice":<payment>}} into the form. A null
     * payment becomes a JSON null in that slot. The hidden fields are filled after this, even when
     * there is no handler.
     */
    private void fillPaymentFields(Payment payment) {
        FieldHandler fieldHandler = this.fieldHandler;
        if (fieldHandler != null) {
            JsonObject jsonObject = new JsonObject();
            JsonObject creditCardJsonObject = new JsonObject();
            JsonElement paymentTree = GsonProvider.getGson().toJsonTree(payment);
            creditCardJsonObject.add("payment_choice", paymentTree);
            jsonObject.add("payment_method", creditCardJsonObject);
            this.fieldHandler.applyValues(jsonObject);
        }
        fillHiddenPaymentFields(payment);
    }

    /**
     * PaymentFieldMapper fills a name-to-value map, and each value is written straight into the
     * input of the same-named field in "payment_method". Names with no matching field are logged
     * and skipped.
     */
    private void fillHiddenPaymentFields(Payment payment) {
        if (this.fieldHandler != null) {
            HashMap<String, String> paymentFields = new HashMap<>();
            PaymentFieldMapper.map(this.mActivity, payment, paymentFields);
            for (Map.Entry<String, String> entry : paymentFields.entrySet()) {
                String fieldName = entry.getKey();
                String fieldValue = entry.getValue();
                FieldView field = this.fieldHandler.findField(new FieldSelector(null, "payment_method", fieldName));
                if (field != null) {
                    field.getInput().setValue(fieldValue);
                } else {
                    LogCat.e("SummaryFragment", "fillHiddenPaymentFields  field=" + fieldName + " not found");
                }
            }
        }
    }

    /**
     * A blocked result loads its field values, and a summary with open fields loads those fields,
     * so both can apply one after the other. The summary must be non-null whenever a result
     * exists.
     */
    private void applyCartPriceResponse(CartPriceResponse cartPriceResponse) {
        if (cartPriceResponse == null) {
            return;
        }
        CartPriceResult result = cartPriceResponse.getResult();
        if (result != null && this.fieldHandler != null) {
            if (result.isBlocked()) {
                this.fieldHandler.setItems(result.getFieldValues());
            }
            if (result.getSummary().hasFields()) {
                this.fieldHandler.setItems(result.getSummary().getFields());
            }
        }
    }

    @Override
    public final String getInlineMessageKey() {
        // Key under which inline messages for this screen are looked up.
        return "inline_cart";
    }

    @Override
    public final void onHttpError(HttpResponseStatus response) {
        // The error handler gets the first chance; only unhandled statuses show a dialog and are
        // tracked as global errors.
        if (!this.errorHandler.handle(response)) {
            ErrorDialogs.createDialog(getActivity(), response).show();
            Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.createMessage(getActivity(), response, null).toString());
        }
    }

    /**
     * Rebuilds the title, the buy button layout, its label and listener, its enabled state and the
     * consent view. It runs after each price response, so the button always reflects the current
     * payment.
     */
    @Override
    public void setupNavigation() {
        String title;
        getNavigationController().clear();
        boolean hasMultipleCartProducts = BackendConfig.getBackend().hasMultipleCartProducts();
        if (hasMultipleCartProducts) {
            title = getString(R.string.headline_cart);
        } else {
            title = getString(R.string.headline_summary);
        }
        getNavigationController().setTitle((CharSequence) title);
        final BuyButtonState buyButtonState = new BuyButtonState();
        Payment payment = getCartContextProvider().getCartContext().getPayment();
        MobileShopAuthType authType = SessionManager.getAuthType(getActivity());
        // Authorization sessions need stored credentials and a valid authorization, password
        // sessions need stored credentials, and any other auth type passes. Failing sessions get a
        // label built from the payment info instead.
        if (((authType != MobileShopAuthType.AUTHORIZATION && authType != MobileShopAuthType.USER_PASSWORD) || SessionManager.hasCredentialsStored(getContext()))
                && (authType != MobileShopAuthType.AUTHORIZATION || AuthUtils.isAuthorized(getContext()))) {
            if (payment != null) {
                buyButtonState.setup(payment, getActivity(), getCartContextProvider(), getGlobalCartContext());
            } else {
                buyButtonState.setLabel(getString(R.string.button_buy_without_price));
            }
        } else if (getCartContextProvider().getCartContext().getCartPriceResponse() != null && getGlobalCartContext() != null) {
            buyButtonState.setupItems(getActivity(), getCartContextProvider().getCartContext().getCartPriceResponse().getResult().getPaymentInfo(), getGlobalCartContext().hasOnlyCredits());
        } else {
            LogCat.e("SummaryFragment", "CartPriceResponse or globalCartContext are null");
        }
        Payment currentPayment = getCartContextProvider().getCartContext().getPayment();
        // The old button is removed before each rebuild, and every branch below assigns buyButton
        // again.
        this.navigationButtonContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The wallet layout is used only when the state's key equals the buy tracking key, the
        // chosen provider matches this wallet, and the availability check returns 0.
        if (getString(R.string.tickeos_tracking_summary_button_buy).equals(buyButtonState.getKey()) && currentPayment != null && currentPayment.getProvider().equalsIgnoreCase("logpay_wallet_google_pay") && GooglePayAvailability.getAvailability(getContext()) == 0) {
            this.buyButton = inflater.inflate(R.layout.buy_with_googlepay_button, this.navigationButtonContainer, false);
            this.navigationButtonContainer.addView(this.buyButton);
        } else if (currentPayment != null && currentPayment.getPaymentType().equalsIgnoreCase("paypal")) {
            PayPalAvailability payPalAvailability = new PayPalAvailability(getContext());
            if (payPalAvailability.check(currentPayment.getPayPalKey()) == 0) {
                if (currentPayment.isConfirmRequired()) {
                    // When a confirmation is required, the stored confirm-purchase checkbox
                    // chooses between the logo button and the plain navigation button.
                    boolean mCheckboxConfirmPurchase = PrefsHelper.getBoolean(this.mActivity, MobileShopPrefKey.CHECKBOX_CONFIRM_PURCHASE, false);
                    if (mCheckboxConfirmPurchase) {
                        this.buyButton = inflater.inflate(R.layout.tickeos_button_buy_with_paypal_logo_left, this.navigationButtonContainer, false);
                        this.navigationButtonContainer.addView(this.buyButton);
                    } else {
                        // Inflating with attachToRoot true returns the container, so the button is
                        // found by id; the branches that inflate with false add the view
                        // themselves.
                        this.buyButton = inflater.inflate(R.layout.tickeos_button_navigation, this.navigationButtonContainer, true).findViewById(R.id.btn_navigation);
                    }
                } else {
                    String language = ResourceUtils.getLanguage(getContext().getResources());
                    // German uses the layout with the logo on the right; every other language uses
                    // the one with the logo on the left.
                    if (language.equals("de")) {
                        this.buyButton = inflater.inflate(R.layout.tickeos_button_proceed_with_paypal_logo_right, this.navigationButtonContainer, false);
                    } else {
                        this.buyButton = inflater.inflate(R.layout.tickeos_button_proceed_with_paypal_logo_left, this.navigationButtonContainer, false);
                    }
                    this.navigationButtonContainer.addView(this.buyButton);
                }
            } else {
                this.buyButton = inflater.inflate(R.layout.tickeos_button_navigation, this.navigationButtonContainer, true).findViewById(R.id.btn_navigation);
            }
        } else {
            this.buyButton = inflater.inflate(R.layout.tickeos_button_navigation, this.navigationButtonContainer, true).findViewById(R.id.btn_navigation);
        }
        // If PayPal is selected but its check fails, the default navigation button is used.
        this.buyButton.setVisibility(0);
        View view = this.buyButton;
        // Only a plain Button gets the label as text; custom layouts keep their own content but
        // still get the label as content description.
        if (view instanceof Button) {
            ((Button) view).setText(buyButtonState.getLabel());
        }
        this.buyButton.setContentDescription(buyButtonState.getLabel());
        // The click is tracked under the state's key and clears focus, so a pending field edit is
        // finished before onBuyClicked validates the form.
        this.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Tracker.getInstance().trackButtonEvent(buyButtonState.getKey());
                View currentFocus = SummaryFragment.this.getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                SummaryFragment.onBuyClicked(SummaryFragment.this);
            }
        });
        // A freshly inflated button is enabled, so its state has to be computed again after every
        // rebuild.
        updateBuyButtonState();
        if (BackendConfig.getBackend().hasShowCustomerConsentInline()) {
            CartPriceResponse cartPriceResponse = getCartContextProvider().getCartContext().getCartPriceResponse();
            if (cartPriceResponse == null) {
                // Without a price response the consent view is hidden (GONE) and there is nothing
                // to bind.
                this.customerConsentView.setVisibility(8);
                return;
            }
            this.customerConsentView.setVisibility(0);
            this.customerConsentView.bind(this.mActivity, cartPriceResponse);
        }
    }

    /**
     * Static accessor that lets the nested callback compare itself with the current request.
     */
    public static CallbackRequest getCartPriceCallback(SummaryFragment summaryFragment) {
        return summaryFragment.cartPriceCallback;
    }

    /**
     * Always returns null after clearing the reference.
     */
    public static CallbackRequest clearCartPriceCallback(SummaryFragment summaryFragment) {
        summaryFragment.cartPriceCallback = null;
        return null;
    }

    public static void refreshCartState(SummaryFragment summaryFragment) {
        summaryFragment.updateBuyButtonState();
    }

    /**
     * Stores the response together with the auth type it was fetched under, which checkAuthChanged
     * later compares against. setPayment runs before the rebuild and fills the old handler, so the
     * payment is filled again into the new one afterwards. The request cart is then synced with
     * the result, and open fields, button state and progress are updated.
     */
    public static void handleCartPriceResponse(SummaryFragment summaryFragment, CartPriceResponse cartPriceResponse) {
        summaryFragment.getCartContextProvider().getCartContext().setCartPriceResponse(cartPriceResponse, summaryFragment.getContext());
        summaryFragment.getCartContextProvider().getCartContext().setAuthType(SessionManager.getAuthType(summaryFragment.getContext()));
        // Exactly one payment is chosen automatically; with zero or several, the previous choice
        // in the context is kept.
        if (cartPriceResponse.getPayments().size() == 1) {
            summaryFragment.setPayment((Payment) cartPriceResponse.getPayments().get(0));
        }
        summaryFragment.rebuildSummaryList();
        summaryFragment.fillPaymentFields(summaryFragment.getCartContextProvider().getCartContext().getPayment());
        CartPriceResult result = cartPriceResponse.getResult();
        if (result != null) {
            CartPriceRequestBody requestBody = summaryFragment.getCartContextProvider().getCartContext().getCartPriceRequestBody();
            requestBody.getCart().updateFrom(result.getCart());
            // drop products the backend no longer returns
            Iterator<CartProduct> iterator = requestBody.getCart().getItems().iterator();
            // Example: request items with ids a, b, c and result products a, c leave only a and c.
            // Removal goes through the iterator, so the list can change while it is being
            // iterated.
            while (iterator.hasNext()) {
                CartProduct p = iterator.next();
                boolean toDelete = true;
                for (CartProduct kp : result.getProducts()) {
                    if (p.getId().equals(kp.getId())) {
                        toDelete = false;
                    }
                }
                if (toDelete) {
                    iterator.remove();
                }
            }
        }
        summaryFragment.applyCartPriceResponse(cartPriceResponse);
        summaryFragment.updateBuyButtonState();
        // Progress is hidden here as well as in onComplete, so a successful response clears it
        // even when its callback is no longer the current one.
        summaryFragment.updateProgressBar(false, "");
        ProgressDialogUtils.hide(summaryFragment.getActivity());
    }
}
