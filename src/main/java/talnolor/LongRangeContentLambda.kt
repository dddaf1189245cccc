/*
 * Holds the arguments for one LongRangeSliderInternal call so the composer can re-run it; invoke
 * passes them on unchanged with its composer.
 */
package talnolor

class LongRangeContentLambda(
    private val initialValue: Long?,
    private val initialValueLong: Long,
    private val onStartChange: (Long) -> Unit,
    private val onEndChange: (Long) -> Unit,
    private val timeParser: TimeParser,
    private val range: IndexRange,
    private val config: RangeConfig,
    private val style: RangeStyle,
    private val labels: RangeLabels,
    private val changed: Int
) : Function2<ComposerContext, Int, Unit> {
    override fun invoke(composer: ComposerContext, flags: Int) {
        // The changed mask gets bit 0 set first, so a captured 0 is mixed as 1.
        LongRangeSliderInternal(
            initialValue,
            initialValueLong,
            onStartChange,
            onEndChange,
            timeParser,
            range,
            config,
            style,
            labels,
            composer,
            BitMixer.mixBits(changed or 1)
        )
    }
}
