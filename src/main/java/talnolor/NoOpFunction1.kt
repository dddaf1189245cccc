/*
 * Casts its argument to MapFragment, which throws on null or on any other type, and returns Unit.
 */
package talnolor

import kotlin.Unit
import haf.MapFragment as MapScreenFragment

class NoOpFunction1 : UnaryFunction<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        p1 as MapScreenFragment
        return Unit
    }
}
