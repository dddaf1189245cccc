/*
 * Format builder step that passes AlternativeFormat.instance and a PrimaryFormat, built from the
 * captured outputs and separator flag, to FormatAlternatives.alternatives.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class OptionalSettingsBlock(
    @JvmField val firstOutput: OutputMode,
    @JvmField val separated: Boolean,
    @JvmField val secondOutput: OutputMode,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The argument must be a FormatDsl.Builder; the result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as FormatDsl.Builder
        FormatAlternatives.alternatives(
            builder,
            arrayOf<Function1<Any?, Any?>>(AlternativeFormat.instance),
            PrimaryFormat(firstOutput, separated, secondOutput)
        )
        return Unit
    }
}
