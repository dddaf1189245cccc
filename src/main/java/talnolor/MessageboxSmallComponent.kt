/*
 * Describes the MessageboxSmall component through named properties. The variant and position
 * properties are enums with defaults, the text property allows HTML and hasIcon is a boolean, and
 * the content comes from a shared lambda.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object MessageboxSmallComponent : ComposableBase() {
    override val headerText: String = "MessageboxSmall"

    @Suppress("unused")
    val variantProperty = getEnumProperty("variant", MessageText.g)

    @Suppress("unused")
    val textProperty = getStringWithHtmlProperty("text")

    @Suppress("unused")
    val hasIconProperty = getBooleanProperty("hasIcon")

    @Suppress("unused")
    val positionProperty = getEnumProperty("position", MessagePosition.e)

    /**
     * Every call hands back the same lambda held in ComposableSingletons.
     */
    override fun ContextualContent(): @Composable (Composer?, Int) -> Unit {
        return ComposableSingletons.lambda
    }

}
