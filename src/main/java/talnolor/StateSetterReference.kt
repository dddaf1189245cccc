/*
 * A function reference whose call stores the given OutlineDrawable, null included, in its bound
 * receiver; the cast throws unless that receiver is a SettableHolder.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class StateSetterReference(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<OutlineDrawable?, Unit> {
    override fun invoke(outlineDrawable: OutlineDrawable?) {
        (receiver as SettableHolder<OutlineDrawable?>).set(outlineDrawable)
    }
}
