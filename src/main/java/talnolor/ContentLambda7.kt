/*
 * Adapts a two-argument content lambda to a three-argument slot, dropping the first value and
 * always passing 0 as changed.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

class ContentLambda7(private val content: (Composer, Int) -> Unit) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(value: Any?, composer: Composer, changed: Int) {
        content(composer, 0)
    }
}
