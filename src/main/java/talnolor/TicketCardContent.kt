/*
 * Lays out a ticket card body as a padded column. A top row shows a remote icon beside a title and
 * an optional subtitle, and caller-supplied content follows below. The invoke is an extension on
 * ColumnScope, so it must be called from within a column's content. At each composition the icon
 * source is resolved and the headlines are turned into text, with typography and colors read from
 * the current theme locals.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.rendavia.mobility.common.compose.textToString

/**
 * @property content custom content shown below the icon, title and subtitle
 */
public class TicketCardContent(
    private val content: @Composable () -> Unit,
    private val iconProvider: ImageSource,
    private val imageLoader: OfferSource,
    private val title: Headline,
    private val subtitle: Headline?,
) {

    /**
     * The ColumnScope receiver lets the card be invoked directly inside a column's content lambda.
     */
    @Composable
    public operator fun ColumnScope.invoke() {

        // The horizontal and vertical padding wraps both the header row and the custom content.
        Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp).fillMaxWidth()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A fixed 40 by 62 dp box keeps the row the same size whatever image loads. No
                // content description is set.
                RemoteImage(
                    imageSource = iconProvider.resolve(),
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier.height(40.dp).width(62.dp)
                )

                Column {
                    Text(
                        text = title.textToString(),
                        style = LocalEosUiTypography.current.title1,
                        color = LocalEosUiColors.current.textPrimary
                    )

                    // When the subtitle is null only the title is drawn, so the text column is a
                    // single line.
                    subtitle?.let {
                        Text(
                            text = it.textToString(),
                            style = LocalEosUiTypography.current.body2,
                            color = LocalEosUiColors.current.textSecondary
                        )
                    }
                }
            }

            // Custom content goes below the header row, inside the same padding.
            content()
        }
    }
}
