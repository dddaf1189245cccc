/*
 * Within a SectionScope, shows one full-width message card in the section style, built from an
 * optional product message and an optional text.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import de.talnolor.utils.UiText
import de.talnolor.utils.get
import de.talnolor.utils.icon
import de.talnolor.utils.iconVariant

class ProductMessageSection(
    private val message: ProductMessage?,
    private val text: UiText?,
    private val title: String,
    private val defaultIcon: Painter?,
) {

    @Composable
    fun SectionScope.Content() {
        Column(modifier = sectionStyle.applyTo(Modifier.fillMaxWidth())) {
            // The icon comes from the message, and the variant is asked for even when the message
            // is null. A null text leaves both text and description null. The title and the
            // default icon are passed through unchanged, and the text sits at the bottom.
            MessageCard(
                title = title,
                defaultIcon = defaultIcon,
                icon = message?.icon(),
                variant = message.iconVariant(),
                text = text?.styledText?.get()?.string,
                description = text?.descriptionText?.get(),
                alignment = MessageAlignment.BOTTOM
            )
        }
    }
}
