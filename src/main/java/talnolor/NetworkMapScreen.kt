/*
 * Fragment screen in Compose that shows network maps. The view model provides the map data and the
 * selected map URL as state flows. Content collects both and passes them to NetworkMapContent. The
 * top bar has a back button.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory

class NetworkMapScreen : ComposeFragmentBase() {
    /**
     * The factory receives the activity and the fragment arguments; requireArguments throws if the
     * fragment was created without arguments, at first access of viewModel.
     */
    private val viewModel by viewModels<NetworkMapViewModel> { BundledAndroidViewModelFactory(requireActivity(), requireArguments()) }

    override fun getScreenName() = ScreenType.NETWORK_MAP

    @Composable
    override fun getTopBar(): TopBarConfig {
        // Going through the OnBackPressedDispatcher lets registered back callbacks run before the
        // default back handling.
        return TopBarConfig(
            style = TopBarStyle.DEFAULT,
            title = stringResource(R.string.nxt_menu_more_tab_button_network_maps),
            startIcon2 = painterResource(R.drawable.nxt_chevron_left),
            startIconLabel = stringResource(R.string.nxt_a11y_button_back),
            onStartIconClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        )
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // Both values are read as Compose state, so a new emission recomposes Content.
        val networkMap by viewModel.networkMap.collectAsState()
        val selectedNetworkMapUrl by viewModel.selectedNetworkMapUrl.collectAsState()

        // The background is applied before the padding, so it also fills the padded area around
        // the content.
        ScreenContainer(
            modifier = Modifier.background(AppTheme.colors.background.color, RectangleShape).padding(paddingValues),
            content = {
                NetworkMapContent(networkMap, selectedNetworkMapUrl)
            }
        )
    }
}
