/*
 * A mutable property reference whose get and set use its receiver's drawable. The receiver must be
 * a DrawableHolder, or the cast throws.
 */
package talnolor

import android.graphics.drawable.Drawable
import kotlin.jvm.internal.MutablePropertyReference0Impl

class DrawableProperty constructor(receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return (receiver as DrawableHolder).drawable
    }

    override fun set(value: Any?) {
        (receiver as DrawableHolder).drawable = value as Drawable?
    }
}
