/*
 * Manages a user's payment methods within the cart flow: it sends add, remove and set-default
 * requests, shows the results in dialogs, picks a logo for each method, and runs browser-based
 * steps when adding a payment needs one. Only one request is tracked at a time in pendingRequest:
 * executeRequest cancels the previous one, onStop cancels it, and PaymentRequest.onFinished clears
 * it. When adding a payment needs a browser, the PaymentAddBody is packed into an extras Bundle
 * under request code 30, and onActivityResult reads it back and calls startCheckout again. Logo
 * drawables are cached by logo string; a download of a cached name marks the cache dirty, and the
 * next resource update clears it.
 */
package de.rendavia.mticket.buyticket.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.DialogBuilderFactory;
import de.rendavia.mticket.ResourceUpdateListener;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.browser.ExternalBrowserHelper;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.fragment.web.interaction.BrowserInteractionFragment;
import de.rendavia.mticket.icon.IconManager;
import de.rendavia.mticket.image.BrowserSessionHelper;
import de.rendavia.mticket.model.BrowserData;
import de.rendavia.mticket.model.payment.PaymentAddBody;
import de.rendavia.mticket.model.payment.PaymentAddResponse;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.payment.PaymentRemoveResponse;
import de.rendavia.mticket.model.payment.PaymentSetDefaultResponse;
import de.rendavia.mticket.model.resource.DownloadedResource;
import de.rendavia.mticket.request.ApiRequest;
import de.rendavia.mticket.request.CallbackRequest;
import de.rendavia.mticket.request.ErrorListener;
import de.rendavia.mticket.request.payment.AddPaymentRequest;
import de.rendavia.mticket.request.payment.RemovePaymentRequest;
import de.rendavia.mticket.request.payment.SetDefaultPaymentRequest;
import de.rendavia.mticket.session.SessionDataHelper;
import de.rendavia.mticket.tracking.Tracker;
import de.tickeos.mobile.android.R;

import java.io.File;
import java.util.Map;


public abstract class BasePaymentFragment extends BaseCartFragment implements ResourceUpdateListener {

    /**
     * Argument key read in onCreate; only the boolean constructor puts it.
     */
    private static final String EXTRA_STANDALONE = BasePaymentFragment.class.getName() + ".STANDALONE";
    /**
     * Key for the add body inside the extras Bundle that goes out with the browser step and comes
     * back in onActivityResult.
     */
    private static final String EXTRA_PAYMENT_ADD_BODY = BasePaymentFragment.class.getName() + ".PAYMENT_ADD_BODY";

