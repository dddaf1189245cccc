/*
 * Handles one-shot purchase events from the view model, consuming each one once and then clearing
 * it. If the cart response already holds products matching the current guid, those products become
 * the fragment's field items and nothing else happens. Otherwise it may reset local-change state,
 * warns when an option context has no cart items, and records whether all cart products have
 * credits. It then routes by the event's action to customer data entry, login, payment selection,
 * checkout or a direct buy.
 */
package talnolor

import android.os.Bundle
import de.tickeos.mobile.android.R
import java.math.BigDecimal

internal suspend fun collectPurchaseEvents(productFragment: ProductFragment) {
    productFragment.viewModel.purchaseEvents.collect { oneShotEvent ->
        if (oneShotEvent.markHandled()) {
            val purchaseEvent = oneShotEvent.value as PurchaseEvent
            oneShotEvent.value = null
            val action = purchaseEvent.action
            val paymentState = productFragment.viewModel.quickBuyTypeShared.flow.value
            val cartPaymentState = purchaseEvent.cartPaymentState
            // A non-empty match list ends handling of the event here: no navigation, dialog or
            // checkout follows.
            if (ProductFragment.getMatchingCartProducts(cartPaymentState.cartPriceResponse, productFragment.viewModel.guidFlow.value).isNotEmpty()) {
                productFragment.setFieldItems(ProductFragment.getMatchingCartProducts(cartPaymentState.cartPriceResponse, productFragment.viewModel.guidFlow.value))
            } else {
                // Local changes are discarded and cart updates re-enabled only when there is no
                // quick-buy payment state and no option context.
                if (paymentState == PaymentState.NONE && productFragment.mobileShopSession.optionContext == OptionContext.NONE) {
                    productFragment.hasLocalChanges = false
                    productFragment.cartUpdateEnabled = true
                }
                // With an option context but an empty cart, a missing-payments message is shown
                // and no action runs.
                if (productFragment.mobileShopSession.optionContext != OptionContext.NONE && !cartPaymentState.hasCartItems()) {
                    Dialogs.createMessage(R.string.eos_ms_tickeos_msg_missing_payments, productFragment.requireContext()).show()
                } else {
                    // When credits exist, each cart product whose identifier equals a credit's
                    // identifier is collected, and the count is compared with the cart size.
                    val list = productFragment.viewModel.creditsFlow.flow.value
                    if (list.isNotEmpty()) {
                        val arrayList = ArrayList<CartProduct>()
                        productFragment.createCartContext()
                        val items = (productFragment.createCartContext() as ParcelableState).cartState.cart.products.items
                        for (creditItem in list) {
                            for (cartProduct in items) {
                                if (cartProduct.productIdentifier == creditItem.productIdentifier) {
                                    arrayList.add(cartProduct)
                                }
                            }
                        }
                        // Every product of the cart has a matching credit
                        val z = arrayList.size == items.size
                        // The flag is stored by loading the saved cart context and saving a copy
                        // in which only allProductsCredited changes.
                        val storage = productFragment.cartContextStorage
                        storage.saveCartContext(storage.loadCartContext().copy(allProductsCredited = z))
                    }
                    val cartPriceResponse2 = cartPaymentState.cartPriceResponse
                    // Branches on the action's declaration position; a position outside 0 to 2
                    // throws NoWhenBranchMatchedException.
                    when (action.ordinal) {
                        // For the first action, the payment flow of the current proceed-button
                        // state picks the next step.
                        0 -> when (productFragment.viewModel.isLoginStepNeededFlow.flow.value.paymentFlow.ordinal) {
                            0 -> {
                                val cartPriceResponse3 = productFragment.viewModel.cartContextFlow.value.cartPriceResponse
                                // Without a cart price response in the cart context, the customer
                                // data step is skipped silently.
                                if (cartPriceResponse3 != null) {
                                    val customerDataFragment = CustomerDataFragment(cartPriceResponse3.customerDataModel)
                                    customerDataFragment.setTargetFragment(productFragment, 30)
                                    productFragment.navigation.fragmentNavigation.pushFragment(customerDataFragment, null, true, "CustomerDataFragment")
                                }
                            }
                            1 -> {
                                productFragment.mBtnUnregistered.setLoading(false)
                                val activeBackend = AppConfig.getCurrentBackend()
                                // Connect-only backends go to the initial fragment and
                                // native-login backends go to LoginFragment; a backend with
                                // neither gets an error dialog and a log line.
                                if (!activeBackend.hasNativeLogin() && activeBackend.hasConnect()) {
                                    productFragment.navigation.fragmentNavigation.showInitialFragment(productFragment)
                                } else if (activeBackend.hasNativeLogin()) {
                                    val bundle = Bundle()
                                    // Anonymous-purchase carts get the PURCHASE login type, and
                                    // all other carts get PURCHASE_FORCE_REGISTERED.
                                    if (productFragment.viewModel.cartContextFlow.value.cartPriceRequestBody.cart.isPurchaseAnonymous) {
                                        bundle.putString("LOGIN_TYPE_BUNDLE_KEY", LoginType.PURCHASE.name)
                                    } else {
                                        bundle.putString("LOGIN_TYPE_BUNDLE_KEY", LoginType.PURCHASE_FORCE_REGISTERED.name)
                                    }
                                    // The login type is published as a fragment result before
                                    // LoginFragment is pushed, so it is already waiting when the
                                    // new fragment listens for that key.
                                    productFragment.navigation.fragmentNavigation.fragmentManager.setFragmentResult("LOGIN_TYPE_REQUEST_KEY", bundle)
                                    val loginFragment = LoginFragment()
                                    loginFragment.loginListener = productFragment
                                    productFragment.navigation.fragmentNavigation.pushFragment(loginFragment, null, true, "LoginFragment")
                                } else {
                                    Dialogs.createMessage(R.string.eos_ms_error_unknown_error_occured, productFragment.requireContext()).show()
                                    Logger.log("ProductFragment", "No valid login method present")
                                }
                            }
                            2 -> productFragment.openPaymentList()
                            3 -> {
                                productFragment.viewModel.updateCartContext()
                                productFragment.startCheckout()
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        1 -> {
                            productFragment.viewModel.sharedPrefsWrapper.setBoolean(CustomerLanguageKey.HAS_USER_CLICKED_ANONYMOUS_PURCHASE_AT_LEAST_ONCE, true)
                            val id = productFragment.cartPaymentState.payment?.id
                            val totalPrice = cartPriceResponse2?.productPrice?.totalPrice
                            // The selected payment is one of the payments offered for the cart
                            val hasSelectedPayment = id != null && cartPriceResponse2 != null &&
                                cartPriceResponse2.payments?.any { it.id == id } == true
                            // needsPayment is false only for a known total at or below zero. For
                            // example, a total of 0.00 with no selected payment goes straight to
                            // checkout, while a null total still opens the payment list.
                            val needsPayment = !(totalPrice != null && totalPrice <= BigDecimal.ZERO)
                            if (!hasSelectedPayment && needsPayment) {
                                productFragment.openPaymentList()
                            } else {
                                productFragment.viewModel.updateCartContext()
                                productFragment.startCheckout()
                            }
                        }
                        // The third action buys directly with the event's cart response, which may
                        // be null.
                        2 -> productFragment.buyProduct(cartPriceResponse2)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
