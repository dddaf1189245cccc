/*
 * Tracks the animation state of one lazy layout item: mutable state flags for fading in, placing
 * and fading out, an offset and an alpha Animatable2, and a draw layer obtained from parentSpec.
 * animateAppearance launches a coroutine in scope that animates alpha towards 1 with appearSpec,
 * copying each value to the layer and calling onAnimationEnd. release stops whatever the flags
 * mark as running, resets the offsets and specs, and returns the layer to parentSpec.
 */
package talnolor

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator.b.a

/**
 * Holds state of a single item animation.
 */
internal class LazyItemAnimation(
    val scope: CoroutineScope,
    val parentSpec: LayerProvider?,
    val onAnimationEnd: a
) {
    internal var isReleased = false
    var appearSpec: FiniteSpec? = null
    var placeSpec: FiniteSpec? = null
    var alphaSpring: ValueSpec<Float>? = null

    val isFadingIn = mutableStateOf(false)
    val isPlacing = mutableStateOf(false)
    val isFadingOut = mutableStateOf(false)

    val isVisibleState = mutableStateOf(false)

    fun isPlacingNow(): Boolean = isPlacing.value

    /**
     * Each set flag is cleared before its stop coroutine is launched, so the stop runs later in
     * scope rather than inside this call.
     */
    fun release() {
        if (isFadingOut.value) {
            setFadingOut(false)
            CoroutineHelper.createDeferredDefault(scope, null, null, {
                offsetAnimatable.stop()
            }, 3)
        }
        if (isFadingIn.value) {
            setAppearing(false)
            CoroutineHelper.createDeferredDefault(scope, null, null, {
                alphaAnimatable.stop()
            }, 3)
        }
        if (isPlacingNow()) {
            setPlacing(false)
            CoroutineHelper.createDeferredDefault(scope, null, null, {
                alphaAnimatable.stop()
            }, 3)
        }
        isReleased = false
        setPlacementOffset(0)
        lastOffset = UNSET_OFFSET
        // With a null parentSpec the layer is dropped without being released.
        placementAnimatable?.let { parentSpec?.releaseLayer(it) }
        placementAnimatable = null
        appearSpec = null
        placeSpec = null
        alphaSpring = null
    }

    /**
     * Null when parentSpec is null; animateAppearance then skips the fade.
     */
    var placementAnimatable: DrawLayer? = parentSpec?.obtainLayer()

    val offsetAnimatable = Animatable2(IntOffset.ZERO, IntOffsetConverter)
    val alphaAnimatable = Animatable2(1f, FloatConverter)

    val sizeState = mutableStateOf(IntOffset.ZERO)

    var lastOffset: Long = UNSET_OFFSET
    var animatedOffset: Long = 0
    var previousOffset = UNSET_OFFSET

    fun setAppearing(appearing: Boolean) {
        isFadingIn.value = appearing
    }

    fun setPlacing(placing: Boolean) {
        isPlacing.value = placing
    }

    fun setFadingOut(fadingOut: Boolean) {
        isFadingOut.value = fadingOut
    }

    fun setPlacementOffset(offsetValue: Long) {
        sizeState.value = IntOffset(offsetValue)
    }

    fun animateAppearance() {
        val layer = placementAnimatable
        val spec = appearSpec
        // Exits early when a fade-in is already running or spec or layer is missing; a running
        // placement still gets alpha forced to 1.
        if (isFadingIn.value || spec == null || layer == null) {
            if (isPlacingNow()) {
                layer?.setAlpha(1f)
                CoroutineHelper.createDeferredDefault(scope, null, null, {
                    alphaAnimatable.snapTo(1f)
                }, 3)
            }
            return
        }
        setAppearing(true)
        // Without a running placement the item starts fully transparent.
        val runSnapTo = !isPlacingNow()
        if (runSnapTo) {
            layer.setAlpha(0f)
        }

        CoroutineHelper.createDeferredDefault(scope, null, null, {
            try {
                if (runSnapTo) {
                    alphaAnimatable.snapTo(0f)
                }
                // The block reads each animated value and copies it to the layer alpha.
                alphaAnimatable.animateTo(1f, spec) {
                    val y = value
                    layer.setAlpha(y)
                    onAnimationEnd()
                }
            } finally {
                setAppearing(false)
            }
        }, 3)
    }

    /**
     * UNSET_OFFSET evaluates to 0x7FFFFFFF7FFFFFFF; release writes it back into lastOffset.
     */
    companion object {
        // Both packed coordinates set to Int.MAX_VALUE mark an unset offset.
        val UNSET_OFFSET: Long =
            (Int.MAX_VALUE.toLong() and 0xFFFFFFFFL) or (Int.MAX_VALUE.toLong() shl 32)
    }
}
