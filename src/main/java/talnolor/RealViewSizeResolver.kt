/*
 * Two resolvers are equal, and hash alike, when they wrap equal views, since subtractPadding is
 * true in every instance.
 */
package talnolor

import android.view.View

/**
 * A [ViewSizeProvider] for a fixed [View] that always subtracts the view's padding.
 */
class RealViewSizeResolver<T : View>(view: View): ViewSizeProvider<T> {

    override val view: T = view as T

    override val subtractPadding: Boolean = true

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }

    /**
     * equals and hashCode use the same two fields, so they stay consistent with each other for
     * hashed collections.
     */
    override fun equals(other: Any?) = this === other || other is RealViewSizeResolver<*> && view == other.view &&
            subtractPadding == other.subtractPadding

    override fun toString() = "RealViewSizeResolver(view=$view, subtractPadding=$subtractPadding)"

}
