/*
 * Holds one shared empty composable lambda, so callers can reuse a single instance.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composable

object ValidatorSingletons {
    val contentLambda: @Composable () -> Unit = {}
}
