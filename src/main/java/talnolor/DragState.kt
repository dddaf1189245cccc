package talnolor

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

class DragState(private val transform: (Float) -> Float) : AnimatedFloatState {
    private val dragCallback = object : FlingDecay {
        override fun onDragDelta(f: Float) = when {
            // A NaN delta is consumed as zero and leaves both sign flags unchanged.
            f.isNaN() -> 0f
            else -> transform(f).also {
                // A zero result clears both flags; they are never both true.
                isPositive.value = it > 0
                isNegative.value = it < 0
            }
        }
    }

    /**
     * Same transform as drags, but the sign flags are not touched.
     */
    override fun scale(f: Float) = transform(f)

    private val dragMutex = MutatorMutex()

    /**
     * Backing state of [isReady]
     */
    private val active = mutableStateOf(false)

    /**
     * Whether the last transformed delta was positive
     */
    private val isPositive = mutableStateOf(false)

    /**
     * Whether the last transformed delta was negative
     */
    private val isNegative = mutableStateOf(false)

    override val isReady: Boolean
        get() = active.value

    override suspend fun mutate(scrollScope: ScrollScope, block: suspend Any?.() -> Unit) {
        coroutineScope {
            // coroutineScope returns only after the mutation and its children finish.
            // The flag is set inside the mutation, so an interrupted drag clears it before the next
            // one sets it.
            DragMutation(this@DragState, scrollScope) {
                active.value = true
                try {
                    block()
                } finally {
                    active.value = false
                }
            }.invoke(this)
        }
    }
}
