/*
 * Composable wrapper that places content in a Box inside a weighted row slot. It takes weight 1
 * without filling the space it is given, and aligns to the start horizontally. The content sits at
 * the top start. The weight element is applied before the f.e call with WeightedRowDefaults.value,
 * and the horizontal alignment after it.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class WeightedRowContent(private val content: @Composable () -> Unit) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier =
                androidx.compose.foundation.layout.f.e(
                        Modifier.then(LayoutWeightElement(weight = 1f, fill = false)),
                        WeightedRowDefaults.value,
                    )
                    .then(HorizontalAlignElement(alignment = Alignment.Start)),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
