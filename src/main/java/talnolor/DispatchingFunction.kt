package talnolor

import android.view.View
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.LocationResourceProvider

/**
 * Kind 0 applies a (tag key, value) pair to the target view,
 * any other kind resolves the map drawable of a smart location.
 */
class DispatchingFunction(val kind: Int, val target: Any) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // p1 must be a Pair whose key is a Number; any other shape throws ClassCastException.
            val (key, value) = p1 as Pair<*, *>
            (target as View).setTag((key as Number).toInt(), value)
            Unit
        }
        else -> {
            // Any nonzero kind needs a SmartLocation argument and a SmartLocationLayer target;
            // otherwise these casts throw.
            val location = p1 as SmartLocation
            val layer = target as SmartLocationLayer
            val icon = location.getIcon(layer.context)
            val context = layer.context
            // Prefer the location's own icon, fall back to the default map drawable
            icon?.loadDrawable(context)
                ?: LocationResourceProvider(context, location.location).mapDrawable
        }
    }
}
