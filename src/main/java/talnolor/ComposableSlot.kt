/*
 * Adapts a ColumnScope composable lambda into a plain composable function by running it inside a
 * Column.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposableSlot(
    private val content: @Composable ColumnScope.() -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier) {
            // The Column supplies the ColumnScope receiver that content needs.
            content()
        }
    }
}
