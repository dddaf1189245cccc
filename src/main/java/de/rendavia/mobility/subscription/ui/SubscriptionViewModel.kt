package de.rendavia.mobility.subscription.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import talnolor.ErrorWithResource
import talnolor.FormattedLocalDate
import talnolor.FormattedResource
import talnolor.Headline
import talnolor.JourneyDetailsState
import talnolor.NavRoute
import talnolor.OneShotEvent
import talnolor.OverviewItem
import talnolor.PaymentItem
import talnolor.PaymentMethodAppearanceUseCase
import talnolor.PersonalizationItem
import talnolor.Price
import talnolor.ProductItem
import talnolor.ResourceState
import talnolor.ShortcutRepository3
import talnolor.Subscription
import talnolor.SubscriptionDetailCardItem
import talnolor.SubscriptionDetailItem
import talnolor.SubscriptionListCardItem
import talnolor.SubscriptionStatus

import java.text.NumberFormat
import java.time.format.FormatStyle
import java.util.Currency
import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

/**
 * ViewModel of the subscription feature
 *
 * @param subscriptionService provides access to subscription data and actions.
 * @param getPaymentMethodAppearanceUseCase provides the appearance of payment methods
 */
class SubscriptionViewModel(
    private val subscriptionService: ShortcutRepository3,
    private val getPaymentMethodAppearanceUseCase: PaymentMethodAppearanceUseCase,
) : ViewModel() {

    /**
     * Any uncaught failure in coroutines started on this scope is posted to resultState as a
     * one-shot event instead of crashing. The lambda reads resultState only when a failure
     * happens, so it does not matter that resultState is declared further down.
     */
    private val scope: CoroutineScope = viewModelScope + CoroutineExceptionHandler { _, throwable ->
        resultState.value = OneShotEvent(throwable)
    }

    /**
     * Delivers one-shot events for display, such as errors while loading or mapping
     * subscriptions.
     */
    val resultState: MutableStateFlow<OneShotEvent<Any?>> = MutableStateFlow(OneShotEvent.Handled)

    /**
     * This StateFlow returns true if data is being loaded. A progress spinner should be shown
     * while this is true
     */
    private val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading as StateFlow<Boolean>

    sealed class NavigationEvent {
        data class StartPaymentMethodSelection(val navRoute: NavRoute) : NavigationEvent()
    }

    val navigationEvents = JourneyDetailsState<NavigationEvent>(Channel(), null)

    /**
     * Further one-shot event state, initially handled.
     */
    val eventState: MutableStateFlow<OneShotEvent<Any?>> = MutableStateFlow(OneShotEvent.Handled)

    init {
        // Init blocks and property initializers run in declaration order, so the service is reset
        // before subscriptions below calls getStatus().
        subscriptionService.reset()
    }

    /**
     * A flow when subscribed to will emit the list of subscriptions. The list is empty
     * while loading or after an error.
     *
     * @return list of subscriptions
     */
    private val subscriptions: StateFlow<List<Subscription>> =
        SubscriptionListFlow(subscriptionService.getStatus(), this).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5_000),
            emptyList(),
        )

    /**
     * Transforms the flow of raw subscriptions to a flow of list items for the view.
     *
     * @return list of active and cancelled subscriptions for display on list cards. Items are
     * lazily recalculated from the [subscriptions] flow if needed.
     */
    val activeSubscriptions: Flow<List<SubscriptionListCardItem>> =
        ActiveSubscriptionItemsFlow(subscriptions, this)

    /**
     * Transforms the flow of raw subscriptions to a flow of list items for the view.
     *
     * @return list of past subscriptions for display on list cards. Items are lazily
     *  recalculated from the [subscriptions] flow if needed.
     */
    val pastSubscriptions: Flow<List<SubscriptionListCardItem>> =
        PastSubscriptionItemsFlow(subscriptions, this)

    /**
     * The identifier of the selected subscription reflecting what user currently wants
     * to see
     *
     * @return subscription id
     */
    val selectedSubscriptionId = MutableStateFlow<String?>(null)

    /**
     * Combines the non-empty list of subscriptions from the [subscriptions] flow with the id
     * from the [selectedSubscriptionId] flow to extract the detail item from the list. This
     * flow will emit a fresh item once the list in the [subscriptions] flow changes.
     *
     * @return subscription detail item or null if the chosen subscription cannot be found or
     * mapped; an error event is posted to [resultState] in that case
     */
    @Suppress("UNUSED")
    val subscriptionDetailItem: StateFlow<SubscriptionDetailItem?> =
        combine(NonEmptyListFlow(subscriptions), selectedSubscriptionId.filterNotNull()) { list, id ->
            try {
                // first() throws NoSuchElementException when no subscription has the selected id.
                // toDetailItem throws for a Past subscription or an unsupported currency. All of
                // these end in the catch below.
                list.first { it.id == id }.toDetailItem(this)
            } catch (e: Throwable) {
                resultState.value = OneShotEvent(
                    ErrorWithResource(
                        titleRes = R.string.eos_mob_core__error_message_default,
                        throwable = e,
                    ),
                )
                // Emitting null clears the detail item, so the screen does not keep showing a
                // stale subscription after a mapping failure.
                null
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            null,
        )

    /**
     * Emits only the non-empty lists of [source].
     */
    private class NonEmptyListFlow<T : Any>(
        private val source: StateFlow<List<T>>,
    ) : Flow<List<T>> {
        override suspend fun collect(collector: FlowCollector<List<T>>) {
            // The detail flow goes through this wrapper, so a Loading or Error emission, which
            // arrives as an empty list, does not clear the detail item. The last non-empty list
            // stays in effect until a new one arrives.
            source.collect(NonEmptyListCollector(collector))
        }

        private class NonEmptyListCollector<T : Any>(
            private val downstream: FlowCollector<List<T>>,
        ) : FlowCollector<List<T>> {
            override suspend fun emit(value: List<T>) {
                // An empty list is dropped rather than passed on, so downstream never sees an
                // empty list.
                if (value.isNotEmpty()) {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Pre-process the resources received from the subscription service:
     *
     * - Unwrap [ResourceState.Success] to its list; [ResourceState.Error] and
     *   [ResourceState.Loading] become an empty list
     * - Update the loading state to show or hide a progress spinner
     * - Post possible errors to let the user know
     *
     * @return list of subscriptions
     */
    private class SubscriptionListFlow(
        private val source: Flow<ResourceState<List<Subscription>>>,
        private val viewModel: SubscriptionViewModel,
    ) : Flow<List<Subscription>> {

        override suspend fun collect(collector: FlowCollector<List<Subscription>>) {
            source.collect(SubscriptionListCollector(collector, viewModel))
        }
    }

    private class SubscriptionListCollector(
        private val downstream: FlowCollector<List<Subscription>>,
        private val viewModel: SubscriptionViewModel,
    ) : FlowCollector<ResourceState<List<Subscription>>> {

        override suspend fun emit(value: ResourceState<List<Subscription>>) {
            // An error is posted before the loading flag and list are updated. Success and Loading
            // carry no throwable here, so they post nothing.
            value.getThrowable()?.let {
                viewModel.resultState.value =
                    OneShotEvent(
                        ErrorWithResource(
                            messageRes = R.string.eos_mob_subscription__list_error_message,
                            throwable = it,
                        ),
                    )
            }

            // The spinner is on only while the resource is Loading. Both Success and Error turn it
            // off.
            viewModel.isLoading.value = value is ResourceState.Loading
            // Error and Loading both become an empty list, so the list screens show nothing until
            // the next Success.
            downstream.emit(
                when (value) {
                    is ResourceState.Success -> value.value
                    is ResourceState.Error -> emptyList()
                    is ResourceState.Loading -> emptyList()
                },
            )
        }
    }

    /**
     * Recomputes the active list cards every time the shared subscriptions list emits.
     */
    private class ActiveSubscriptionItemsFlow(
        private val source: StateFlow<List<Subscription>>,
        private val viewModel: SubscriptionViewModel,
    ) : Flow<List<SubscriptionListCardItem>> {

        override suspend fun collect(collector: FlowCollector<List<SubscriptionListCardItem>>) {
            source.collect(ActiveSubscriptionItemsCollector(collector, viewModel))
        }
    }

    private class ActiveSubscriptionItemsCollector(
        private val downstream: FlowCollector<List<SubscriptionListCardItem>>,
        private val viewModel: SubscriptionViewModel,
    ) : FlowCollector<List<Subscription>> {

        override suspend fun emit(value: List<Subscription>) {
            downstream.emit(
                value
                    .filter { it.status == SubscriptionStatus.Active || it.status == SubscriptionStatus.Cancelled }
                    .map {
                        it.toListItem(viewModel)
                    },
            )
        }
    }

    /**
     * Same as the active flow, but keeps only Past subscriptions.
     */
    private class PastSubscriptionItemsFlow(
        private val source: StateFlow<List<Subscription>>,
        private val viewModel: SubscriptionViewModel,
    ) : Flow<List<SubscriptionListCardItem>> {

        override suspend fun collect(collector: FlowCollector<List<SubscriptionListCardItem>>) {
            source.collect(PastSubscriptionItemsCollector(collector, viewModel))
        }
    }

    private class PastSubscriptionItemsCollector(
        private val downstream: FlowCollector<List<SubscriptionListCardItem>>,
        private val viewModel: SubscriptionViewModel,
    ) : FlowCollector<List<Subscription>> {

        override suspend fun emit(value: List<Subscription>) {
            downstream.emit(
                value
                    .filter { it.status == SubscriptionStatus.Past }
                    .map {
                        it.toListItem(viewModel)
                    },
            )
        }
    }

    companion object {
        /**
         * The key is namespaced by the fully qualified class name, e.g.
         * "de.rendavia.mobility.subscription.ui.SubscriptionViewModel.SUBSCRIPTION_ID", so it
         * cannot clash with keys from other classes.
         */
        val SUBSCRIPTION_ID = SubscriptionViewModel::class.java.name + ".SUBSCRIPTION_ID"

        /**
         * Map a subscription to a representation for the subscription list screen.
         */
        private fun Subscription.toListItem(viewModel: SubscriptionViewModel): SubscriptionListCardItem {
            return SubscriptionListCardItem(
                title = this.name,
                subtitle = this.priceLong?.let { Headline(it) },
                imageResource = this.image,
                subscriptionId = this.id,
                info = if (this.status == SubscriptionStatus.Cancelled) {
                    // The cancelled info line is shown only for Cancelled subscriptions that have
                    // a terminationAt. Without that date, info stays null.
                    terminationAt?.let {
                        FormattedResource(
                            R.string.eos_mob_subscription__card_cancelled_to_format,
                            FormattedLocalDate(it.toLocalDate(), FormatStyle.SHORT),
                        )
                    }
                } else {
                    null
                },
            )
        }

        /**
         * Map a subscription to the subscription detail item.
         */
        private fun Subscription.toDetailItem(viewModel: SubscriptionViewModel): SubscriptionDetailItem {
            // Past subscriptions have no detail view. check() throws IllegalStateException, which
            // subscriptionDetailItem catches and turns into an error event.
            check(this.status != SubscriptionStatus.Past)

            val expirationDate =
                when (this.status) {
                    // The date shown depends on the status. For Active it is the date until which
                    // the subscription can still be cancelled, and for Cancelled it is the
                    // termination date. Either may be null, and then no date is shown.
                    SubscriptionStatus.Active ->
                        this.cancellableUntil
                            ?.let { FormattedLocalDate(it.toLocalDate(), FormatStyle.SHORT) }
                    SubscriptionStatus.Cancelled ->
                        this.terminationAt
                            ?.let { FormattedLocalDate(it.toLocalDate(), FormatStyle.SHORT) }
                    else ->
                        throw IllegalArgumentException()
                }

            return SubscriptionDetailItem(
                subscriptionId = this.id,
                cardItem =
                    SubscriptionDetailCardItem(
                        this.name,
                        this.priceLong?.let { Headline(it) },
                        this.image,
                        null,
                        expirationDate,
                        this.status == SubscriptionStatus.Cancelled,
                    ),
                product =
                    ProductItem(
                        category = null,
                        name = this.name,
                        value = this.price?.format(),
                    ),
                personalization =
                    this.personalization?.let {
                        // The personalization entry is shown only when the subscription has one.
                        // Its key and value are passed through unchanged.
                        PersonalizationItem(
                            it.key,
                            it.value,
                        )
                    }
                    ,
                paymentMethod = when (val field = this.paymentMethod) {
                    // With no payment method, the detail item has no payment row.
                    null -> null
                    is OverviewItem.Appearance -> {
                        PaymentItem(
                            field.image,
                            field.headline,
                            null,
                        )
                    }

                    is OverviewItem.Details -> {
                        // details are shown with the appearance that the use case gives for them
                        val appearance = viewModel.getPaymentMethodAppearanceUseCase(field.details)
                        PaymentItem(
                            appearance.image,
                            appearance.headline,
                            null,
                        )
                    }
                },
                basePrice = this.priceLong,
                cancellationDate =
                    this.status
                        .takeIf { it == SubscriptionStatus.Cancelled }
                        ?.let { terminationAt }
                        ?.let {
                            // The cancellation info exists only for a Cancelled subscription with
                            // a terminationAt. In every other case it is null.
                            FormattedResource(
                                R.string.eos_mob_subscription__detail_cancelled_info_format,
                                FormattedLocalDate(it.toLocalDate(), FormatStyle.SHORT),
                            )
                        }
                    ,
                isCancellable = isCancellable,
                isPaymentMethodChangeable = isPaymentMethodChangeable,
            )
        }

        /**
         * Format the price as a currency amount for the default format locale, using the
         * default fraction digits of the currency.
         *
         * @return human-readable price for display
         * @throws IllegalArgumentException if the currency code is not supported
         */
        private fun Price.format(): String {
            // This uses the FORMAT locale category, so the separators and symbol placement follow
            // the user's number-format setting rather than the display language.
            val numberFormat =
                NumberFormat.getCurrencyInstance(Locale.getDefault(Locale.Category.FORMAT)).also {
                    // Currency.getInstance throws IllegalArgumentException for a code that is not
                    // ISO 4217. The exception propagates to the caller, where the detail flow
                    // catches it.
                    val instance = Currency.getInstance(currency)
                    it.currency = instance
                    // Both minimum and maximum fraction digits are pinned to the currency's
                    // default. For example, EUR with amount 12.5 in an en-US locale formats as
                    // "€12.50", and a currency with zero default digits shows no decimals.
                    it.minimumFractionDigits = instance.defaultFractionDigits
                    it.maximumFractionDigits = instance.defaultFractionDigits
                }

            return numberFormat.format(this.amount.toDouble())
        }
    }
}
