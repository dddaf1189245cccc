/*
 * Wraps a RowScope composable as a plain composable lambda. It places the content in a Row that is
 * at least the Material 3 button minimum size, with the given padding and the content centred both
 * ways.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.Unit

class BoxedContentLambda(
    private val modifier: PaddingValues,
    private val content: @Composable RowScope.() -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Padding comes after defaultMinSize, so it sits inside the minimum box and leaves the
        // content less than the button minimum.
        Row(
            modifier = Modifier
                .defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = ButtonDefaults.MinHeight)
                .padding(modifier),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}
