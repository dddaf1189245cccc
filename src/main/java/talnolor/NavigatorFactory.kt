package talnolor

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * Factory for initializing the navigation controller
 */
object NavigatorFactory
{
        /**
         * Creates a [NavHostController] and registers the graph navigator, the [ComposeNavigator] and the
         * [DialogNavigator] at its navigator provider.
         *
         * @param context The context of the controller
         */
        fun createNavigator(context: Context): NavHostController
        {
                val navHostController = NavHostController(context)
                val navigatorProvider = navHostController.navigatorProvider
                // The graph navigator gets the provider itself, so nested graphs can find the
                // other navigators.
                navigatorProvider.addNavigator(gy1(navigatorProvider))
                // Compose and dialog navigators are added after the graph navigator; destinations
                // of their types can only be used once they are registered.
                navHostController.navigatorProvider.addNavigator(ComposeNavigator())
                navHostController.navigatorProvider.addNavigator(DialogNavigator())
                return navHostController
        }
}
