/*
 * Casts its argument to SemanticsScope and does nothing more. Other types throw.
 */
package talnolor

import kotlin.Unit

class UnitLambda2() : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val receiver = p1 as SemanticsScope
    }

    companion object {
        @JvmField
        val INSTANCE = UnitLambda2()
    }
}
