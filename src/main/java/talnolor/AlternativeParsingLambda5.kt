/*
 * Invoked with a RotateListener, calls its a() and then passes it, primary and a new
 * AlternativeFormatLambda of flag and secondary to OutputSpecs.a.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class AlternativeParsingLambda5(
    val primary: FormatField,
    val flag: Boolean,
    val secondary: FormatField,
) : Lambda<Unit>(1), Function1<RotateListener, Unit> {
    override fun invoke(rl: RotateListener) {
        val field = primary
        val strictConfig = OutputSpecs.configStrict

        rl.a()
        OutputSpecs.a(rl, field, AlternativeFormatLambda(flag, secondary))
    }
}
