/*
 * Builds a main button and up to two optional labelled buttons from properties, then hands them to
 * a subclass's composeButtons for layout. The final ContextualContent reads the label and icon
 * properties, wraps each label in an IconContent with a click action, and passes null for an
 * optional button whose label is unset.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import de.talnolor.android.nxtcomponents.R

abstract class DynamicButtonsContent(mainButtonLabel: String) : ComposableBase() {
    /**
     * The constructor argument is the name of the property looked up, not the label text itself.
     */
    val mainButtonLabel = getNullableStringProperty(mainButtonLabel)
    val firstButtonLabel = getNullableStringProperty("FirstButtonLabel")
    val secondButtonLabel = getNullableStringProperty("SecondButtonLabel")
    /**
     * When false, takeIf yields null, so no button gets an icon painter.
     */
    val buttonsHaveIcons = getBooleanProperty("ButtonsHaveIcons")

    /**
     * Each click action is kept across recompositions and rebuilt only when the context changes.
     */
    final override fun ContextualContent(): @Composable () -> Unit = {
        val context = LocalContext.current

        val mainButton = IconContent(
            iconDescription = IconResolver.iconPainter(R.drawable.nxt_alarm).takeIf { buttonsHaveIcons.value() },
            title = mainButtonLabel.value(),
            clickHandler = remember(context) { MainButtonClickAction(context) }
        )
        // The optional buttons are only shown when a label is set
        val firstButton = firstButtonLabel.value()?.let { label ->
            IconContent(
                iconDescription = IconResolver.iconPainter(R.drawable.nxt_alarm).takeIf { buttonsHaveIcons.value() },
                title = label,
                clickHandler = remember(context) { ShowFirstToastAction(context) }
            )
        }
        val secondButton = secondButtonLabel.value()?.let { label ->
            IconContent(
                iconDescription = IconResolver.iconPainter(R.drawable.nxt_alarm).takeIf { buttonsHaveIcons.value() },
                title = label,
                clickHandler = remember(context) { SecondButtonClickAction(context) }
            )
        }
        composeButtons(mainButton, firstButton, secondButton)
    }

    /**
     * Subclasses decide the layout, and firstButton or secondButton is null when its label is
     * unset.
     */
    @Composable
    abstract fun composeButtons(mainButton: IconContent, firstButton: IconContent?, secondButton: IconContent?)
}
