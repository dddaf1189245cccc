/*
 * Returns false when the scroll state cannot scroll backward; otherwise it hands a
 * ScrollUpActionCoroutine to createDeferredDefault with the stored scope and returns true.
 */
package talnolor

import androidx.compose.foundation.ScrollState

import kotlin.jvm.internal.Lambda

internal class StartIfReadyLambda(
    private val source: ScrollState,
    private val scope: CoroutineScope2
) :
    Lambda<Boolean>(0), NoArgFunction<Boolean> {
    override fun invoke(): Boolean {
        return if (source.canScrollBackward()) {
            val action = ScrollUpActionCoroutine(source, null)
            createDeferredDefault(scope, block = action)
            true
        } else false
    }
}
