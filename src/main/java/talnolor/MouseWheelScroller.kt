/*
 * Turns mouse-wheel deltas into direct or animated scrolls that end in a fling. performFling
 * applies a first delta, folds in those already queued on deltaChannel, and scrolls inside
 * runScrollScope. It then waits up to nextDeltaTimeoutMillis for each further delta and retargets
 * to it. Every applied delta is recorded per axis in dualQueues, whose velocity estimate, or a
 * fallback from the last target, drives the closing flingBehavior call.
 */
package talnolor

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

public class MouseWheelScroller(scrollableState: ScrollLogic, inputLogic: InputLogic, flingBehavior: DragGestureReference, density: DisplayDensity) {
    /**
     * Unlimited capacity, so queued deltas accumulate rather than being dropped until performFling
     * reads them.
     */
    val deltaChannel: Channel<MouseWheelScrollDelta> = Channel(Channel.UNLIMITED);
    var density: DisplayDensity = density;
    /**
     * first takes x samples and second takes y samples; together they give the fling velocity.
     */
    val dualQueues: DualQueues = DualQueues();
    val flingBehavior: DragGestureReference = flingBehavior;
    var flingJob: ErrorHandlingJob? = null;
    val inputLogic: InputLogic = inputLogic;
    var isScrollInProgress: Boolean = false;
    val scrollableState: ScrollLogic = scrollableState;

    /**
     * A negative nextDeltaTimeoutMillis ends the session after the first scroll; maxSpeed only
     * caps the fallback fling speed.
     */
    suspend fun performFling(scrollableState: ScrollLogic, mouseWheelScrollDelta: MouseWheelScrollDelta, nextDeltaTimeoutMillis: Float, maxSpeed: Float) {
        var mouseWheelScrollDelta2D: MouseWheelScrollDelta = mouseWheelScrollDelta;
        applyDelta(mouseWheelScrollDelta2D);
        // Deltas queued meanwhile are merged in, so one scroll covers all of them while each is
        // still recorded for velocity; the first delta's flag is kept.
        val mergeDeltas: MouseWheelScrollDelta? = mergeDeltas(this.deltaChannel);
        if (mergeDeltas != null) {
            applyDelta(mergeDeltas);
            mouseWheelScrollDelta2D = mouseWheelScrollDelta2D.merge(mergeDeltas);
        }
        var targetValue: Float = scrollableState.toFloat(scrollableState.applyOffsetDirection(mouseWheelScrollDelta2D.value));
        // Too small a target returns early without scrolling or calling flingBehavior.
        if (isNegligibleDelta(targetValue)) {
            return;
        }
        // Every retarget restarts from 0, so targetValue is always relative to the position when
        // it was set.
        var animationState = AnimationState(0f);

        // Waits for the next delta within the timeout and retargets the scroll to it
        suspend fun applyAfterDelay(timeMillis: Long): Boolean {
            if (timeMillis < 0) {
                return false;
            }
            val mouseWheelScrollDelta1: MouseWheelScrollDelta? = withTimeoutOrNull(timeMillis) {
                deltaChannel.receive()
            };
            if (mouseWheelScrollDelta1 == null) {
                return false;
            }
            // Keeps the session's first shouldApplyImmediately flag, so one session never switches
            // between direct and animated mode.
            mouseWheelScrollDelta2D = MouseWheelScrollDelta(mouseWheelScrollDelta1.value, mouseWheelScrollDelta1.timeMillis, mouseWheelScrollDelta2D.shouldApplyImmediately);
            targetValue = scrollableState.toFloat(scrollableState.applyOffsetDirection(mouseWheelScrollDelta1.value));
            animationState = AnimationState(0f);
            applyDelta(mouseWheelScrollDelta1);
            // A negligible new delta is still recorded but ends the loop.
            return !isNegligibleDelta(targetValue);
        }

        runScrollScope(scrollableState) {
            do {
                if (mouseWheelScrollDelta2D.shouldApplyImmediately) {
                    toPixels(this, targetValue);
                } else {
                    var previousValue = 0f;
                    // animateTo reports absolute values, so only the step since the last frame is
                    // sent: frames at 30, 70 and 100 for target 100 send 30, 40 and 30.
                    animationState.animateTo(targetValue) {
                        toPixels(this@runScrollScope, value - previousValue);
                        previousValue = value;
                    }
                }
            } while (applyAfterDelay(nextDeltaTimeoutMillis.toLong()));
        }
        var flingVelocity: Velocity = Velocity(this.dualQueues.first.calculateVelocity(Float.MAX_VALUE), this.dualQueues.second.calculateVelocity(Float.MAX_VALUE));
        if (flingVelocity == Velocity.Zero) {
            // Fallback when the samples give zero velocity: a target of 250 with maxSpeed 5 gives
            // speed 2.5, scaled to 2500 before the direction from applyDirection is applied.
            val speed: Float = min(abs(targetValue) / 100, maxSpeed);
            val velocity: Float = scrollableState.applyDirection(sign(targetValue)) * speed * 1000;
            flingVelocity = if (velocity == 0.0f) {
                Velocity.Zero
            } else if (scrollableState.orientation == Orientation.Horizontal) {
                Velocity(velocity, 0.0f)
            } else {
                Velocity(0.0f, velocity)
            };
        }
        this.flingBehavior.invoke(flingVelocity);
    }

