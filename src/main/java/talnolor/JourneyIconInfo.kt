package talnolor

import androidx.annotation.DrawableRes
import de.talnolor.model.ResolvableColor
import de.talnolor.utils.UiText

/**
 * What a product's signet shows: the product's icon (by resource name, with [defaultIcon] when the
 * name has no drawable), its name, an optional line of further information such as the journey's
 * direction, and its colours.
 */
data class JourneyIconInfo(
    val iconResourceName: String?,
    @DrawableRes val defaultIcon: Int,
    val name: String?,
    val additionalInfo: UiText? = null,
    val textColor: ResolvableColor? = null,
    val backgroundColor: ResolvableColor? = null,
    /** Whether the product is a public transport product that is emphasized, so more is told about it. */
    val isPTWithMoreInfo: Boolean = false,
    /** Whether the journey is cancelled, so the signet is shown struck through. */
    val isCancelled: Boolean = false,
)
