package talnolor

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.rendavia.mticket.view.container.QuickCheckOutContainer
import de.tickeos.mobile.android.R
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ProductFragment : Fragment() {

    private suspend fun collectPrice() {
        viewModel.priceFlowShared.flow.collect(PriceTextCollector(this))
    }

    internal class PriceTextCollector(private val fragment: ProductFragment) : FlowCollector<AnchorValue<BigDecimal, String>?> {

        override suspend fun emit(anchorValue: AnchorValue<BigDecimal, String>?) {
            val price = anchorValue?.price
            val currency = anchorValue?.currency
            val priceString = if (price != null) PriceFormatter.formatPrice(price, currency) else ""

            val priceTextSpanned = StringBuilder()
            priceTextSpanned.append(fragment.getString(R.string.eos_ms_price, priceString))
            fragment.mTvPrice.setHeadlineText(fragment.getString(R.string.eos_ms_price_headline))
            fragment.mTvPrice.setPriceText(priceTextSpanned.toString())

            // The content description extends the price text with the button label
            val buttonContentDescription = priceTextSpanned
            if (price == null) {
                // The same builder holds the price text, so it is cleared first; without a price
                // the description is only the button label.
                buttonContentDescription.setLength(0)
                buttonContentDescription.append(fragment.getString(R.string.eos_ms_button_continue))
            } else {
                // Two prefix inserts at index 0 give "label - price": the separator goes in first,
                // then the label in front of it.
                buttonContentDescription.insert(0, " - ")
                buttonContentDescription.insert(0, fragment.getString(R.string.eos_ms_button_continue))
            }
            fragment.mBtnProceed.contentDescription = buttonContentDescription
        }
    }

    private suspend fun collectLoading() {
        viewModel.loadingCounterState.collect(LoadingStateCollector(this))
    }

    private class LoadingStateCollector(
            private val fragment: ProductFragment,
    ) : FlowCollector<Int> {

        override suspend fun emit(loadingCount: Int) {
            // Any positive count means at least one load is running; zero or less ends loading.
            val loading = loadingCount > 0
            fragment.mBtnProceed.setLoading(loading)
            fragment.mBtnUnregistered.setLoading(loading)
            fragment.mQuickCheckoutContainer.setLoading(loading)
            // The controls are disabled while loading so no purchase or favorite action starts on
            // a half-loaded product.
            fragment.mQuickCheckoutContainer.isEnabled = !loading
            fragment.mBtnFavoriteAdd.isEnabled = !loading
            fragment.mBtnFavoriteSave.isEnabled = !loading
            // The price is hidden while loading so an outdated price is never shown next to a
            // spinner.
            fragment.mTvPrice.visibility = if (loading) View.GONE else View.VISIBLE
            fragment.setLoading(loading)
        }
    }

    private suspend fun collectProductResults() {
        viewModel.priceStateFlow.collect(ProductResultCollector(this))
    }

    private class ProductResultCollector(private val fragment: ProductFragment) : FlowCollector<OneShotEvent<ProductResult>> {

        override suspend fun emit(oneShotEvent: OneShotEvent<ProductResult>) {
            // markHandled() gates the event, so a value already handled, for example when the flow
            // replays it to a new collector, never shows a second dialog.
            if (oneShotEvent.markHandled()) {
                val productResult = oneShotEvent.value
                // The value is cleared after being read so the event keeps no reference to the
                // result.
                oneShotEvent.value = null
                when (productResult) {
                    is ProductResult.ProductFailure -> {
                        Logger.logThrowable(TAG, productResult.throwable)
                        Dialogs.errorDialog(fragment.requireContext(), productResult.throwable).show()
                    }
                    is ProductResult.ProductNotFound -> {
                        val builder = Dialogs.createDialog(
                                R.string.eos_ms_tickeos_product_not_found,
                                fragment.requireContext()
                        )
                        builder.setPositiveButton(R.string.eos_ms_dialog_set, DialogOkListener(fragment))
                        builder.show()
                    }
                }
            }
        }
    }

    private suspend fun collectQuickCheckout() {
        viewModel.purchasableFlow.flow.collect(QuickCheckoutCollector(this))
    }

    private class QuickCheckoutCollector(
            private val fragment: ProductFragment,
    ) : FlowCollector<QuickCheckoutState> {

        override suspend fun emit(quickCheckoutState: QuickCheckoutState) {
            // Both quick-checkout and the unregistered button are reset before each state, so a
            // branch only has to turn on what it needs and a stale mode never stays visible.
            fragment.mQuickCheckoutContainer.setVisibility(View.GONE)
            fragment.updateUnregisteredButton(false, false)

            when (quickCheckoutState) {
                is QuickCheckoutState.Hidden -> {
                    fragment.mQuickCheckoutContainer.setVisibility(View.GONE)
                }
                is QuickCheckoutState.Unregistered -> {
                    fragment.updateUnregisteredButton(true, quickCheckoutState.isLoginAccepted())
                }
                is QuickCheckoutState.Ready -> {
                    fragment.mQuickCheckoutContainer.setVisibility(View.VISIBLE)
                    // The cart context is written only when the payment id changes, which avoids
                    // re-emitting an equal context for every repeated Ready state.
                    if (fragment.viewModel.cartContextFlow.value.payment?.id != quickCheckoutState.payment.id) {
                        val cartContext = fragment.viewModel.cartContextFlow.value.copy(payment = quickCheckoutState.payment)
                        fragment.viewModel.cartContextState.value = cartContext
                    }

                    val item = quickCheckoutState.item
                    fragment.updateCustomerConsent(item)
                    val container = fragment.mQuickCheckoutContainer
                    val guid = fragment.viewModel.guidFlow.value
                    val payment = quickCheckoutState.payment
                    if (payment.id.equals("logpay_wallet_google_pay", ignoreCase = true)) {
                        container.showType(QuickCheckOutContainer.Mode.GOOGLE_PAY)
                    } else if (payment.type.equals("paypal", ignoreCase=true)) {
                        val availability = ServiceAvailability.AvailabilityResolver.resolveAvailability(container.context, payment.neededFeatures)
                        // A status of 0 is the only case that shows a PayPal mode; for any other
                        // status no mode is chosen here, although the container is still made
                        // visible below.
                        if (availability.status == 0) {
                            val stored = payment.isStored
                            if (stored) {
                                container.showType(QuickCheckOutContainer.Mode.PAY_PAL_BUY)
                            } else {
                                container.showType(QuickCheckOutContainer.Mode.PAY_PAL_PROCEED)
                            }
                        }
                    } else if (BackendRegistry.currentBackend.isSwipeToPayEnabled) {
                        val quickBuyMessage = container.buildText(payment, item, guid)
                        container.swipeButton.setForwardText(quickBuyMessage.toString())
                        val subtext = QuickCheckOutContainer.buildSubtitle(payment).toString()
                        // The subtitle is set only when non-empty, so an empty subtitle leaves
                        // whatever text the button already had.
                        if (!subtext.isEmpty()) {
                            container.swipeButton.setForwardSubtitleText(subtext)
                        }

                        container.showType(QuickCheckOutContainer.Mode.SWIPE)
                    } else {
                        val quickBuyMessage = container.buildText(payment, item, guid)
                        container.quickBuyButton.setText(quickBuyMessage.toString())
                        val subtext = QuickCheckOutContainer.buildSubtitle(payment).toString()
                        if (!subtext.isEmpty()) {
                            container.quickBuyButton.setSubText(subtext)
                        }
                        container.showType(QuickCheckOutContainer.Mode.QUICK_BUY)
                    }

                    container.setVisibility(View.VISIBLE)
                }
            }

        }
    }

    private suspend fun collectContent() {
        viewModel.quickBuyTypeFlow.filterNotNull().collect(ContentCollector(this))
    }

    private class ContentCollector(
            private val fragment: ProductFragment,
    ) : FlowCollector<ActionModel> {

        override suspend fun emit(content: ActionModel) {
            fragment.activity?.invalidateOptionsMenu()
            fragment.mEmptyView.visibility = View.GONE
            val adapter: ProductListAdapter
            // The block views and adapter are built only once; later emissions reuse the stored
            // adapter, which is why the !! relies on productLoaded having been set together with
            // it.
            if (!fragment.productLoaded) {
                fragment.mBlockContainer.removeAllViews()
                val binder = ClientBlockBinder(
                        fragment, fragment.mBlockContainer, false)
                fragment.blockBinder = binder
                binder.bind(content.layoutBlocks)
                adapter = ProductListAdapter(fragment.activity, binder.blocks, content, fragment)
                fragment.adapter = adapter
                fragment.productLoaded = true
            } else {
                adapter = fragment.adapter!!
            }
            // A running showProduct job is cancelled before a new one starts, so two jobs never
            // fill the cart layout at the same time.
            fragment.cartLayout?.cancel()
            // The job is tied to the view lifecycle, so it stops when the view is destroyed, not
            // when the fragment is.
            fragment.cartLayout = fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.showProduct(adapter)
            }

            val quickBuyType = fragment.viewModel.quickBuyTypeFlow.value
            // cartUpdateEnabled is saved and then restored after the view changes, so those
            // changes leave the flag as it was.
            val cartUpdate = fragment.cartUpdateEnabled
            // The proceed button group is shown only when a quick-buy type exists and is not
            // available; otherwise quick checkout is left to the other collector.
            if (quickBuyType != null && !quickBuyType.isAvailable()) {
                fragment.mGrpButtons.visibility = View.VISIBLE
                fragment.mBtnProceed.visibility = View.VISIBLE
                fragment.mQuickCheckoutContainer.visibility = View.GONE
            } else {
                fragment.mGrpButtons.visibility = View.GONE
            }
            fragment.cartUpdateEnabled = cartUpdate
            fragment.updateCustomerConsent(null)
        }
    }

    private suspend fun collectValidityMessages() {
        viewModel.validityMessageStateFlow.collect(ValidityMessageCollector(this))
    }

    private class ValidityMessageCollector(
            private val fragment: ProductFragment,
    ) : FlowCollector<String?> {

        override suspend fun emit(validityMessage: String?) {
            // A dialog from an earlier message is always dismissed first, even when the new value
            // is null, so at most one validity hint is shown.
            fragment.dialog?.dismiss()
            val message = validityMessage ?: return
            val builder = ValidityHintDialogs.create(fragment.requireContext(), message)
            builder.setTitle(R.string.eos_ms_validity_hint_title)
            builder.setPositiveButton(android.R.string.ok, ValidityHintOkListener(fragment))
            // The retry button is added only when the backend has validity retry disabled.
            if (!BackendRegistry.currentBackend.isValidityRetryEnabled) {
                builder.setNeutralButton(R.string.eos_ms_validity_button, ValidityHintRetryListener(fragment))
            }

            builder.setOnDismissListener(ValidityHintCancelListener(fragment))
            Tracker.instance().report("global", message)
            val dialog = builder.show()
            // The dialog is kept so the next emission can dismiss it.
            fragment.dialog = dialog
        }
    }

    private class RetryAction(private val fragment: ProductFragment, private val item: CheckoutItem) : ResultCallback {
        /**
         * Only a delivered result retries the purchase; a resolved failure does nothing.
         */
        override fun onFailureResolved() {}

        override fun onResultDelivered() {
            fragment.buyProduct(item)
        }
    }

    private companion object {
        const val TAG = "ProductFragment"
    }
}
