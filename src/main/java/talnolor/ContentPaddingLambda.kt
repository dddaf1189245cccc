/*
 * Builds the padding passed to the wrapped composable content. Top and bottom use measured slot
 * heights when those slots have items, and the window insets otherwise. Start and end always
 * follow the insets and the layout direction.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.SubcomposeMeasureScope

import java.util.ArrayList

class ContentPaddingLambda(
  private val insets: WindowInsets,
  private val scope: SubcomposeMeasureScope,
  private val topItems: ArrayList<*>,
  private val topHeight: Int,
  private val bottomItems: ArrayList<*>,
  private val bottomHeight: Int?,
  private val content: (PaddingValues, Composer, Int) -> Unit
): (Composer, Int) -> Unit {
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    // The low two bits of changed equal 2 when the inputs are unchanged, so a skipping composer
    // can jump past this group without re-running content.
    if (((changed and 3) == 2 && composer.skipping)) {
      composer.skipToGroupEnd()
    } else {

      val insetsPadding = insets.asPaddingValues(scope)
      val top = if (topItems.isEmpty()) {
        insetsPadding.calculateTopPadding()
      } else {
        with(scope) { topHeight.toDp() }
      }
      // This needs both items and a height. If bottomItems is empty or bottomHeight is null, the
      // inset bottom is used instead.
      val bottom = if (bottomItems.isNotEmpty() && bottomHeight != null) {
        with(scope) { bottomHeight.toDp() }
      } else {
        insetsPadding.calculateBottomPadding()
      }
      val start = insetsPadding.calculateStartPadding(scope.layoutDirection)
      val end = insetsPadding.calculateEndPadding(scope.layoutDirection)

      val arg = PaddingValues(
        start = start,
        top = top,
        end = end,
        bottom = bottom
      )

      content.invoke(arg, composer, 0)

    }
  }

}
