/*
 * One function object whose behavior depends on kind. Kind 0 sets the selected property, kind 1
 * stores Unit under a semantics key, and any other kind halves an integer input.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsProperties

import kotlin.Unit

class SelectorFunction2(private val kind: Int) : UnaryFunction<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        // For example, kind 2 with input 7 returns 3, because integer division truncates.
        return when (kind) {
            0 -> {
                ListItemSelectDefinition.isSelectedProperty.set(p0 as Boolean)
                Unit
            }

            1 -> {
                (p0 as SemanticsScope)[SemanticsProperties.o] = Unit
                Unit
            }

            else -> ((p0 as Int) / 2)
        }
    }
}
