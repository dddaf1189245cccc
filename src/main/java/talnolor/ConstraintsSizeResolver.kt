/*
 * Supplies an image size to a Coil request from the Compose layout constraints this modifier
 * receives. When size() finds zero constraints it suspends. Either measure or a direct
 * setConstraints call then stores constraints; if they are non-zero, every suspended caller
 * resumes and each returns those constraints converted to a size.
 */
package talnolor

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

import coil3.size.Size
import coil3.size.SizeResolver

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlinx.coroutines.CancellableContinuation

public class ConstraintsSizeResolver : SizeResolver, LayoutModifier {
    /**
     * Starts as zero, which size() treats as not measured yet.
     */
    private var constraints: Constraints = ZeroConstraints
    private var continuations = ArrayList<CancellableContinuation<Unit>>()

    override suspend fun size(): Size {
        // Wait until we have received a value for the constraints
        if (constraints.isZero) {
            var waiter: CancellableContinuation<Unit>? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    waiter = continuation
                    continuations += continuation
                }
            } finally {
                // Drops this waiter after it resumes or is cancelled, so a cancelled caller is not
                // kept in the list.
                waiter?.let { continuations -= it }
            }
        }
        return constraints.asConstraintSize()
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        setConstraints(constraints)

        // Map our size into MeasureResult
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    public fun setConstraints(constraints: Constraints) {
        this.constraints = constraints
        if (!constraints.isZero) {
            val continuations = continuations
            if (continuations.isNotEmpty()) {
                // Swaps in a fresh list before resuming, so a resumed waiter's removal in size()
                // touches the new list, not the one being iterated.
                this.continuations = ArrayList()
                continuations.forEach { it.resume(Unit) }
            }
        }
    }
}
