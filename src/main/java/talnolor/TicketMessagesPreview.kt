/*
 * Builds a Compose preview that draws a column of ticket message rows, with most shown values and
 * switches read from PreviewValues. A time line and an action line are assembled first, and each
 * becomes one row that shares the same product data and message list, with dividers between rows.
 * Every click handler only shows a short toast through the current Context.
 */
package talnolor

import kotlin.Unit
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import de.talnolor.android.nxtcomponents.R

object TicketMessagesPreview {
    val preview: @Composable () -> Unit = {
        val context = LocalContext.current
        val departure = plain("12:45")
        val delay = DelayText(
            "+20".buildAnnotated(LocalThemeValues.current.colors.realtime.delayed),
            PreviewValues.delayStyle.value(),
        )
        // the time line is only shown when the preview switch for it is on
        val time = TimeConfig(departure, "", PreviewValues.timeStyle.value(), delay)
            .takeIf { PreviewValues.showTime.value() }
        val note = PreviewValues.timeNote.value()?.let { plain(it) }
        val timeLine = TimeInfoLine(time, note)
        val showAction = PreviewValues.showAction.value()
        val lines = listOfNotNull(timeLine, ActionInfoLine({}, showAction), null)
        Column {
            // The literal null is dropped by listOfNotNull, so this runs for the time line and the
            // action line, rebuilding the same product each time.
            lines.forEachIndexed { index, line ->
                val product = ProductInfo(
                    R.drawable.nxt_prod_ice,
                    "ICE",
                    PreviewValues.lineName.value(),
                    direction = PreviewValues.direction.value(),
                    platform = PreviewValues.platform.value()?.let { plain(it) },
                    color = Color(0xFFE63556),
                )
                // When showMessages is off, takeIf yields null and the elvis gives an empty list,
                // so the row shows no messages.
                val messages = listOfNotNull(
                    MessageItem(
                        MessageText.WARNING,
                        "MessageText",
                        painterResource(R.drawable.nxt_ic_rt_warn),
                        onClick = { Toast.makeText(context, "Warning", Toast.LENGTH_SHORT).show() },
                    ),
                    MessageItem(
                        MessageText.ERROR,
                        "MessageText",
                        painterResource(R.drawable.nxt_ic_rt_warn),
                        onClick = { Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show() },
                    ),
                ).takeIf { PreviewValues.showMessages.value() } ?: emptyList()
                TicketMessageRow(
                    product = product,
                    line = line,
                    messages = messages,
                    onClick = { Toast.makeText(context, "ICE", Toast.LENGTH_SHORT).show() },
                )
                // Puts a divider only between rows: with two lines, index 0 gets one and the last,
                // index 1, does not.
                if (index < lines.size - 1) {
                    ListDivider()
                }
            }
        }
    }
}
