/*
 * Renders a label row by handing the leading, label and trailing slots, one text style and both
 * colors to ComposeSlot, inside a CompositionLocalProvider that supplies a second text style.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

@Composable
fun LabelContent(
    leadingContent: @Composable () -> Unit,
    labelContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    backgroundColor: Color,
    contentColor: Color
){
    val providedTextStyle = iei.a(csf.e)
    val labelTextStyle = iei.a(gei.LabelLarge)
    CompositionLocalProvider(
        n7h.a_4.b(providedTextStyle),
     jq1.b(
     835891690,
     ComposeSlot(
        leadingContent,
        labelContent,
        trailingContent,
        labelTextStyle,
        backgroundColor,
        contentColor
     ),
     ),
    )
}
