/*
 * Back-event callback that sets the shared BooleanRef to true, then forwards the event with its
 * stored destination, arguments and an empty list to the view model.
 */
package talnolor

import android.os.Bundle
import androidx.navigation.NavDestination
import kotlin.jvm.internal.Ref

internal class NavigationCallback(
    private val backHandled: Ref.BooleanRef,
    private val viewModel: NavigationViewModel,
    private val navController: NavDestination,
    private val args: Bundle
) : Function1<BackEvent, Unit> {

    override fun invoke(it: BackEvent) {
        backHandled.element = true
        viewModel.handleBack(
            navController,
            args,
            it,
            emptyList()
        )
    }
}
