/*
 * Stores row content with its padding, and when invoked lays that content out in a Row centered
 * both ways, sized at least to pr0.c by pr0.d.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ComposableSlot2(
    val padding: PaddingValues,
    val content: @Composable (RowScope.() -> Unit)
) {
    /**
     * All inputs come from the constructor, so one instance gives the same layout on each call.
     */
    @Composable
    operator fun invoke(
        
    ) {
        // minimum size first, then the content padding
        Row(Modifier.Companion.defaultMinSize(pr0.c, pr0.d).padding(padding), horizontalArrangement = Arrangement.Center, content = content, verticalAlignment = Alignment.CenterVertically)
    }
}
