/*
 * Passes the icon through only when visible is exactly true; false or null hides it by returning
 * null.
 */
package talnolor

import de.talnolor.maps.data.PositionIcon

class PositionIconFilter : Function2<PositionIcon?, Boolean?, PositionIcon?> {
    override fun invoke(icon: PositionIcon?, visible: Boolean?): PositionIcon? {
        return icon
        .let { positionIcon ->
            if (visible == true) positionIcon
            else null
        }
    }
}
