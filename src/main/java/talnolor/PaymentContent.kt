/*
 * A composable that places a top and a bottom content slot in one Layout measured by
 * TopBottomMeasurePolicy, with the layout's height set to its minimum intrinsic height. Because
 * the class is itself a composable function type, an instance can be passed or called wherever a
 * composable lambda is expected.
 */
package talnolor

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

class PaymentContent(
    private val topContent: @Composable () -> Unit,
    private val bottomContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The measure policy is bound to the composition's coroutine scope
        val scope = rememberCoroutineScope()
        // Because remember has no keys, the policy is created once on first composition and keeps
        // that first scope across recompositions.
        val measurePolicy = remember { TopBottomMeasurePolicy(scope) }
        Layout(
            modifier = Modifier.height(IntrinsicSize.Min),
            contents = listOf(topContent, bottomContent),
            measurePolicy = measurePolicy
        )
    }
}
