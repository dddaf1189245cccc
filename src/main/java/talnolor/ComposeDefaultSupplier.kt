package talnolor

import androidx.compose.ui.text.TextStyle

/**
 * Supplies the default value of [localTariffStyle].
 */
internal object ComposeDefaultSupplier : Function0<TextStyle> {

    /**
     * Retrieve the default style
     */
    override fun invoke(): TextStyle = DefaultStyles.defaultStyle
}
