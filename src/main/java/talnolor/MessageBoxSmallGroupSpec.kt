/*
 * Describes the small message box group as a component spec. The header text names it, and its
 * contextual content comes from MessageBoxSmallGroupContent. Each property is registered through a
 * base class helper under the key given as its string.
 */
package talnolor

import androidx.compose.runtime.Composable

object MessageBoxSmallGroupSpec : ComposableBase() {
    override fun getHeaderText(): String {
        return HEADER_TEXT
    }

    override fun ContextualContent(): @Composable () -> Unit {
        return MessageBoxSmallGroupContent.contextualContent
    }

    /**
     * Caps the item count at 3 boxes through maxCount.
     */
    val messageBoxCount: ComponentProperty<Int> =
        getItemCountProperty("messageBoxCount", maxCount = 3)
    /**
     * Choices are all SectionPosition entries, so adding an entry adds an option.
     */
    val position: ComponentProperty<SectionPosition> =
        getEnumProperty("position", SectionPosition.entries)
    val singleLine: ComponentProperty<Boolean> =
        getBooleanProperty("singleLine")
    val variant: ComponentProperty<MessageText> =
        getEnumProperty("variant", MessageText.entries)
    val text: ComponentProperty<String> =
        getStringWithHtmlProperty("text")
    val hasIcon: ComponentProperty<Boolean> =
        getBooleanProperty("hasIcon")

    const val HEADER_TEXT = "MessageboxSmallGroup"
}
