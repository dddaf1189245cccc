package talnolor

import android.os.Bundle
import androidx.navigation.NavOptions
import de.rendavia.mobility.subscription.ui.R
import de.rendavia.mobility.subscription.ui.SubscriptionListFragment
import de.rendavia.mobility.subscription.ui.SubscriptionViewModel

/**
 * Opens the detail screen of the subscription with the given id.
 */
class OpenSubscriptionDetailAction(val fragment: SubscriptionListFragment) : Function1<String, Unit> {
    override fun invoke(subscriptionId: String) {
        // Default navigation animations for all four directions, so forward and back transitions
        // match.
        val navOptions: NavOptions = NavOptions.Builder().setEnterAnim(enterAnim = R.anim.nav_default_enter_anim).setExitAnim(exitAnim = R.anim.nav_default_exit_anim).setPopEnterAnim(popEnterAnim = R.anim.nav_default_pop_enter_anim).setPopExitAnim(popExitAnim = R.anim.nav_default_pop_exit_anim).build()
        // The id travels in the arguments under SUBSCRIPTION_ID_KEY, the key the detail screen
        // reads it from.
        fragment.findNavController().navigate(R.id.eos_mob_subscription__nav_action_fragment_subscription_list_to_fragment_subscription_detail, Bundle().apply { putString(SubscriptionViewModel.SUBSCRIPTION_ID_KEY, subscriptionId) }, navOptions)
    }
}
