/*
 * Row-scoped composable lambda that shows its fixed text and does not use the RowScope receiver.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class TextComposableLambda(
    private val text: String
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        Text(text)
    }
}
