/*
 * Holds four composable lambdas that render nothing, for filling content slots.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composable

object ComposableSlots {
    val emptyContentA: @Composable () -> Unit = {}

    val emptyContentB: @Composable () -> Unit = {}

    val emptyContentC: @Composable () -> Unit = {}

    val emptyContentD: @Composable () -> Unit = {}
}
