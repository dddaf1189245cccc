/*
 * Composable content that passes model's j and h results, the style, and the value of f.e(d.a,
 * gd3.f) to ta3.a.
 */
package talnolor

import androidx.compose.foundation.layout.f
import androidx.compose.runtime.Composable
import androidx.compose.ui.d

class WidgetContentLambda (private val model: bf3, private val style: kb3) {

    @Composable
    fun invoke() {
        ta3.a(
            model.j(),
            model.h(),
            style,
            f.e(d.a, gd3.f),
        )
    }
}
