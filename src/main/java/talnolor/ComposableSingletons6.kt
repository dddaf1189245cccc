/*
 * Holds two fixed composable lambdas as shared fields. The first renders the connection summary
 * preview. The second draws a full-width row with a purple border over a light purple background,
 * holding one centered label. Border and background come before padding in the modifier chain, so
 * the 24 by 12 dp padding sits inside the border.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Suppress("unused")
object ComposableSingletons6 {

    @JvmField
    val contentLambdaDefault: @Composable () -> Unit = {
        ConnectionSummaryPreview()
    }

    /** Styled row showing a content slot placeholder text. */
    @JvmField
    val contentLambdaAlt: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.5.dp,
                    color = Color(0xFF8347D7),
                    shape = RoundedCornerShape(4.dp)
                )
                .background(
                    color = Color(0xFFEBDFFB),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 24.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            // The label style is read from the current app theme composition local, so this lambda
            // must run inside a composition that provides it. The text reuses the border color.
            ThemedText(
                text = "CONTENT SLOT HELPER",
                style = LocalAppTheme.current.typography.text.label.small.style,
                color = Color(0xFF8347D7),
                textAlign = TextAlign.Center
            )
        }
    }
}
