package talnolor

import kotlin.Unit

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.model.Location2
import de.talnolor.utils.ParcelUtilsKt
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import java.io.Serializable

class LocationSearchFragment3 : BaseComposeFragment() {

    /**
     * Fixed at single-location input; getScreenName reports this mode.
     */
    private val searchMode: DestinationInputType = DestinationInputType.SINGLE_LOCATION_INPUT
    /**
     * The factory is built from the activity and this fragment's arguments, so the view model gets
     * the Bundle that newInstance created.
     */
    val viewModel: LocationSearchViewModel by viewModels(
        factoryProducer = { BundledAndroidViewModelFactory(requireActivity(), requireArguments()) }
    )
    /**
     * Reads the LocationResultTarget stored in the arguments; it is needed for the result key,
     * result id and back-stack depth.
     */
    private val searchArgs: LazyValue<LocationResultTarget> = LazyFactory.lazy(
        SourceLookup(0, this@LocationSearchFragment3)
    )

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // The same initial ClickEvent is used in getTopBar, so the scaffold and the search bar
        // start from the same input value.
        val inputState = viewModel.searchInput.collectAsState(ClickEvent(7, null, 0L))
        val scrollState = rememberScrollState()
        // Hide the keyboard while the list is being scrolled
        if (scrollState.isScrollInProgress) {
            LocalSoftwareKeyboardController.current?.hide()
        }
        SearchScaffold(
            modifier = Modifier.fillMaxSize()
                .background(LocalTheme.current.textStyle.background.color, RectangleShape)
                .backgroundBlur()
                .padding(paddingValues)
                .verticalScroll(scrollState),
            content = {
                ScaffoldBody(this@LocationSearchFragment3, inputState)
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Setup that needs the context is deferred until after attach rather than run immediately.
        postDeferred(LocationSearchDeferred(this, context))
    }

    override fun getScreenName(): DestinationInputType {
        return searchMode
    }

    @Composable
    override fun getTopBar(): SearchBarConfig {
        // The text state is remembered, so it survives recomposition and the effect and search bar
        // share one instance.
        val textState = remember { ConnectionRepository() }
        val inputValue by viewModel.searchInput.collectAsState(ClickEvent(7, null, 0L))
        val effect = remember {
            LocationSearchEffect(textState)
        }
        EffectStyleModifiers.applyEffectStyle(Unit, effect)
        return SearchBarConfig(
            searchVariant = SearchVariant.SEARCH,
            searchPlaceHolder = StringResources2.getString(R.string.nxt_pois_search_field_label_search),
            leftIcon = IconResolver.resolve(R.drawable.nxt_chevron_left),
            leftIconDesc = StringResources2.getString(R.string.nxt_a11y_button_back),
            rightIconDesc = StringResources2.getString(R.string.nxt_a11y_button_clear_input),
            onLeftIconClick = remember(this) { { onBackPressed() } },
            value = inputValue,
            textState = textState,
            onQueryUpdate = remember(this) { { text: String -> onTextChanged(text) } }
        )
    }

    /**
     * The result is always sent, even when canceled; the location is added only when it is
     * non-null.
     */
    fun sendResult(location: Location2?, canceled: Boolean) {
        val bundle = Bundle()
        val args = searchArgs
        bundle.putSerializable("LocationSearch.ResultId", args.getValue().location)
        bundle.putBoolean("LocationSearch.Canceled", canceled)
        if (location != null) {
            ParcelUtilsKt.putLocation(bundle, "LocationSearch.ResultLocation", location)
        }
        // The result goes to the parent fragment manager under the caller's request key.
        getParentFragmentManager().m0(bundle, args.getValue().requestKey)
    }

    companion object {
        @JvmStatic
        fun onLocationSelected(fragment: LocationSearchFragment3, location: Location2) {
            // A location that still needs refining updates the search position instead of
            // returning a result.
            if (location.isToRefine) {
                fragment.viewModel.setPosition(location)
            } else {
                fragment.sendResult(location, false)
                // Goes back one level past the receiver's stack depth, so the search screen itself
                // is removed as well; a depth of 0 means going back 1.
                ViaRequestNavigator.getViewNavigation(fragment).goBack(
                    fragment.searchArgs.getValue().receiverStackDepth + 1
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
                // Mask bit 4 forces stationsOnly to false, and bit 8 drops the result id. For
                // example, mask 6 clears the initial text and the stations-only flag.
                val onlyStations = if ((mask and 4) != 0) false else stationsOnly
                val resultId = if ((mask and 8) != 0) null else serializable
                return LocationSearchFragment3().apply {
                    arguments = Bundle().apply {
                        putString("initialText", text)
                        // Searching with the initial text is always off when created through this
                        // factory.
                        putBoolean("searchWithInitialText", false)
                        putBoolean("stationsOnly", onlyStations)
                        putSerializable(
                            "LocationSearch.LocationResult",
                            LocationResultTarget(
                                receiverStackDepth = 0,
                                location = resultId,
                                requestKey = requestKey
                            )
                        )
                    }
                }
            }
        }
    }
}
