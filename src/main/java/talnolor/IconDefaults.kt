/*
 * Supplies a shared composable lambda that emits nothing, usable as default.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composable

object IconDefaults {
    val EmptyComposable: @Composable () -> Unit = {}
}
