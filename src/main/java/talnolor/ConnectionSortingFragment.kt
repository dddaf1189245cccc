package talnolor

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.model.ConnectionSortMode
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.bottomBarConfigConfirmReset

class ConnectionSortingFragment : ComposeFragmentBase() {

    val trackingScreen: DestinationInputType = DestinationInputType.CONNECTION_SORTING

    val viewModel: ConnectionSortingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val serializer = listSerializer(ConnectionSortMode.serializer())
            val jsonParcel: JsonParcel? = BundleUtils.getParcelableCompat(
                args,
                "ARG_SORTING_MODES",
                JsonParcel::class.java
            )
            // A parcel may carry JSON text, decoded here, or a list object, cast directly; missing
            // JSON yields null.
            val sortModes = jsonParcel?.let { parcel ->
                when (val payload = parcel.content) {
                    is JsonParcel.Payload.FromBundle -> payload.json?.let { JsonFormat.Default.decodeFromString(serializer, it) }
                    is JsonParcel.Payload.FromSerializableX -> @Suppress("UNCHECKED_CAST") (payload.data as List<ConnectionSortMode>)
                }
            }
            // Null leaves the view model's existing sort modes untouched.
            if (sortModes != null) {
                viewModel.sortModes.value = sortModes
            }
        }
        // Runs after the sort modes are set; each argument is optional and applied independently.
        arguments?.getString("ARG_DEFAULT_SORTING_MODE")?.let {
            // valueOf throws if the stored name matches no SortType constant.
            viewModel.defaultMode = SortType.valueOf(it)
        }
        arguments?.getString("ARG_SORTING_SELECTION")?.let {
            viewModel.sortingSelection.value = SortType.valueOf(it)
        }
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // Scroll is applied last so the insets and padding sit inside the scrolling area.
        ScaffoldFrameDefault(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary, RectangleShape)
                .contentInsets()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            content = ConnectionSortingContent(this)
        )
    }

    @Composable
    override fun resolveConfig(defaultConfig: NavigationBarBottomConfig): NavigationBarBottomConfig {
        // Keying the confirm action on the selection rebuilds it whenever the selected sort type
        // changes, so it never confirms a stale choice.
        val selectedSortType = state(viewModel.selectedSortType)
        return bottomBarConfigConfirmReset(
            remember(this, selectedSortType) { ConfirmSortAction(this, selectedSortType) },
            remember(this) { ResetSortAction(0, this) }
        )
    }

    override fun getScreenName(): DestinationInputType {
        return trackingScreen
    }

    @Composable
    override fun getTopBar(): SearchBarConfig {
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            title = stringResource(R.string.nxt_connection_overview_flyout_header_sort_by),
            trailingIcon = IconResolver.painter(R.drawable.nxt_cross),
            trailingIconDescription = stringResource(R.string.nxt_a11y_button_close),
            trailingIconClicked = remember(this) { DismissSortFlyout(0, this) },
            elevated = false
        )
    }
}
