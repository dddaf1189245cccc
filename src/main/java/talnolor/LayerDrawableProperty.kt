/*
 * A mutable property reference that reads and writes layerDrawable on its receiver. Both get and
 * set cast the receiver to LayerDrawableOwner, so any other receiver throws ClassCastException.
 * Set also accepts null.
 */
package talnolor

import android.graphics.drawable.LayerDrawable
import kotlin.jvm.internal.MutablePropertyReference0Impl

public class LayerDrawableProperty(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return (receiver as LayerDrawableOwner).layerDrawable
    }

    override fun set(value: Any?) {
        (receiver as LayerDrawableOwner).layerDrawable = value as LayerDrawable?
    }
}
