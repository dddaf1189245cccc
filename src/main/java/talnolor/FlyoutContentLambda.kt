/*
 * Keeps one shared composable that draws the NavigationService flyout in a BoxScope, or nothing
 * when getInstance() returns null.
 */
package talnolor

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.Unit

internal class FlyoutContentLambda {
    companion object {
        val instance: @Composable BoxScope.() -> Unit = {
            NavigationService.Instance.getInstance()?.FlyoutContent(this, Modifier)
        }
    }
}
