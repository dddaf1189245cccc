/*
 * Header variant whose buttons are drawn by MainButton, which receives the main config and the two
 * optional configs unchanged.
 */
package talnolor

import androidx.compose.runtime.Composable

internal class MainButtonGroupHeader(
    headerText: String
) : DynamicButtonsContent(headerText) {

    @Composable
    override fun composeButtons(
        mainButtonConfig: IconContent,
        firstButtonsContent: IconContent?,
        secondButtonsContent: IconContent?
    ) {
        MainButton(
            mainButtonConfig = mainButtonConfig,
            firstButtonConfig = firstButtonsContent,
            secondButtonConfig = secondButtonsContent
        )
    }

    /**
     * Returns the fixed constant, not the text given to the constructor.
     */
    override fun getHeaderText(): String = HEADER_TEXT

    companion object {
        val MAIN_BUTTON_LABEL = MainButtonGroupHeader("mainButtonLabel")
        private const val HEADER_TEXT = "ButtonGroupSmallOutline"
    }
}
