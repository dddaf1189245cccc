/*
 * Holds composable content and, when invoked, lays it out in a start-aligned Column whose children
 * are spaced by the theme's medium border thickness.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

public class ContentWrapper2(
    private val content: @Composable ContentScope.() -> Unit
) {
    @Composable
    public operator fun invoke() {
        // A new ContentScope is created each time this content lambda runs and is passed as the
        // receiver to content.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(LocalTheme.current.dimensions.border.thickness.m),
            content = {
                content(ContentScope())
            },
        )
    }
}
