package talnolor

import de.talnolor.utils.StyledText

/**
 * A real-time text shown to the right of a time.
 */
data class RightTextConfig(
    val text: StyledText,
    val variant: RightRealTimeVariant,
) : TagMarker
