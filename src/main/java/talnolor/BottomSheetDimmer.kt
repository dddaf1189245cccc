package talnolor

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.swmansion.rnscreens.Screen
import com.swmansion.rnscreens.bottomsheet.DimmingView

/**
 * Holds the dimming view of a bottom sheet screen.
 */
class BottomSheetDimmer(
    reactContext: ReactContext2,
    screen: Screen
) {

    // Callback adjusting the dimming view while the sheet slides
    var bottomSheetCallback: DimmingBottomSheetCallback? = null

    // Alpha handed to the dimming view when the view is created
    private var dimAlpha = 0.3f

    // Our dimming view
    val dimmingView = DimmingView(reactContext, dimAlpha).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setOnClickListener(DimmingClickListener(screen))
    }

    // Keeps dimAlpha at 0.3 after the dimming view has been created
    init {
        // The dimming view was already built with alpha 0.3; this assignment keeps that value for
        // later reads of dimAlpha.
        dimAlpha = 0.3f
    }


    /**
     * Bottom Sheet Callback watching for slide changes
     * to adjust the transparency of the dimming view
     */
    class DimmingBottomSheetCallback(
        private val screen: Screen,
        private val dimmingView: DimmingView,
        max: Float
    ) : BottomSheetBehavior.BottomSheetCallback() {

        // Cache the values of collapsed/expanded
        // Recalculate when the sheet state has changed
        private var collapsedFraction: Float = 0f
        private var expandedFraction: Float = 0f
        private var fractionRange: Float = 0f

        // Our animator instance for controlling the
        // dimming view transparency
        private val animator = ValueAnimator.ofFloat(0f, max).apply {
            // With a one-millisecond duration the animator is never really played; setting
            // currentFraction on it maps slide progress to a value between 0 and max.
            duration = 1L
            addUpdateListener(DimmingUpdateListener(this@DimmingBottomSheetCallback))
        }

        // Initialize values
        init {
            collapsedFraction = stateToFraction(screen.p)
            // The expanded state is the next index after screen.p, clamped to the last entry of
            // screen.o, so a sheet already at its top index gets an expanded fraction equal to its
            // collapsed one.
            expandedFraction = stateToFraction(
                ClampUtils.clamp(
                    screen.p + 1,
                    0,
                    screen.o.size - 1
                )
            )
            // With equal fractions the range is zero, but onSlide never divides then, because its
            // strict bounds cannot both hold.
            fractionRange = expandedFraction - collapsedFraction
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Only operate contents when we are between collapsed
            // and expanded states
            if (collapsedFraction < slideOffset && slideOffset < expandedFraction) {
                // For example, collapsed 0, expanded 1 and an offset of 0.25 give a progress of
                // 0.25.
                val progress = (slideOffset - collapsedFraction) / fractionRange
                animator.currentFraction = progress
            }
        }

        /**
         * Fractions are recalculated when dragging or settling starts, because screen.p may have
         * changed since the last settle.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // When the bottom sheet is being dragged or settling
            // we recalculate the collapsed and expanded fractions
            if (newState == BottomSheetBehavior.STATE_DRAGGING ||
                newState == BottomSheetBehavior.STATE_SETTLING
            ) {
                collapsedFraction = stateToFraction(screen.p)
                expandedFraction = stateToFraction(
                    ClampUtils.clamp(
                        screen.p + 1,
                        0,
                        screen.o.size - 1
                    )
                )
                fractionRange = expandedFraction - collapsedFraction
            }
        }

        /**
         * Maps a state index to a slide offset. An index that is not known for the current size of
         * screen.o falls through to -1.
         */
        private fun stateToFraction(state: Int): Float {
            // If sheet only has one snappable state or two,
            // fractions of collapsed and expanded states are static.
            if (screen.o.size == 1) {
                when (state) {
                    0 -> {
                    return 1f
                }
                }
            } else if (screen.o.size == 2) {
                when (state) {
                    -1 -> {
                    return -1f
                }
                    0 -> {
                        return 0f
                    }
                    1 -> {
                        return 1f
                    }
                }
            } else if (screen.o.size == 3) {
                when (state) {
                    -1 -> {
                    return -1f
                }
                    0 -> {
                        return 0f
                    }
                    1 -> {
                        // With three states, the middle one uses the offset stored on the sheet
                        // behaviour. This fails with an exception when no behaviour is returned.
                        val sheetBehavior: BottomSheetBehavior<*>? =
                            screen.f()
                        return sheetBehavior!!.F
                    }
                    2 -> {
                        return 1f
                    }
                }
            }
            return -1f
        }
    }

}
