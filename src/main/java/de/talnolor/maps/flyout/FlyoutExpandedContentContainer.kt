/*
 * Stacks every child at the top-left padding corner, so children overlap instead of lining up.
 * onMeasure runs first: it measures each child against the parent's spec minus padding, then sizes
 * the container. Under AT_MOST the container wraps its largest child plus padding; in any other
 * mode it takes the spec size as given. onLayout then places each child with the measured size
 * from that pass.
 */
package de.talnolor.maps.flyout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import talnolor.ViewGroupIterator

public class FlyoutExpandedContentContainer (context : Context, attrs : AttributeSet?) : ViewGroup(context, attrs) {
    /**
     * The l, t, r, b bounds are ignored; each child is anchored at the padding offset with its own
     * measured size and is not clipped to the container.
     */
    override fun onLayout(changed : Boolean, l : Int, t : Int, r : Int, b : Int) {
        for (child in ViewGroupIterator(this)) {
            child.layout(
                paddingLeft,
                paddingTop,
                paddingLeft + child.measuredWidth,
                paddingTop + child.measuredHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec : Int, heightMeasureSpec : Int) {
        val inset_h = paddingLeft + paddingRight
        val inset_v = paddingTop + paddingBottom

        // Padding is subtracted from the parent's size. For example, an AT_MOST width of 1000 with
        // 16 left and right padding gives a MATCH_PARENT child EXACTLY 968, and a WRAP_CONTENT
        // child AT_MOST 968.
        for (i in 0 until childCount) {
            (getChildAtOrThrow(i)).apply {
                // Child margins are not read, only the width and height from the layout params.
                val childWidthMeasureSpec = when (layoutParams.width) {
                    LayoutParams.WRAP_CONTENT -> {
                        MeasureSpec.makeMeasureSpec(
                            MeasureSpec.getSize(widthMeasureSpec) - inset_h,
                            MeasureSpec.AT_MOST,
                        )
                    }
                    LayoutParams.MATCH_PARENT -> {
                        MeasureSpec.makeMeasureSpec(
                            MeasureSpec.getSize(widthMeasureSpec) - inset_h,
                            MeasureSpec.EXACTLY,
                        )
                    }
                    else -> {
                        // A fixed size is used exactly, regardless of padding or parent size.
                        MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY)
                    }
                }
                val childHeightMeasureSpec = when (layoutParams.height) {
                    LayoutParams.WRAP_CONTENT -> {
                        MeasureSpec.makeMeasureSpec(
                            MeasureSpec.getSize(heightMeasureSpec) - inset_v,
                            MeasureSpec.AT_MOST,
                        )
                    }
                    LayoutParams.MATCH_PARENT -> {
                        MeasureSpec.makeMeasureSpec(
                            MeasureSpec.getSize(heightMeasureSpec) - inset_v,
                            MeasureSpec.EXACTLY,
                        )
                    }
                    else -> {
                        MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY)
                    }
                }
                measure(childWidthMeasureSpec, childHeightMeasureSpec)
            }
        }
        var width = 0
        // Only under AT_MOST does the container wrap its content. For example, children 300 and
        // 500 wide with 16 padding on each side give 500 + 32 = 532.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            // With no children, the width stays 0, so the result is just the horizontal padding.
            if (childCount > 0) {
                width = getChildAtOrThrow(0).measuredWidth
                for (i in 1 until childCount) {
                    val measured = getChildAtOrThrow(i).measuredWidth
                    if (width < measured) {
                        width = measured
                    }
                }
            }
            width += inset_h
        } else {
            // Both EXACTLY and UNSPECIFIED specs land here and take the spec size unchanged.
            width = MeasureSpec.getSize(widthMeasureSpec)
        }
        var height = 0
        // The same wrap-or-take rule as the width, applied to heights and vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (childCount > 0) {
                height = getChildAtOrThrow(0).measuredHeight
                for (i in 1 until childCount) {
                    val measured = getChildAtOrThrow(i).measuredHeight
                    if (height < measured) {
                        height = measured
                    }
                }
            }
            height += inset_v
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec)
        }
        // This must be called before onMeasure returns, or the view framework rejects the measure
        // pass.
        setMeasuredDimension(width, height)
    }

    // Like getChildAt, but throws if there is no child at the index
    private fun getChildAtOrThrow(index : Int) : View = getChildAt(index) ?: throw IndexOutOfBoundsException()
}
