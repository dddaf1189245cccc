/*
 * Wraps a row-scoped composable lambda so that invoking the object lays that content out in a Row,
 * packed toward the end and centered vertically.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

class ColumnContentLambda2(val content: @Composable RowScope.() -> Unit) {
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}
