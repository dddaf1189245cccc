/*
 * Singleton holding one private composable lambda with an empty body.
 */
package talnolor

import androidx.compose.runtime.Composable

object ProgressBarComposables {

    private val composableLambda = @Composable {}
}
