/*
 * Supplies a section content lambda: a full-width, top-start column on the section background that
 * holds one ComposeBox.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Suppress("ktlint:standard:function-naming")
object SectionLevel3Composables {
    val content: @Composable (SectionScope.() -> Unit) = {
        Column(
            modifier = withBackground(Color3.sectionBackground, Modifier.fillMaxWidth()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The modifier comes from the card style of LocalCardContent, so it follows whatever
            // card content is provided above.
            ComposeBox(
                Modifier.f(LocalCardContent.current.cardStyle.section.spacing),
            )
        }
    }
}
