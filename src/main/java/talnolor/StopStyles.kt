package talnolor

/**
 * Visual styles for different stop states.
 *
 * @property passed Style for passed stops
 * @property current Style for current stop
 * @property approaching Style for approaching stops
 * @property future Style for future stops
 */
data class StopStyles(
    val passed: StopStyle,
    val current: StopStyle,
    val approaching: StopStyle,
    val future: StopStyle
)
