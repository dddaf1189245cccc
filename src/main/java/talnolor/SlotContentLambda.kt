/*
 * Composable callable that emits the optional first slot if present, then always the second.
 */
package talnolor

import androidx.compose.runtime.Composable

class SlotContentLambda(private val firstSlot: (@Composable () -> Unit)?, val secondSlot: @Composable () -> Unit) {
    @Composable
    operator fun invoke(){
    firstSlot?.invoke()
    secondSlot()
}
}
