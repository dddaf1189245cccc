/*
 * A function reference that takes a possibly null LayerDrawable and hands it to the set method of
 * its receiver, which must be a DrawableSetter.
 */
package talnolor

import android.graphics.drawable.LayerDrawable
import kotlin.jvm.internal.FunctionReferenceImpl

class DrawableSetterReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<LayerDrawable?, Unit> {
    override fun invoke(drawable: LayerDrawable?) {
        (receiver as DrawableSetter).set(drawable)
    }
}
