/*
 * Compose screen for searching a single location. The view model, built from the fragment
 * arguments, supplies the suggestions and the input text, and the top bar's search field feeds
 * typed text back into it. Picking a location that needs refining hands it to the view model. Any
 * other pick, or going back, sends a fragment result under the request key from the arguments and
 * pops the navigator to one above the stored stack depth. Factory.newInstance writes the arguments
 * that all of this reads.
 */
package talnolor

import kotlin.Unit

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.model.Location
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.putLocation
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import java.io.Serializable

class LocationSearchFragment3 : ComposeFragmentBase() {

    private val searchMode: DestinationInputType = DestinationInputType.SINGLE_LOCATION_INPUT
    /**
     * requireArguments throws when no arguments are set, so the fragment must be given arguments,
     * as Factory.newInstance does, before the view model is first used.
     */
    val viewModel: LocationSuggestionViewModel by viewModels(
        factoryProducer = { BundledAndroidViewModelFactory(requireActivity(), requireArguments()) }
    )
    /**
     * Read on first use. The cast fails if the stored value is missing or is not a
     * LocationResultTarget.
     */
    private val searchArgs: Lazy<LocationResultTarget> = lazy {
        BundleCompat.getSerializable(
            requireArguments(),
            "LocationSearch.LocationResult",
            Serializable::class.java
        ) as LocationResultTarget
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        val scrollState = rememberScrollState()
        // Hide the keyboard while the list is being scrolled
        if (scrollState.isScrollInProgress) {
            // This runs on each recomposition while scrolling; if there is no controller, nothing
            // is hidden.
            LocalSoftwareKeyboardController.current?.hide()
        }
        // The padding comes before verticalScroll, so the insets stay fixed and only the content
        // inside them scrolls.
        ScreenColumn(
            modifier = Modifier.fillMaxSize()
                .background(AppTheme.colors.background.primary, RectangleShape)
                .backgroundBlur()
                .padding(paddingValues)
                .verticalScroll(scrollState),
            content = {
                ScreenContent()
            }
        )
    }

    /**
     * The view model's suggestions for the current input; a click on one selects it
     * ([onLocationSelected]). Below them the error of the sources' search, if any, in words (a
     * text that matches nothing: "No result").
     */
    @Composable
    private fun ScreenContent() {
        val suggestions by viewModel.suggestions.collectAsState(emptyList())
        // Only the locations are passed on; a click hands the chosen one, with this fragment, to
        // onLocationSelected.
        LocationItems(suggestions.map { it.location }) { location ->
            onLocationSelected(this, location)
        }
        // Null while the LiveData holds no value, and then no error state is shown.
        val error by viewModel.historyFlow.observeAsState()
        error?.let {
            EmptyResultState(ErrorMessageFormatter.formatErrorForOutput(LocalContext.current, it).toString(), null)
        }
    }

    override fun getScreenName(): DestinationInputType {
        return searchMode
    }

    @Composable
    override fun getTopBar(): SearchBarConfig {
        // The focus requester is remembered, so it survives recomposition and the effect and
        // search bar share one instance.
        val focusRequester = remember { FocusRequester() }
        // The text value may be null; the bar then gets null as its text.
        val inputValue by viewModel.textFlow.collectAsState()
        // The search field takes the focus once, when the screen is first shown.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // The click lambdas are remembered per fragment, so the bar receives the same instances
        // across recompositions.
        return SearchBarConfig(
            variant = SearchVariant.SEARCH,
            text = inputValue?.text,
            leadingIcon = painterResource(R.drawable.nxt_chevron_left),
            leadingIconDescription = stringResource(R.string.nxt_a11y_button_back),
            trailingIconDescription = stringResource(R.string.nxt_a11y_button_clear_input),
            onLeadingIconClick = remember(this) { { onBackPressed() } },
            focusRequester = focusRequester,
            onTextChange = remember(this) { { text: String -> onTextChanged(text) } }
        )
    }

    /** Leaves the screen without a location: the caller gets a canceled result. */
    fun onBackPressed() {
        // With a null location, the bundle carries only the result id and Canceled set to true.
        sendResult(null, true)
        // Factory sets receiverStackDepth to 0, so this pops to depth 1.
        ViaRequestNavigator.of(this).popTo(searchArgs.value.receiverStackDepth + 1)
    }

    /** Searches for the typed [text], with the cursor at its end. */
    fun onTextChanged(text: String) {
        viewModel.setSearchText(TextFieldValue(text, TextRange(text.length)))
    }

    /**
     * The target's payload goes in as ResultId, then the canceled flag, and the location only when
     * one is given. The bundle is sent under the target's requestKey through the parent fragment
     * manager, so only a listener registered for that key receives it.
     */
    fun sendResult(location: Location?, canceled: Boolean) {
        val bundle = Bundle()
        val args = searchArgs
        bundle.putSerializable("LocationSearch.ResultId", args.value.payload)
        bundle.putBoolean("LocationSearch.Canceled", canceled)
        if (location != null) {
            bundle.putLocation("LocationSearch.ResultLocation", location)
        }
        parentFragmentManager.setFragmentResult(args.value.requestKey, bundle)
    }

    companion object {
        @JvmStatic
        fun onLocationSelected(fragment: LocationSearchFragment3, location: Location) {
            // A location that needs refining keeps this screen open: it goes to the view model's
            // setPosition, and no result is sent.
            if (location.isToRefine) {
                fragment.viewModel.setPosition(location)
            } else {
                // Otherwise the same send-and-pop as onBackPressed, but with the location and
                // canceled set to false.
                fragment.sendResult(location, false)
                ViaRequestNavigator.of(fragment).popTo(
                    fragment.searchArgs.value.receiverStackDepth + 1
                )
            }
        }
    }

    class Factory private constructor() {
        companion object {
            @JvmStatic
            fun newInstance(
                requestKey: String,
                initialText: String?,
                stationsOnly: Boolean,
                serializable: Serializable?,
                mask: Int
            ): LocationSearchFragment3 {
                // Bits set in mask select the default for the optional arguments
                val text = if ((mask and 2) != 0) null else initialText
                // For example, mask 6 sets bits 2 and 4: the text becomes null and onlyStations
                // false, while serializable is kept as the payload because bit 8 is clear.
                val onlyStations = if ((mask and 4) != 0) false else stationsOnly
                val resultId = if ((mask and 8) != 0) null else serializable
                return LocationSearchFragment3().apply {
                    arguments = Bundle().apply {
                        putString("initialText", text)
                        // Whatever the mask, searchWithInitialText is always false here and
                        // receiverStackDepth is always 0.
                        putBoolean("searchWithInitialText", false)
                        putBoolean("stationsOnly", onlyStations)
                        putSerializable(
                            "LocationSearch.LocationResult",
                            LocationResultTarget(
                                receiverStackDepth = 0,
                                payload = resultId,
                                requestKey = requestKey
                            )
                        )
                    }
                }
            }
        }
    }
}
