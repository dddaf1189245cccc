package talnolor

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Provides the size of a view, minus its padding when [subtractsPadding] is `true`.
 *
 * [width] and [height] return the size of the view, or `null` if the size
 * is not available yet.
 */
interface ViewSizeProvider<out T : View> : SizeProvider {

    /** The view this [ViewSizeProvider] provides the size of. */
    val view: T

    /** Width of the view, or `null` if it is not yet available. */
    val width: SizeDimension?
        get() {
            // Missing layout params are treated as MATCH_PARENT, which defers to the measured
            // size.
            val layoutWidth = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val measuredWidth = view.width
            val viewPadding =
                if (subtractsPadding()) {
                    view.paddingLeft + view.paddingRight
                } else {
                    0
                }
            return sizeFromParams(layoutWidth, measuredWidth, viewPadding)
        }

    /** Height of the view, or `null` if it is not yet available. */
    val height: SizeDimension?
        get() {
            val layoutHeight = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val measuredHeight = view.height
            val viewPadding =
                if (subtractsPadding()) {
                    view.paddingTop + view.paddingBottom
                } else {
                    0
                }
            return sizeFromParams(layoutHeight, measuredHeight, viewPadding)
        }

    /** Size of the view, or `null` if it is not yet available. */
    val size: ViewSize?
        get() {
            val width = width ?: return null
            val height = height ?: return null
            return ViewSize(width, height)
        }

    /**
     * Returns at once when a size is already available; otherwise it suspends until a pre-draw
     * pass yields one.
     */
    override suspend fun awaitSize(): ViewSize {
        size?.let {
            return it
        }

        return suspendCancellableCoroutine { continuation ->
            // We don't have a size yet, wait until the next pre-draw, then query the size again.

            val viewTreeObserver = view.viewTreeObserver
            val listener =
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            val newSize = size
                            if (newSize != null) {
                                // The listener is removed before resuming, so it fires only once.
                                removePreDrawListener(viewTreeObserver, this)
                                continuation.resume(newSize)
                                // Returning true lets the frame draw either way; waiting never
                                // blocks drawing.
                                return true
                            } else {
                                // Not measured yet, wait for the next pre-draw.
                                return true
                            }
                        }
                    }
            viewTreeObserver.addOnPreDrawListener(listener)

            // Detaches the listener if the caller is cancelled, so a view that never gets a size
            // does not leak the listener.
            continuation.invokeOnCancellation { removePreDrawListener(viewTreeObserver, listener) }
        }
    }

    /**
     * Whether the view's padding is subtracted from the reported size. `true` for this default
     * implementation.
     */
    fun subtractsPadding(): Boolean {
        return true
    }

    companion object {

        /**
         * Computes a dimension from the layout parameter and the view's measured size, minus
         * [viewPadding]. Returns `null` if neither is positive.
         */
        fun sizeFromParams(layoutParam: Int, measuredSize: Int, viewPadding: Int): SizeDimension? {
            return when {
                // WRAP_CONTENT is reported as Wrap and never as a number.
                layoutParam == ViewGroup.LayoutParams.WRAP_CONTENT -> SizeDimension.Wrap
                // An explicit layout size wins over the measured size. MATCH_PARENT is negative
                // and falls through. For example, 200 with padding 16+16 gives 168.
                layoutParam - viewPadding > 0 -> {
                    val px = layoutParam - viewPadding
                    DimensionValidator.validate(px)
                    SizeDimension.Fixed(px)
                }
                // Zero or negative after padding means not measured yet, so null is returned.
                measuredSize - viewPadding > 0 -> {
                    val px = measuredSize - viewPadding
                    DimensionValidator.validate(px)
                    SizeDimension.Fixed(px)
                }
                else -> null
            }
        }
    }

    /** Removes [preDrawListener] from the right [ViewTreeObserver]. */
    private fun removePreDrawListener(
        originalViewTreeObserver: ViewTreeObserver,
        preDrawListener: ViewTreeObserver.OnPreDrawListener
    ) {
        // If the original observer is still alive, remove the listener from it;
        // otherwise remove it from the view's current observer.
        if (originalViewTreeObserver.isAlive) {
            originalViewTreeObserver.removeOnPreDrawListener(preDrawListener)
        } else {
            // The original observer can die when the view is re-attached; the listener is then
            // removed from the view's current observer.
            view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }
}
