/*
 * Two Compose entry points on a BoxScope: the live-navigation overlay with its event callback, and
 * a background. Each runs inside KoinComposeHost.setupKoinContent and passes its parameters to a
 * wrapper composable.
 */
package talnolor

import kotlin.Unit

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BoxScope.LiveNavigationOverlay(
    tripContext: TripContext,
    onLiveNavigationEvent: (LiveNavigationEvent) -> Unit,
    modifier: Modifier
) {
   // The wrapper is composed only within the Koin host's content lambda.
   KoinComposeHost.setupKoinContent()  {
       ComposeContentWrapper(
           tripContext,
           onLiveNavigationEvent,
           modifier)
   }

}

@Composable
fun BoxScope.NavigationBackground(
    modifier: Modifier
) {
    KoinComposeHost.setupKoinContent()  {
        ComposeContentWrapper2(modifier)
    }
}
