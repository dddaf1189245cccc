package talnolor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Content of the subscription button. */
fun SubscriptionButtonContent(enabled: Boolean): @Composable RowScope.() -> Unit = {
    SubscriptionButtonLabel(enabled)
}
