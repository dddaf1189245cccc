/*
 * Wraps a ThemedRow call as a two-argument function that takes a composer and a number and
 * forwards the stored arguments to ThemedRow.
 */
package talnolor

import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ThemedRowLambda(private val changedFlags: DismissableDialog, private val modifier: Modifier, private val handler: MeasurePolicyFactory, private val spaces: Long, private val measurables2: Long, private val measurables3: Long, private val constraints: Long, private val j: Long, private val spaceType: Int) : Lambda<Any?>(2), TwoArgFunction<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The flags come only from spaceType with bit 0 forced on and then passed through mixBits.
        // The second argument is converted but not used.
        val flags = mixBits(spaceType or 1)
        ThemedRow(changedFlags, modifier, handler, spaces, measurables2, measurables3, constraints, j, composer, flags)
        return Unit
    }
}
