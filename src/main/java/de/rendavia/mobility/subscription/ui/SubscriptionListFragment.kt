/*
 * Hosts the subscription list as a Compose screen and obtains the same graph-scoped
 * SubscriptionViewModel as the detail screen. onAttach injects dependencies before anything reads
 * them. The view is a ComposeView whose composition is disposed together with the fragment's view
 * lifecycle.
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import talnolor.OfferSource
import talnolor.SubscriptionComponent
import talnolor.SubscriptionContent
import talnolor.ViewModelFactory
import talnolor.componentStore
import talnolor.observeFragmentResults
import talnolor.popBackStackOnCancel
import talnolor.popBackStackOnResult

/**
 * Shows the lists of subscriptions.
 */
internal class SubscriptionListFragment : Fragment() {

    internal lateinit var imageLoader: OfferSource

    internal lateinit var viewModelFactoryFactory: ViewModelFactory
    /**
     * Internal rather than private because SubscriptionListContent reads it to forward item
     * clicks. It resolves to the instance stored on the subscription graph's back stack entry.
     */
    internal val viewModel by navGraphViewModels<SubscriptionViewModel>(R.id.eos_mob_subscription__nav_subscription_graph) {
        viewModelFactoryFactory.create(findNavController().getBackStackEntry(R.id.eos_mob_subscription__nav_subscription_graph), null)
    }

    override fun onAttach(context: Context) {
        componentStore(this).getComponent(context, SubscriptionComponent::class.java).inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the detail screen, this one also passes popBackStackOnCancel as a second handler.
        observeFragmentResults(this::popBackStackOnResult, this::popBackStackOnCancel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SubscriptionContent(compose = this@SubscriptionListFragment)
            }
        }
    }
}
