/*
 * Shows a received message as two full-width section items: first its received date in long format
 * beside a calendar icon, then the message text in the secondary body style.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import de.talnolor.android.R
import de.talnolor.utils.DateFormat
import de.talnolor.utils.defaultTimeZone
import de.talnolor.utils.get
import kotlinx.datetime.toLocalDateTime

@Composable
fun SectionScope.CalendarSectionContent(dateSource: MyTripsSubscriptionMessage) {
    // The received instant carries no zone, so it is converted with defaultTimeZone before
    // formatting; the shown day therefore follows that zone.
    val dateTime = dateSource.receivedTime.toLocalDateTime(defaultTimeZone)
    Column(sectionItemModifier(SectionItemSpacing, Modifier.fillMaxWidth())) {
        IconText(
            text = dateTime.toTextResource(DateFormat.LONG).get(),
            icon = painterResource(R.drawable.nxt_calendar),
        )
    }
    Column(sectionItemModifier(SectionItemSpacing, Modifier.fillMaxWidth())) {
        ThemedText(
            text = dateSource.messageText,
            style = AppTheme.typography.body.medium.regular.style,
            color = AppTheme.colors.text.secondary,
        )
    }
}
