package talnolor

import androidx.compose.runtime.MutableState

/**
 * Stores the text currently shown, either the substitution or the original, in [sink].
 */
class TextStateUpdater(
    private val sink: MutableState<AnnotatedText>,
) : UnaryFunction<Any?, Any?> {
    override fun invoke(report: Any?): Any {
        report as androidx.compose.foundation.text.modifiers.b.a
        // Stores b when c is set, otherwise a.
        val text = if (report.c) report.b else report.a
        sink.value = text
        return Unit
    }
}
