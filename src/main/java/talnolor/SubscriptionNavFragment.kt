/*
 * Navigation host that builds its graph in code. onCreate first registers a destination listener,
 * then defines a root graph that holds a payment list fragment and a nested subscription graph
 * with list and detail fragments. It installs that graph with the fragment's arguments. onStart
 * copies the current destination's label into the action bar title, and onViewCreated asks the
 * activity to show bottom navigation.
 */
package talnolor

import android.os.Bundle
import android.view.View
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import de.rendavia.mobility.subscription.ui.SubscriptionDetailFragment
import de.rendavia.mobility.subscription.ui.SubscriptionListFragment
import de.rendavia.mticket.TickeosActivity
import de.tickeos.mobile.android.R
import de.rendavia.mobility.subscription.ui.R as SubscriptionR

public class SubscriptionNavFragment : NavHostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigationController = navController
        // Registered before setGraph, so the listener also sees the first destination that the
        // graph navigates to.
        val destinationChangedListener = DestinationListener(this)
        navigationController.addOnDestinationChangedListener(destinationChangedListener)
        // The start destination must be the id of a destination defined in this builder, or
        // installing the graph fails.
        val graph = navigationController.createGraph(
            startDestination = R.id.eos_mob_subscription__nav_subscription_graph
        ) {

            fragment<PaymentListFragment>(
                R.id.eos_ms_subscription__nav_fragment_payment_list
            )

            // Captured once so the labels below are resolved to text while the graph is built.
            val context = requireContext()

            // Fragments and actions for this subject
            navigation(
                startDestination = SubscriptionR.id.eos_mob_subscription__nav_fragment_subscription_list,
                id = SubscriptionR.id.eos_mob_subscription__nav_subscription_graph
            ) {
                fragment<SubscriptionListFragment>(
                    SubscriptionR.id.eos_mob_subscription__nav_fragment_subscription_list
                ) {
                    label = context.getText(
                        SubscriptionR.string.eos_mob_subscription__label_subscription_list
                    )
                    action(
                        SubscriptionR.id.eos_mob_subscription__nav_action_fragment_subscription_list_to_fragment_subscription_detail
                    ) {
                    }
                }

                fragment<SubscriptionDetailFragment>(
                    SubscriptionR.id.eos_mob_subscription__nav_fragment_subscription_detail
                ) {
                    label = context.getText(
                        SubscriptionR.string.eos_mob_subscription__label_subscription_detail
                    )
                }
            }
        }
        // The fragment's arguments become the arguments of the start destination.
        navigationController.setGraph(graph, arguments)
    }

    /**
     * The title becomes null when there is no current destination or it has no label; activities
     * of other types are left untouched.
     */
    override fun onStart() {
        super.onStart()
        (activity as? ComposeBaseActivity)?.supportActionBar?.title =
            navController.currentDestination?.label
    }


    /**
     * Only a TickeosActivity that has a layout handler shows bottom navigation; in any other case
     * nothing happens.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? TickeosActivity)?.layoutHandler?.showBottomNavigation()
    }
}
