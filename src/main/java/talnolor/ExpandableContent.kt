/*
 * Lays out a ListItemSelect for the held config inside one full-width column styled with
 * Color3.Background, stacked from the top and aligned to the start.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class ExpandableContent(
    private val content: ListItemSelectConfig
) {
    /**
     * Callable only with a SectionScope receiver, since it is an extension.
     */
    @Composable
    fun SectionScope.invoke() {
        Column(
            modifier = styledModifier(
                Color3.Background, Modifier.fillMaxWidth()
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ListItemSelect(
                content = content,
                modifier = null
            )
        }
    }
}