    // Drains the deltas already queued in the channel and merges them into one
    fun mergeDeltas(channel: Channel<MouseWheelScrollDelta>): MouseWheelScroller.MouseWheelScrollDelta? {
        // tryReceive never suspends, and getOrNull turns an empty or closed channel into null.
        val nextDelta = { channel.tryReceive().getOrNull() };
        var mouseWheelScrollDelta: MouseWheelScroller.MouseWheelScrollDelta? = null;
        for (mouseWheelScrollDelta1 in sequence<MouseWheelScrollDelta> {
            while (true) {
                yield(nextDelta() ?: break);
            }
        }) {
            // Left fold from the first delta, so its shouldApplyImmediately wins; returns null
            // when nothing is queued.
            mouseWheelScrollDelta = mouseWheelScrollDelta?.merge(mouseWheelScrollDelta1) ?: mouseWheelScrollDelta1;
        }
        return mouseWheelScrollDelta;
    }

    fun applyDelta(mouseWheelScrollDelta: MouseWheelScroller.MouseWheelScrollDelta) {
        val value: Offset = mouseWheelScrollDelta.value;
        this.dualQueues.first.addDataPoint(mouseWheelScrollDelta.timeMillis, value.x);
        this.dualQueues.second.addDataPoint(mouseWheelScrollDelta.timeMillis, value.y);
    }

    suspend fun runScrollScope(scrollableState: ScrollLogic, block: suspend DeltaConsumer.() -> Unit) {
        // Cleared in finally, so isScrollInProgress resets even when the scroll is cancelled or
        // throws.
        this.isScrollInProgress = true;
        try {
            coroutineScope {
                scrollableState.scroll(block);
            }
        } finally {
            this.isScrollInProgress = false;
        }
    }

    fun toPixels(consumer: DeltaConsumer, delta: Float): Float {
        return this.scrollableState.toFloat(this.scrollableState.applyOffsetDirection(consumer.consume(this.scrollableState.toOffset(this.scrollableState.applyDirection(delta)))));
    }

    data class MouseWheelScrollDelta(val value: Offset, val timeMillis: Long, val shouldApplyImmediately: Boolean) {

        fun merge(mouseWheelScrollDelta: MouseWheelScrollDelta): MouseWheelScrollDelta {
            // Offsets add, the later timestamp wins and the receiver's flag is kept: (0,10) at 100
            // merged with (0,5) at 120 gives (0,15) at 120.
            return MouseWheelScrollDelta(value + mouseWheelScrollDelta.value, maxOf(timeMillis, mouseWheelScrollDelta.timeMillis), shouldApplyImmediately);
        }

    }

}
