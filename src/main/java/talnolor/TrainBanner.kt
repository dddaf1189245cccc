/*
 * Composable drawn inside a BoxScope. It shows a CanvasLvl2 panel of three sections: a centred
 * headline, centred info text, and two action buttons, with a train illustration aligned to the
 * bottom centre of the box. It keeps no state; both buttons only pass a NavigationAction to
 * onEvent.
 */
package talnolor

import de.talnolor.app.menu.NavigationAction

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.siemens.live.navigation.ui.nxt.R

@Composable
fun BoxScope.TrainBanner(onEvent: (NavigationAction) -> Unit) {
    CanvasLvl2 {
        Section(
            content =
            {
                Headline2(stringResource(R.string.nxt_dlg_cancel_destination_title), textAlign = TextAlign.Center)
            }
        )
        Section(
            content =
            {
                Info(
                    stringResource(R.string.nxt_dlg_cancel_destination_text),
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 24.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        )
        Section(
            content =
            {
                Actions(actions =
                {
                    Button(stringResource(R.string.nxt_dlg_return_button)) {
                        onEvent(NavigationAction.RequestCancel)
                    }
                    Button(modifier = Modifier.Companion.padding(start = 16.dp), label = stringResource(id = R.string.nxt_dlg_exit_button)) {
                        onEvent(NavigationAction.RequestFinish)
                    }
                })
            }
        )
    }

    // As the later child of the same Box, the image is drawn over the panel where they overlap. A
    // null contentDescription leaves it without a label for accessibility services.
    Image(
        painter = painterResource(R.drawable.nxt_bg_illustration_train),
        contentDescription = null,
        modifier = Modifier.Companion.align(Alignment.BottomCenter),
    )
}
