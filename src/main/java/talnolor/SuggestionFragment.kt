/*
 * A Compose fragment that lists location suggestions from a SuggestionViewModel; picking one calls
 * the view model's suggestionSelected. Factory.create packs the focus choice, the last-search
 * flag, the sort type name and the JSON-wrapped request params into the arguments. The view model
 * factory receives these arguments, and onAttach reads them to pick the focused field and post the
 * flag. Request errors arrive as one-time events shown in a dialog, and dragging the list hides
 * the soft keyboard.
 */
package talnolor

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory

class SuggestionFragment : BaseComposeFragment() {
    override val screenType: DestinationInputType = DestinationInputType.START_DESTINATION_INPUT

    /**
     * Created lazily on first access, which happens in onAttach. requireArguments throws when
     * there are no arguments, so instances need arguments, as create supplies.
     */
    val viewModel: SuggestionViewModel by viewModels { BundledAndroidViewModelFactory(requireActivity(), requireArguments()) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each error of the suggestions' requests is shown once, in a dialog.
        viewModel.requestErrorEvent.observeEvent(this) { error ->
            dialog(error.message ?: getString(R.string.nxt_general_errorstate_check_connection))
        }

        // Missing arguments or a missing key fall back to focusing the start field.
        if (arguments?.getBoolean("de.talnolor.nxt.suggestion.SuggestionScreen.FOCUS_ON_DESTINATION", false) == true) {
            viewModel.focusDestination()
        } else {
            viewModel.focusStart()
        }

        // postValue hands the value over asynchronously; it is false unless the flag was passed as
        // true.
        viewModel.flagStateLive.postValue(
            arguments?.getBoolean("de.talnolor.nxt.suggestion.SuggestionScreen.ARG_SHOW_LAST_SEARCH", false) == true
        )
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        val scrollState = rememberScrollState()
        // Holds only the latest interaction, starting at null, so the effect below restarts on
        // each new one.
        val interaction by scrollState.interactionSource.interactions.collectAsState(null)
        val keyboardController = LocalSoftwareKeyboardController.current
        // Hides the keyboard once the user starts dragging the list
        LaunchedEffect(interaction) {
            if (interaction is DragInteraction.Start) {
                keyboardController?.hide()
            }
        }
        ScreenColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary)
                .screenInsets()
                .padding(paddingValues)
                .verticalScroll(scrollState)
        ) {
            // Starts as an empty list until the view model's flow emits.
            val suggestions by viewModel.suggestions.collectAsState(emptyList())
            // Only each suggestion's location is shown; the selection is routed straight to the
            // view model.
            LocationItems(suggestions.map { it.location }, viewModel::suggestionSelected)
        }
    }

    @Composable
    override fun getTopBar(): SearchBarConfig = SearchBarConfig(
        variant = SearchVariant.DEFAULT,
        text = stringResource(R.string.nxt_connection_overview_header_search),
        leadingIcon = painterResource(R.drawable.nxt_chevron_left),
        leadingIconDescription = stringResource(id = R.string.nxt_a11y_button_back),
        onLeadingIconClick = ::navigateBack,
        showBackground = false
    )

    companion object Factory {
        fun create(
                initialRequestParams: ConnectionRequestParams,
                focusOnDestination: Boolean,
                showLastSearch: Boolean = false,
                sortType: ConnectionSortType? = null
        ) = SuggestionFragment().apply {
            // These keys must match the ones onAttach reads. The sort type is stored by enum name,
            // or null when none is given.
            arguments = bundleOf(
                    "de.talnolor.nxt.suggestion.SuggestionScreen.FOCUS_ON_DESTINATION" to focusOnDestination,
                    "de.talnolor.nxt.suggestion.SuggestionScreen.ARG_SHOW_LAST_SEARCH" to showLastSearch,
                    "de.talnolor.nxt.suggestion.SuggestionScreen.ARG_SORT_TYPE" to sortType?.name
            ).also { bundle ->
                bundle.putParcelable(
                        "initialRequestParams",
                        JsonParcel(JsonParcel.Payload.FromSerializableX(initialRequestParams, ConnectionRequestParams.serializer()))
                )
            }
        }
    }
}
