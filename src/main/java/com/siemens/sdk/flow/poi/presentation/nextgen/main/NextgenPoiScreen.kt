/*
 * Builds the point-of-interest list screen for Compose and connects it to NextgenPoiViewModel.
 * State flows from the view model are collected as Compose State, and the search, tab, category,
 * date and dialog state is held locally. All of it is passed down to NextgenPoiFilterContent,
 * which sits inside a modal sheet that hosts the sort handle. Three effects run on entry: one
 * requests the user location, one reacts to view model events (details navigation writes the POI
 * into the route), and one asks for the first list refresh. The preview feeds the screen an
 * anonymous view model that fills the current list with two mock items.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

import android.location.Location
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.siemens.sdk.flow.poi.data.TrmPoi
import android.app.Activity
import coil3.ImageLoader
import coil3.SingletonImageLoader
import talnolor.AppTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.util.Date

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NextgenPoiScreen(
    navController: NavController,
    imageLoader: ImageLoader,
    viewModel: NextgenPoiViewModel = viewModel(),
) {
    // The context is used for the location request and the initial refresh, and it is also handed
    // to the filter content.
    val context = LocalContext.current
    // Null when the context is not an activity, and the null is passed on to the filter content
    // unchanged.
    val activity = context as? Activity
    val focusManager = LocalFocusManager.current

    // The State objects are passed on instead of their values, so the content reads the latest
    // list when it recomposes.
    val lastFetchedPois =
        viewModel.lastFetchedPois.collectAsState()

    val poiCurrentList =
        viewModel.poiCurrentList.collectAsState()

    val isRefreshing = viewModel.isRefreshing.collectAsState()

    // Remembered state lives only as long as this composition. Search text, tab, categories, dates
    // and dialog flags are lost when the screen leaves the back stack entry. The states themselves
    // are handed on, so that the content below can change them.
    val searchInput = remember { mutableStateOf(TextFieldValue("")) }
    // This starts as null until the location callback fires. The sort sheet reads its value here,
    // so the sheet recomposes when a location arrives.
    val userLocation = remember { mutableStateOf<Location?>(null) }
    val isFavoriteTab = remember { mutableStateOf(false) }
    val selectedCategories = remember { mutableStateOf<List<String>>(emptyList()) }
    // Both ends start as null, and neither end is required to be set.
    val selectedDates = remember { mutableStateOf<Pair<Long?, Long?>>(Pair(null, null)) }

    // The layout below uses this state for its own sheet, and the filter content also receives it
    // so that it can open the sort sheet.
    val sortBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // This sheet is not attached to the layout here; its state is only handed to the filter
    // content.
    val categoryBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    val showDatePicker = remember { mutableStateOf(false) }
    val showSettings = remember { mutableStateOf(false) }

    // region Data
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the request runs once while this composition stays alive.
        viewModel.getUserLocation(context) { userLocation.value = it }
    }

    val listState = rememberLazyListState()

    // Keyed on the view model, so collection restarts if a different instance is passed in.
    // collectLatest cancels unfinished handling of an earlier event when a newer one arrives.
    LaunchedEffect(viewModel) {
        viewModel.events.collectLatest { event ->
            when (event) {
                is NextgenPoiViewModel.Event.DetailsRequested -> {
                    val poiString = Gson().toJson(event.poi)
                    // The JSON contains characters such as quotes, braces and ampersands. Encoding
                    // them keeps the whole object inside the single poi query argument of the
                    // route.
                    val encodedPoi = URLEncoder.encode(poiString, "utf-8")

                    navController.navigate("nextgenPoiDetails?poi=$encodedPoi")
                }

                is NextgenPoiViewModel.Event.SelectedCategories ->
                    selectedCategories.value = event.categories

                is NextgenPoiViewModel.Event.SelectedDate ->
                    TODO()
            }
        }
    }
    // endregion

    LaunchedEffect(viewModel) {
        // The first load passes null as its second argument and runs once per view model key.
        viewModel.refreshList(context, null)
    }

    // The scope is bound to this composition. The sheet and the content use it to launch suspend
    // calls such as showing or hiding a sheet.
    val coroutineScope = rememberCoroutineScope()

    // The sheet corners repeat the clip shape, so the sheet and the layout share the same 16 dp
    // top rounding.
    AppTheme {
        ModalBottomSheetLayout(
            modifier = Modifier.clip(
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            ),
            sheetState = sortBottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetBackgroundColor = if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White,
            sheetContent = {
                NextgenPoiDragHandle(
                    viewModel,
                    coroutineScope,
                    sortBottomSheetState,
                    userLocation.value
                )
            },
        ) {
            // The arguments are positional, so their order must match the parameter list of
            // NextgenPoiFilterContent.
            NextgenPoiFilterContent(
                categoryBottomSheetState,
                viewModel,
                coroutineScope,
                lastFetchedPois,
                selectedCategories,
                selectedDates,
                isFavoriteTab,
                context,
                activity,
                showSettings,
                searchInput,
                focusManager,
                sortBottomSheetState,
                showDatePicker,
                poiCurrentList,
                isRefreshing,
                userLocation,
                listState,
                imageLoader,
            )
        }
    }
}

@Composable
fun NextgenPoiScreenPreview() {

    val mockPois = listOf(
        TrmPoi(
            id = 1,
            description = "Description 1",
            locationLabel = "Location label",
            name = "Mock POI 1",
            imagesRef = "https://via.placeholder.com/150",
            activeTill = Date(),
        ),
        TrmPoi(
            id = 2,
            description = "Description 2",
            locationLabel = "Location label",
            name = "Mock POI 3",
            imagesRef = "https://via.placeholder.com/150",
            activeTill = Date(),
        )
    )

    // An anonymous subclass only compiles if NextgenPoiViewModel is open, has a no-argument
    // constructor and exposes _poiCurrentList to subclasses.
    val mockViewModel = object : NextgenPoiViewModel() {
        init {
            viewModelScope.launch {
                // The value is set from a coroutine started in init, so the list is filled after
                // construction instead of during it.
                _poiCurrentList.value = mockPois
            }
        }
    }

    val imageLoader = SingletonImageLoader.get(LocalContext.current)

    // Passing the mock view model explicitly keeps the screen's default viewModel() lookup from
    // creating a real one.
    NextgenPoiScreen(rememberNavController(), imageLoader, mockViewModel)
}
