/*
 * Inside an animated-visibility scope, shows an icon-with-label widget bound to the retry action
 * and labelled with the localized check-connection error text.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R

@Composable
internal fun AnimatedVisibilityScope.AnimatedErrorMessage(
    onRetry: RetryAction
) {
    val netProb = stringResource(id = R.string.nxt_general_errorstate_check_connection)
    CommonUiWidgets.iconWithLabel(onRetry, netProb)
}
