/*
 * Immutable layout data for a counter: its formats, timing and text settings, plus row weight and
 * padding.
 */
package talnolor

internal data class CounterUi(
    val sortedFormats: List<CounterConfig.Format>,
    val counterTiming: CounterTimingConfig,
    val textProperties: TextPropertiesUi,
    override val rowWeight: Int,
    override val padding: ComposeState
) : SizedLayoutData
