/*
 * Shows a search bar as the flyout's content, using the dashboard route header string as its hint
 * and passing on the optional footer. Back and dismiss settings go straight to Flyout.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R

class DashboardFlyout(
    override val dismissOnBack: Boolean,
    private val footerContent: FooterContent? = null,
    onBackPress: () -> Unit,
    dismissAction: FlyoutDismissAction? = null
) : Flyout(
    dismissOnBack = dismissOnBack,
    onBackPress = onBackPress,
    dismissAction = dismissAction
) {

    @Composable
    override fun renderContent() {
        // A null footerContent is passed to searchBarConfig as null.
        SearchBarWithConfig(
            config = searchBarConfig(
                hintText = stringResource(R.string.nxt_dashboard_flyout_header_route),
                footerContent = footerContent
            )
        )
    }
}
