package de.talnolor.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.style.TalnolorTheme
import talnolor.BaseComposeFragment
import talnolor.ButtonConfig
import talnolor.ClearCacheAction
import talnolor.NavigationBar
import talnolor.NavigationBarBottomConfig
import talnolor.NavigationBarVariant
import talnolor.PrimaryButtonBar
import talnolor.SearchBarConfig
import talnolor.SearchVariant

/**
 * Creates a [NavigationBarBottomConfig] with a confirm button and, if [onResetClick] is given, a reset button.
 */
internal fun bottomBarConfigConfirmReset(
    onConfirmClick: () -> Unit,
    onResetClick: (() -> Unit)? = null,
) = NavigationBarBottomConfig(
    content = {
        NavigationBar(variant = NavigationBarVariant.BOTTOM_SHEET) {
            // The reset button is passed as null when onResetClick is null, so only the confirm
            // button is shown.
            PrimaryButtonBar(
                Modifier.padding(
                    horizontal = TalnolorTheme.dimens.horizontalPadding,
                    vertical = TalnolorTheme.dimens.verticalPadding,
                ),
                ButtonConfig(
                    icon = painterResource(de.talnolor.android.nxtcomponents.R.drawable.nxt_checkmark),
                    text = stringResource(R.string.nxt_button_confirm),
                    onClick = onConfirmClick,
                ),
                onResetClick?.let {
                    // The reset button gets a content description but no text, unlike the confirm
                    // button.
                    ButtonConfig(
                        icon = painterResource(R.drawable.nxt_reset),
                        contentDescription = stringResource(R.string.nxt_a11y_button_reset),
                        onClick = it,
                    )
                },
            )
        }
    }
)

/**
 * Creates a [SearchBarConfig] with a title and a close button.
 */
@Composable
internal fun BaseComposeFragment.simpleNavigationTopWithClose(
    title: String,
    onCloseClick: () -> Unit = remember(this) { ClearCacheAction(this) },
) = SearchBarConfig(
    searchVariant = SearchVariant.DEFAULT,
    title = title,
    closeButtonIcon = painterResource(R.drawable.nxt_cross),
    closeActionDescription = stringResource(R.string.nxt_a11y_button_close),
    onCloseClick = onCloseClick,
    searchEnabled = false,
)
