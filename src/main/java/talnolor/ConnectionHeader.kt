package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import de.talnolor.android.nxtcomponents.R

/**
 * Generates a connection header which displays the headline, the departure and arrival
 * times with an optional duration and the given item lines.
 *
 * @param headline the headline of the connection
 * @param subtitle the subtitle of the connection
 * @param startTimeConfig the config for the departure time
 * @param destinationTimeConfig the config for the arrival time
 * @param durationTimeConfig the config for the duration
 * @param items the item lines shown below the times
 */
@Composable
fun ConnectionHeader(
    modifier: Modifier = Modifier,
    headline: String,
    subtitle: String? = null,
    startTimeConfig: TimeConfig,
    destinationTimeConfig: TimeConfig,
    durationTimeConfig: TimeConfig?,
    items: List<ListItemLine>,
) {
    Column(modifier = modifier) {
        Headline(text = headline, subtitle = subtitle)

        Spacer(Modifier.height(LocalNxtTheme.current.dimensions.spacing.small))

        val start = startTimeConfig.text
        val destination = destinationTimeConfig.text
        // Times are read out as one sentence
        val description = if (durationTimeConfig == null) {
            stringResource(R.string.nxt_a11y_connection_summary, start, destination)
        } else {
            stringResource(
                R.string.nxt_a11y_connection_header_departure_arrival_duration,
                start,
                destination,
                durationTimeConfig.text,
            )
        }

        BoxWithConstraints {
            // The visible labels are hidden from accessibility and replaced by the one description
            // built above.
            Row(
                modifier = Modifier.clearAndSetSemantics { contentDescription = description },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WrapRow(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                    TimeLabel(startTimeConfig)
                    TimeLabel(destinationTimeConfig)
                }

                if (durationTimeConfig != null) {
                    // The duration is always shown emphasised and may take at most half of the
                    // available width, so the times keep at least the other half.
                    TimeLabel(
                        config = durationTimeConfig.copy(typography = TypographyToken.BODY2_EMPHASIS),
                        modifier = Modifier.widthIn(max = maxWidth / 2).align(Alignment.Top),
                    )
                }
            }
        }

        // The spacer is added only with item lines, so an empty list leaves no gap below the
        // times.
        if (items.isNotEmpty()) {
            Spacer(Modifier.height(LocalNxtTheme.current.dimensions.spacing.medium))
            ListItemLines(
                modifier = Modifier.fillMaxWidth(),
                items = items,
                isCompact = true,
            )
        }
    }
}
