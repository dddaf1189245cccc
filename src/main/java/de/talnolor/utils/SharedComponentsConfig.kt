/*
 * Builds bar configurations shared by bottom sheets and simple screens.
 * bottomBarConfigConfirmReset returns a bottom-sheet navigation bar whose content is one
 * full-width row: a confirm button and, when a reset callback is given, an icon-only reset button
 * after it. simpleNavigationTopWithClose is composable because it reads the cross icon and the
 * close description from resources. Its default close action calls navigateBack on the fragment
 * and is remembered per fragment, so the same lambda is kept across recompositions.
 */
package de.talnolor.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import talnolor.ComposeFragmentBase
import talnolor.NavigationBarBottomConfig
import talnolor.NavigationBarVariant
import talnolor.NxtButton
import talnolor.SearchBarConfig
import talnolor.SearchVariant

/**
 * Creates a [NavigationBarBottomConfig] with a confirm button and, if [onResetClick] is given, a reset button.
 */
internal fun bottomBarConfigConfirmReset(
    onConfirmClick: () -> Unit,
    onResetClick: (() -> Unit)? = null,
) = NavigationBarBottomConfig(
    variant = NavigationBarVariant.BOTTOM_SHEET,
    contentSlot = {
        // Without onResetClick only the confirm button is shown.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // weight(1f) lets the confirm button take all width left after the reset button and
            // the 8 dp gap.
            NxtButton(
                modifier = Modifier.weight(1f),
                icon = painterResource(R.drawable.nxt_checkmark),
                text = stringResource(R.string.nxt_button_confirm),
                onClick = onConfirmClick,
            )
            // The reset callback is captured when the config is built, so whether the button
            // appears is fixed for that config.
            onResetClick?.let {
                // With no text on this button, the content description is its only label for
                // accessibility.
                NxtButton(
                    icon = painterResource(R.drawable.nxt_reset),
                    iconContentDescription = stringResource(R.string.nxt_a11y_button_reset),
                    text = null,
                    onClick = it,
                )
            }
        }
    }
)

/**
 * Creates a [SearchBarConfig] with a title and a close button.
 */
@Composable
internal fun ComposeFragmentBase.simpleNavigationTopWithClose(
    title: String,
    onCloseClick: () -> Unit = remember(this) { { navigateBack() } },
) = SearchBarConfig(
    variant = SearchVariant.DEFAULT,
    text = title,
    trailingIcon = painterResource(R.drawable.nxt_cross),
    trailingIconDescription = stringResource(R.string.nxt_a11y_button_close),
    onTrailingIconClick = onCloseClick,
)
