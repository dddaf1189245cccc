/*
 * Builds the icon model for a product from its icon resource name, a generic fallback drawable,
 * its name, the text color and an emphasis flag.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.model.Journey
import de.talnolor.utils.UiText
import de.talnolor.utils.formatJourneyDirection
import de.talnolor.utils.getIconResourceName

/**
 * Maps a product to its icon model. The journey direction is only added if [showDirection] is set.
 */
fun JourneyProduct.toProductUi(showDirection: Boolean): JourneyIconInfo {
    var direction: UiText? = null
    // The direction stays null unless the flag is set, the product is a Journey and it reports a
    // direction.
    if (showDirection) {
        val journey = this as? Journey
        if (journey != null) {
            val journeyDirection = journey.getDirection()
            if (journeyDirection != null) {
                direction = formatJourneyDirection(journeyDirection)
            }
        }
    }
    // The emphasis flag is true when either the display options or the attributes mark the product
    // as emphasized.
    return JourneyIconInfo(
        iconResourceName = getIconResourceName(),
        defaultIcon = R.drawable.nxt_prod_gen,
        name = name,
        additionalInfo = direction,
        textColor = icon.getTextColor(),
        isPTWithMoreInfo = getDisplayOptions().isEmphasized() || getAttributes().hasEmphasis(),
    )
}
