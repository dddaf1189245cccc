/*
 * A function reference bound to a receiver that passes each Location to onLocationSelected and
 * returns Unit.
 */
package talnolor

import de.talnolor.model.Location
import kotlin.jvm.internal.FunctionReferenceImpl

class JourneyEventReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    owm: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, owm), (Location) -> Any? {
    /**
     * The receiver must be a LocationSearchFragment3, or the cast throws.
     */
    override fun invoke(p1: Location): Any? {
        (receiver as LocationSearchFragment3).onLocationSelected(p1)
        return Unit
    }
}
