/*
 * A Yoga measure function that gives a node a switch's natural size. The first call builds a
 * ReactSwitch with its text hidden, measures it with unspecified specs and caches the width and
 * height. Every call returns those cached values packed by FloatPairPacker2.
 */
package talnolor

import android.view.View
import com.facebook.react.views.switchview.ReactSwitch
import com.facebook.yoga.YogaNodeJNIBase

class ReactSwitchMeasure : ViewBase(), MeasureFunction {
    var measured = false
    var cachedWidth = 0
    var cachedHeight = 0

    init {
        yogaNode.W(this)
    }

    override fun measure(
        node: YogaNodeJNIBase,
        width: Float,
        widthMode: MeasureMode,
        height: Float,
        heightMode: MeasureMode
    ): Long {
        // The width, height and modes passed in are never read, so constraints never change the
        // result.
        if (!measured) {
            val context = reactContext
            NullChecks.assertNotNull(context)
            val reactSwitch = ReactSwitch(context)
            reactSwitch.showText = false
            reactSwitch.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            cachedWidth = reactSwitch.measuredWidth
            cachedHeight = reactSwitch.measuredHeight
            measured = true
        }
        return FloatPairPacker2.packFloats(cachedWidth.toFloat(), cachedHeight.toFloat())
    }
}
