/*
 * Draws an error screen inside a Box: a card with three column sections (heading, message text,
 * then content that gets the event callback), plus a train illustration.
 */
package talnolor

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.siemens.live.navigation.ui.nxt.R

@Composable
fun BoxScope.ErrorMessageLayout(
    errorMessage: ErrorMessage,
    onEvent: (NavigationAction4) -> Unit,
) {
    SurfaceCard {
        ColumnContent {
            SectionLevel3Composables.content()
        }

        ColumnContent {
            ErrorMessageText(errorMessage)
        }

        ColumnContent {
            SectionLevel3Content2(onEvent, errorMessage)
        }
    }
    // Emitted after the card, so inside the Box the illustration is drawn over it, pinned to the
    // top center. It is decorative, hence the null content description.
    ImageComposable(
        painterResource(id = R.drawable.nxt_bg_illustration_train),
        contentDescription = null,
        modifier = Modifier.align(Alignment.TopCenter),
    )
}
