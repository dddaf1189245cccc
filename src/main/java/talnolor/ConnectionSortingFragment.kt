/*
 * Shows a full-screen connection sorting picker whose state lives in ConnectionSortingViewModel.
 * onCreate copies optional fragment arguments into that view model: a list of sort modes, a
 * default mode and the current selection. The composable content, bottom bar and top bar then read
 * from the same view model. The bottom bar's confirm action is rebuilt whenever the selected sort
 * type changes, while the reset and dismiss actions are remembered once per fragment.
 */
package talnolor

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.model.ConnectionSortMode
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.bottomBarConfigConfirmReset
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class ConnectionSortingFragment : ComposeFragmentBase() {

    /**
     * getScreenName returns this value as the screen's destination.
     */
    val trackingScreen: DestinationInputType = DestinationInputType.CONNECTION_SORTING

    /**
     * viewModels() scopes this to the fragment, creates it lazily on first access and keeps it
     * across configuration changes.
     */
    val viewModel: ConnectionSortingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no arguments exist, the view model keeps whatever values it already held.
        arguments?.let { args ->
            val serializer = ListSerializer(ConnectionSortMode.serializer())
            // Returns null when the key is missing, which leaves the sort modes untouched.
            val jsonParcel: JsonParcel? = BundleCompat.getParcelable(
                args,
                "ARG_SORTING_MODES",
                JsonParcel::class.java
            )
            // Two payload shapes are accepted: a JSON string decoded with the list serializer, or
            // a ready list that is cast directly. A null JSON string yields null.
            val sortModes = jsonParcel?.let { parcel ->
                when (val payload = parcel.content) {
                    is JsonParcel.Payload.FromBundle -> payload.json?.let { Json.Default.decodeFromString(serializer, it) }
                    is JsonParcel.Payload.FromSerializableX<*> -> @Suppress("UNCHECKED_CAST") (payload.data as List<ConnectionSortMode>)
                }
            }
            // Only a non-null result overwrites the state, and an empty list still counts and is
            // written.
            if (sortModes != null) {
                viewModel.sortModes.value = sortModes
            }
        }
        arguments?.getString("ARG_DEFAULT_SORTING_MODE")?.let {
            // valueOf throws if the stored name matches no ConnectionSortType constant.
            viewModel.defaultMode = ConnectionSortType.valueOf(it)
        }
        // This uses the same name-to-constant lookup as the default mode, so an unknown name
        // throws here too.
        arguments?.getString("ARG_SORTING_SELECTION")?.let {
            viewModel.sortingSelection.value = ConnectionSortType.valueOf(it)
        }
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // The background comes before the insets and padding, so it also fills the inset and
        // padded areas. Scrolling is added last, so the padded area scrolls as a whole.
        ContentColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary, RectangleShape)
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
        ) {
            // The content receives the fragment itself rather than the view model.
            ConnectionSortingContent(this@ConnectionSortingFragment)
        }
    }

    @Composable
    override fun resolveConfig(defaultConfig: NavigationBarBottomConfig): NavigationBarBottomConfig {
        // Until the flow emits, the value is the explicit selection or, if that is null, the
        // default mode. For example, with no ARG_SORTING_SELECTION the confirm action starts with
        // the default mode.
        val selectedSortType = viewModel.selectedSortType
            .collectAsState(viewModel.sortingSelection.value ?: viewModel.defaultMode).value
        // Keying the confirm action on selectedSortType builds a new action for each selection, so
        // it carries the latest choice. The reset action depends only on the fragment.
        return bottomBarConfigConfirmReset(
            remember(this, selectedSortType) { ConfirmSortAction(this, selectedSortType) },
            remember(this) { ResetSortAction(this) }
        )
    }

    override fun getScreenName(): DestinationInputType {
        return trackingScreen
    }

    @Composable
    override fun getTopBar(): SearchBarConfig {
        // The trailing icon runs DismissSortFlyout, remembered per fragment so recomposition
        // reuses one instance. No background is drawn behind the bar.
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            text = stringResource(R.string.nxt_connection_overview_flyout_header_sort_by),
            trailingIcon = painterResource(R.drawable.nxt_cross),
            trailingIconDescription = stringResource(R.string.nxt_a11y_button_close),
            onTrailingIconClick = remember(this) { DismissSortFlyout(this) },
            showBackground = false,
        )
    }
}
