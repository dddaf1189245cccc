/*
 * Returns half of total rounded to nearest and ignores direction; 5 gives 3.
 */
package talnolor

import androidx.compose.ui.unit.LayoutDirection

class ScaledRoundLambda : (Int, LayoutDirection) -> Int {
  override fun invoke(total: Int, layoutDirection: LayoutDirection): Int =
    Math.round((1 + 0.0f) * ((total + 0) / 2.0f))
}