    /**
     * The single request whose completion is tracked; executeRequest replaces it and
     * PaymentRequest.onFinished clears it.
     */
    private CallbackRequest<?> pendingRequest;
    private boolean standalone;
    /**
     * Holds only drawables loaded from a logo string; icon-code and fallback drawables are never
     * stored here.
     */
    private final Map<String, Drawable> drawableCache = new ArrayMap<>();
    private boolean drawableCacheDirty = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBoolean yields false when the key is absent, so a fragment built without the boolean
        // constructor is not standalone.
        standalone = getArguments().getBoolean(EXTRA_STANDALONE);
    }

    @Override
    public void onStop() {
        // cancel ongoing request
        if (pendingRequest != null) {
            // Only the tracked request is cancelled here; any earlier request was already
            // cancelled when executeRequest replaced it.
            pendingRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Called from PaymentRequest.onFinished when the tracked request finishes; it does nothing
     * unless a subclass overrides it.
     */
    public void onPendingRequestCancelled() {

    }

    public final boolean isStandalone() {
        return standalone;
    }

    public final void setDefaultPayment(final PaymentMethod paymentItem) {
        final SetDefaultPaymentRequest request = new SetDefaultPaymentRequest(getActivity(),paymentItem);

        // The anonymous PaymentRequest gets this fragment as its ErrorListener, so errors go to
        // the fragment and successes go to the hook below.
        executeRequest(new PaymentRequest<PaymentSetDefaultResponse>(this) {
            @Override
            public void onSuccess(PaymentSetDefaultResponse data) {
                onPaymentSetDefault(data);
            }
        }, request);
    }

    public final void removePayment(final PaymentMethod paymentItem) {
        final RemovePaymentRequest request = new RemovePaymentRequest(getActivity(), paymentItem);

        executeRequest(new PaymentRequest<PaymentRemoveResponse>(this) {
            @Override
            public void onSuccess(PaymentRemoveResponse data) {
                onPaymentRemoved(data);
            }
        }, request);
    }

    public final void startCheckout(final PaymentAddBody data) {
        final AddPaymentRequest request = new AddPaymentRequest(getActivity(), data);

        executeRequest(new PaymentRequest<PaymentAddResponse>(this) {
            @Override
            public void onSuccess(PaymentAddResponse data2) {
                // The original body is passed on with the response so that a browser step can
                // carry it through the round trip.
                handlePaymentResult(data, data2);
            }
        }, request);
    }

    /**
     * Returns true only when a payment was added without a browser step; a null response or a
     * required browser both give false.
     */
    public boolean handlePaymentResult(final PaymentAddBody data, final PaymentAddResponse response) {
        if (response != null) {
            if (response.isBrowserRequired()) {
                openPaymentBrowser(response.getBrowser(), data);
                return false;
            }
            else {
                // For example, three returned methods with one active give a count of 1, so the
                // added method is put on the cart unless the fragment is standalone.
                int numberOfPayments = 0;
                for (PaymentMethod paymentItem : response.getPaymentMethods()) {
                    if (paymentItem.isActive()) {
                        numberOfPayments++;
                    }
                }

                // if there is only one (new) payment, it will be selected automatically
                if (numberOfPayments == 1 && !standalone) {
                    // The added-payment dialog below is still shown after the summary is opened.
                    getCartContextProvider().getCart().setPayment(response.getAddedPaymentMethod());
                    showSummaryFragment();
                }

                showPaymentAddedDialog(response.getAddedPaymentMethod());

                return true;
            }
        }
        else {
            return false;
        }
    }

    public void onPaymentSetDefault(PaymentSetDefaultResponse event) {
        if (event != null && event.getPaymentMethod() != null) {
            PaymentMethod paymentItem = event.getPaymentMethod();
            DialogBuilderFactory.create(mActivity)
                    .setTitle(getText(R.string.menu_set_default))
                    .setMessage(getString(R.string.info_payment_method_set_default, paymentItem.getName()))
                    .show();
        }
    }

    public void onPaymentRemoved(PaymentRemoveResponse event) {
        if (event != null && event.getPaymentMethod() != null) {
            PaymentMethod paymentItem = event.getPaymentMethod();
            DialogBuilderFactory.create(mActivity)
                    .setTitle(R.string.menu_remove)
                    .setMessage(getString(R.string.info_payment_method_removed, paymentItem.getName()))
                    .show();
        }
    }

    /**
     * Tries, in order, the cached or loaded logo, the icon code, and the bundled unknown-logo
     * drawable, so the result is never left null by this method.
     */
    public final Drawable getPaymentLogo(final PaymentMethod paymentItem) {
        // try logo file if available
        final String logo = paymentItem.getLogo();
        Drawable drawable = null;
        // isGraphic is false for empty or whitespace-only strings, so such logos fall through to
        // the icon code.
        if (logo != null && android.text.TextUtils.isGraphic(logo)) {
            if (drawableCache.containsKey(logo)) {
                return drawableCache.get(logo);
            } else {
                // A failed load is not cached, so the same logo is tried again on the next call.
                drawable = BrowserSessionHelper.loadDrawable(getContext(), logo);
                if (drawable != null) {
                    drawableCache.put(logo,drawable);
                }
            }
        }

        // if drawable was not found, try icon code
        if (drawable == null && paymentItem.getIconCode() != null && TextUtils.isGraphic(paymentItem.getIconCode())) {
            String iconCode = paymentItem.getIconCode();
            IconManager iconManager = IconManager.getInstance();
            drawable = iconManager.getIcon(iconCode);
        }

        // if drawable was not found use local resource
        if (drawable == null) {
            drawable = getResources().getDrawable(R.drawable.payment_logo_unknown);
        }

        return drawable;
    }

    public final void showPaymentAddedDialog(final PaymentMethod paymentItem) {
        String message = String.format(getResources().getString(R.string.info_payment_method_added), paymentItem.getName());
        // Details are appended only when they are non-empty.
        if (paymentItem.getDetails() != null && paymentItem.getDetails().length() > 0) {
            message = message + " " + String.format(getResources().getString(R.string.info_payment_method_added_details), paymentItem.getDetails());
        }

        // The tracking label is resolved now, and the event with the payment id fires only when
        // the dialog is dismissed.
        final String trackingLabel = getString(R.string.tickeos_tracking_payment_button_payment_added_success);

        DialogBuilderFactory.create(mActivity)
                .setMessage(message)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Tracker.getInstance().trackButtonEvent(trackingLabel, paymentItem.getId());
                    }
                })
                .show();
    }

    public final void openPaymentBrowser(final BrowserData browser, final PaymentAddBody body) {
        Bundle extras = new Bundle();
        extras.putParcelable(EXTRA_PAYMENT_ADD_BODY, body);

        // Both branches use request code 30, so the result returns to onActivityResult here: the
        // "browser" type opens an external browser, and any other type opens an in-app browser
        // fragment.
        if ("browser".equals(browser.getType())) {
            if (browser.getSessionData() != null) {
                SessionDataHelper.store(getContext(), browser.getSessionData());
            }
            final Uri doneUri = body.getDoneUri();
            if (doneUri != null) {
                // The done URI and extras are registered with this fragment only when the body has
                // a done URI.
                mActivity.putBrowserData(doneUri, this, 30, extras);
            }
            ExternalBrowserHelper.open(getActivity(), Uri.parse(browser.getUrl()));
        } else {
            Uri sourceUri = mActivity.generateRedirectUrl(browser, this, 30, body);
            String headline = getString(R.string.headline_payment_list);
            BrowserInteractionFragment browserInteractionFragment = new BrowserInteractionFragment(sourceUri.toString(), browser.getMethod(), browser.getBody(), headline, true);
            // Extras go under BaseTickeosFragment.EXTRAS, the second key that onActivityResult
            // checks.
            browserInteractionFragment.initArguments().putParcelable(BaseTickeosFragment.EXTRAS, extras);
            browserInteractionFragment.setTargetFragment(this, 30);

            // show payment browser
            mActivity.getEosFragmentManager().showFragment(browserInteractionFragment, "BrowserInteractionFragment");
        }
    }

    /**
     * The PaymentRequest callback runs the ApiRequest; the method returns the callback itself,
     * while the value from execute is what gets stored as pending.
     */
    public final <T> CallbackRequest<T> executeRequest(final PaymentRequest<T> newRequest, final ApiRequest<T> listener) {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = newRequest.execute(listener);
        return newRequest;
    }

    @Override
    public final void onResourceDownloaded(final DownloadedResource event, final File file) {
        // Only names already in the cache mark it dirty; nothing is reloaded until
        // onResourcesUpdated clears the cache.
        if (drawableCache.containsKey(event.getName())) {
            drawableCacheDirty = true;
        }
    }

    @Override
    public void onResourcesUpdated(boolean afterFirstStart) {
        // Clearing happens once per dirty mark, so the next getPaymentLogo call reloads from the
        // updated resource.
        if (drawableCacheDirty) {
            drawableCacheDirty = false;
            drawableCache.clear();
        }
    }

    /**
     * An inner class, so each callback can read and reset its fragment's pendingRequest.
     */
    public abstract class PaymentRequest<T> extends CallbackRequest<T> {

        public PaymentRequest(ErrorListener errorListener) {
            super(errorListener);
        }

        @Override
        public void onFinished() {
            super.onFinished();
            // The identity check keeps a replaced request that finishes late from clearing the
            // newer tracked one.
            if (this == pendingRequest) {
                pendingRequest = null;
                onPendingRequestCancelled();
            }
        }
    }

    public BasePaymentFragment() {}

    /**
     * The flag is kept in the arguments bundle, which onCreate reads.
     */
    public BasePaymentFragment(final boolean standalone) {
        initArguments().putBoolean(EXTRA_STANDALONE, standalone);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
        case 30:
            switch (resultCode) {
            case Activity.RESULT_OK:
                // The extras are looked up first under TickeosActivity.EXTRA_BROWSER_EXTRAS, then
                // under BaseTickeosFragment.EXTRAS.
                mActivity.removeDoneUri(data);
                Bundle extras = data.getParcelableExtra(TickeosActivity.EXTRA_BROWSER_EXTRAS);
                if (extras == null) {
                    extras = data.getParcelableExtra(BaseTickeosFragment.EXTRAS);
                }
                if (extras != null) {
                    final PaymentAddBody body = extras.getParcelable(EXTRA_PAYMENT_ADD_BODY);
                    if (body != null) {
                        // Resends the same body, whose response may finish the add or ask for
                        // another browser step.
                        startCheckout(body);
                    } else {
                        LogCat.e("BasePaymentFragment", "onActivityResult body == null");
                    }
                } else {
                    LogCat.e("BasePaymentFragment", "onActivityResult extras == null");
                }
                break;
            case Activity.RESULT_CANCELED:
                LogCat.e("BasePaymentFragment", "onActivityResult: Activity.ResultCanceled");
                break;
            default:
                // ignore
            }
            break;
        default:
            // Request codes other than 30 go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
