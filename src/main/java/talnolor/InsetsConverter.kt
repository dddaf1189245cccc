/*
 * Converts pixel insets into a React Native WritableMap with the keys top, right, bottom and left,
 * each stored in dp as a double.
 */
package talnolor

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

internal object InsetsConverter {

    @JvmStatic
    fun toWritableMap(insets: Insets2): WritableMap {
        val map = Arguments.createMap()
        // Each side goes through pxToDp before it is widened to Double.
        map.putDouble("top", AutofillHints.pxToDp(insets.top).toDouble())
        map.putDouble("right", AutofillHints.pxToDp(insets.right).toDouble())
        map.putDouble("bottom", AutofillHints.pxToDp(insets.bottom).toDouble())
        map.putDouble("left", AutofillHints.pxToDp(insets.left).toDouble())
        return map
    }

}
