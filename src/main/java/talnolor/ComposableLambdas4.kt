/*
 * Holds a composable lambda with an empty body, so invoking it emits nothing.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composable

public object ComposableLambdas4 {
  public val LAMBDA: @Composable () -> Unit = {
  
  }

}
