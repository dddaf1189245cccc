/*
 * Composable content lambda that draws StyleDefaults.Thumb with its captured settings, unless the
 * composer can skip this group.
 */
package talnolor

class ContentLambda25(
    val enabled: Boolean,
    val source: StateFlowSource,
    val style: ThumbStyle,
    val measurePolicyFactory: MeasurePolicyFactory
) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        // The value 2 in the low two bits marks the inputs as unchanged; only then is skipping
        // allowed.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToEnd()
        } else {
            StyleDefaults.Thumb(this.enabled, this.source, this.style, this.measurePolicyFactory, composer, 114822144)
        }
    }
}
