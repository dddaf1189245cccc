/*
 * Function reference that casts its bound receiver to MutableHolder and passes the argument to its
 * set, so the receiver must be a MutableHolder or the cast throws.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

public class SetterReference : FunctionReferenceImpl, Function1<Value, Unit> {
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : super(arity, receiver, owner, name, signature, flags) {
    }

    override fun invoke(p0: Value) {
        (receiver as MutableHolder).set(p0)
    }
}
