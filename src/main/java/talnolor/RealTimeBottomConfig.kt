package talnolor

import de.talnolor.utils.StyledText

/**
 * A real-time text shown below a time, for example the real time when it differs from the
 * scheduled one.
 */
data class RealTimeBottomConfig(
    val text: StyledText,
    val variant: BottomRealTimeVariant,
)
