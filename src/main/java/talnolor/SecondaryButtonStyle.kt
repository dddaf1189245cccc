/*
 * Renders up to three button configs, the second and third optional, as a small secondary button
 * group with a fixed header text; the companion keeps one shared instance built with
 * secondaryButtonLabel.
 */
package talnolor

import androidx.compose.runtime.Composable

class SecondaryButtonStyle(s : String) : DynamicButtonsContent(s) {
    @Composable
    override fun composeButtons(
        mainButtonConfig: IconContent,
        secondButtonConfig: IconContent?,
        thirdButtonConfig: IconContent?
    ) {
        ButtonGroups.SmallSecondaryButtonGroup(
            mainButtonConfig = mainButtonConfig,
            secondButtonConfig = secondButtonConfig,
            thirdButtonConfig = thirdButtonConfig
        )
    }

    override fun getHeaderText(): String {
        return Companion.headerText
    }

    companion object {

        @JvmField
        val headerText = "ButtonGroupSmallSecondary"
        @JvmField
        val SecondaryButton = SecondaryButtonStyle("secondaryButtonLabel")
    }
}
