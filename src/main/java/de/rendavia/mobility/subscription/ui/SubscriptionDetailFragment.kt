/*
 * Shows one subscription in a Compose screen backed by a ViewModel shared across the subscription
 * navigation graph. onAttach injects dependencies, and onCreate registers the payment-method
 * result listener. onViewCreated writes the selected id into the ViewModel and collects its error
 * and navigation flows. A payment-method selection is opened with this fragment's request key in
 * its arguments, and its result is passed back to the ViewModel through the listener.
 */
package de.rendavia.mobility.subscription.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import talnolor.OfferSource
import talnolor.OneShotEvent
import talnolor.SubscriptionComponent
import talnolor.TicketScreenContent
import talnolor.ViewModelFactory
import talnolor.componentStore
import talnolor.observeFragmentResults
import talnolor.popBackStackOnResult
import kotlinx.coroutines.launch

/**
 * Shows the details of a single subscription.
 */
internal class SubscriptionDetailFragment : Fragment() {

    internal lateinit var imageLoader: OfferSource

    internal lateinit var viewModelFactoryFactory: ViewModelFactory
    /**
     * Created lazily on first access and scoped to the subscription graph's back stack entry, so
     * fragments in that graph share one instance. The factory lambda reads
     * viewModelFactoryFactory, which must already be injected by then.
     */
    private val viewModel by navGraphViewModels<SubscriptionViewModel>(R.id.eos_mob_subscription__nav_subscription_graph) {
        viewModelFactoryFactory.create(findNavController().getBackStackEntry(R.id.eos_mob_subscription__nav_subscription_graph), null)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before any later
        // lifecycle step reads them.
        componentStore(this).getComponent(context, SubscriptionComponent::class.java).inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener already exists when the selection screen returns,
        // and the bundle goes to the ViewModel unchanged.
        setFragmentResultListener(PAYMENT_METHOD_SELECTION_KEY) { _, bundle ->
            viewModel.onPaymentMethodSelectionResult(bundle)
        }
        observeFragmentResults(this::popBackStackOnResult)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle instead of window
            // detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TicketScreenContent(compose = this@SubscriptionDetailFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // The id is null when there are no arguments or the key is absent. Both values are
            // rewritten on every view creation because the ViewModel outlives this view.
            selectedSubscriptionId.value = arguments?.getString(SubscriptionViewModel.SUBSCRIPTION_ID_KEY)
            resultState.value = OneShotEvent.HANDLED
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED; they are cancelled on
            // stop and restart on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {  // display an error dialog when cancelling fails
                    viewModel.detailState
                        .collect {
                            MaterialAlertDialogBuilder(requireContext()).apply {
                                setTitle(R.string.eos_mob_core__error)
                                // A non-null value is formatted into the message, and null falls
                                // back to the generic cancel error text.
                                setMessage(it?.let { id -> getString(R.string.eos_mob_subscription__detail_cancel_error_message_format, id) }
                                        ?: getText(R.string.eos_mob_subscription__detail_cancel_error_message))
                                setPositiveButton(android.R.string.ok, null)
                                show()
                            }
                        }
                }
                launch {  // navigation events of this screen
                    viewModel.navigationEvents
                        .collect {
                            it.handle { event ->
                                when (event) {
                                    is SubscriptionViewModel.NavigationEvent.StartPaymentMethodSelection -> {
                                        // the selection screen reports its result under this fragment's request key
                                        val navArguments = event.args.arguments?.apply {
                                            // If event.args.arguments is null, navArguments stays
                                            // null and the destination opens without this request
                                            // key.
                                            putString("de.rendavia.mobility.core.ui.REQUEST_KEY", PAYMENT_METHOD_SELECTION_KEY)
                                        }
                                        findNavController().navigate(event.args.resId, navArguments, null)
                                    }
                                }
                            }
                        }
                }
            }
        }
    }

    private companion object {
        /**
         * Built from the class name, giving
         * "de.rendavia.mobility.subscription.ui.SubscriptionDetailFragment.PAYMENT_METHOD_SELECTION",
         * and used both as the listener key and as the request key sent on navigation.
         */
        val PAYMENT_METHOD_SELECTION_KEY = SubscriptionDetailFragment::class.java.name + ".PAYMENT_METHOD_SELECTION"
    }

}
