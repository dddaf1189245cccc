/*
 * Holds the plain data for one transport signet and turns it into a SignetUiModel during
 * composition. The drawable is looked up by name through the current context, the texts and colors
 * are resolved, and the descriptions are merged into one badge text and one spoken description.
 * Because it reads LocalContext, it can only be called from a composable.
 */
package talnolor

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import de.talnolor.model.ColorDefinition
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.UiText
import de.talnolor.utils.get

data class SignetData(
    val iconResource: String?,
    val iconContentDescription: String? = null,
    @DrawableRes val fallbackIcon: Int,
    val mainLabel: String?,
    val additionalLabels: List<String> = emptyList(),
    val endMessageIconPresenter: MessageIconPresenter? = null,
    val direction: UiText? = null,
    val departure: TextResource? = null,
    val descriptions: List<UiText> = emptyList(),
    val meansOfTransportColor: ColorDefinition?,
    val additionalColors: List<ColorDefinition> = emptyList(),
    val disabled: Boolean = false,
    val time: TimeInfo? = null
) {
    /**
     * Passing null for timeConfigFactory gives a null time config even when time is set.
     */
    @Composable
    fun toComposeModel(timeConfigFactory: (@Composable TimeInfo.() -> TimeConfig)? = DefaultTimeConfigFactory): SignetUiModel {
        // A lookup result of 0 means no drawable has that name, so fallbackIcon is used.
        return SignetUiModel(
            iconRes = GraphicUtils.getDrawableResByName(LocalContext.current, iconResource).let { if (it != 0) it else fallbackIcon },
            iconContentDescription = iconContentDescription,
            mainLabel = mainLabel,
            additionalLabels = additionalLabels,
            direction = direction?.styledText?.get()?.string,
            directionContentDescription = direction?.descriptionText?.get(),
            departure = departure?.get(),
            extendedBadgeText = run<AnnotatedString> {
                // The seed is an empty plain string, so an empty list gives an empty badge. Index
                // 0 replaces the seed, so no separator comes first. Example: A, B, C gives "A | B
                // | C", while the content description below gives "A; B; C".
                descriptions.map { it.styledText.toAnnotatedString() }.foldIndexed("".plain())
                { index, accumulator, item ->
                    if (index == 0) item else accumulator.plus(" | ".plain()).plus(item)
                }
            },
            extendedBadgeContentDescription = descriptions.map { it.descriptionText.get() }.joinToString("; "),
            directionBlock = {
                SignetDirection(this)
            },
            meansOfTransportColor = meansOfTransportColor?.get(),
            additionalColors = additionalColors.map { it.get() },
            disabled = disabled,
            time = time?.let { timeConfigFactory?.invoke(it) },
            style = SignetStyle.DEFAULT
        )
    }
}
