/*
 * Supplies a React root view whose measured size does not grow back past the previous measure
 * pass. Height is let through unclamped once it changes by more than a dp threshold. The
 * four-argument constructor leaves ignoreDeviation true, so height is always clamped. The
 * five-argument constructor sets maxDeviation and turns the threshold on. Each created root view
 * keeps its own last width and height between onMeasure calls.
 */
package com.welletix.abomodule

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import com.facebook.react.ReactRootView
import talnolor.ReactDelegate
import talnolor.ReactNativeHost
import talnolor.SerializerAnnotation
import kotlin.math.abs

class ReactDelegateOnMeasure(activity: Activity, reactNativeHost: ReactNativeHost, appKey: String?, launchOptions: Bundle?) :
    ReactDelegate(activity, reactNativeHost, appKey, launchOptions) {

    private val activityM: Activity = activity
    private var ignoreDeviation = true
    private var maxDeviation = 0

    constructor(activity: Activity, reactNativeHost: ReactNativeHost, appKey: String?, launchOptions: Bundle?, maxDeviation: Int) : this(activity, reactNativeHost, appKey, launchOptions){
        this.maxDeviation = maxDeviation
        ignoreDeviation = false
    }

    override fun createRootView(): ReactRootView {
        return object : ReactRootView(activityM) {
            /**
             * MAX_VALUE makes the first measure pass use the requested size unchanged.
             */
            private var lastWitdh = Int.MAX_VALUE
            private var lastHeight = Int.MAX_VALUE
            private var maxDeviationInPixel = -1


            // maxDeviation converted from dp to pixels once, plus one pixel
            private val pixel: Int
                get() {
                    if (maxDeviationInPixel == -1) {
                        val res: Resources = resources
                        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            maxDeviation.toFloat(), res.displayMetrics)
                        // The comparison below is strict, so the extra pixel lets a change equal
                        // to the threshold still be clamped. At 10 dp and density 2.0, the
                        // threshold is 21, so a change of 20 px clamps and a change of 21 px does
                        // not.
                        maxDeviationInPixel = Math.round(px) + 1
                    }
                    return maxDeviationInPixel
                }

            @SerializerAnnotation
            fun onChildStartedNativeGesture(ev: MotionEvent) {
                // Forwards to the two-argument overload with no child view.
                this.onChildStartedNativeGesture(null, ev)
            }

            // The view never grows back beyond the last measured size, unless a max deviation
            // is set and the height changed by at least that amount.
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                val width = MeasureSpec.getSize(widthMeasureSpec)
                val newWidth = Math.min(width, lastWitdh)

                val height = MeasureSpec.getSize(heightMeasureSpec)
                // Going from 700 to 1000 px with a 21 px threshold is a change of 300, so 1000 is
                // used. With ignoreDeviation, the result would be clamped to 700.
                val newHeight = if (ignoreDeviation || abs(lastHeight - height) < pixel) Math.min(
                    height,
                    lastHeight
                ) else height

                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.getMode(widthMeasureSpec)),
                    MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.getMode(heightMeasureSpec))
                )

                // The requested sizes are stored, not the clamped ones. A growth is therefore held
                // back for only one pass: if the same larger size is requested again, it is used.
                lastWitdh = width
                lastHeight = height
            }
        }
    }

}
