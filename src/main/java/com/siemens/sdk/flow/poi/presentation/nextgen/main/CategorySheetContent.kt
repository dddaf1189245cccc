/*
 * Shows the category bottom sheet over the last fetched points of interest. Each chosen category
 * list is written to shared state, and the view model is then asked to filter using it together
 * with the current date range and tab flag. Dismissing launches a hide of the sheet in the given
 * scope.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.presentation.nextgen.main.components.CategorySheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the category bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NextgenPoiScreenHeader(
    viewModel: NextgenPoiViewModel,
    coroutineScope: CoroutineScope,
    categoryBottomSheetState: ModalBottomSheetState,
    lastFetchedPois: State<List<TrmPoi>>,
    selectedCategories: MutableState<List<String>>,
    selectedDates: MutableState<Pair<Long?, Long?>>,
    isFavoriteTab: MutableState<Boolean>
) {
    // Reading the state through delegation makes this composable recompose whenever a new list of
    // points arrives.
    val pois by lastFetchedPois
    CategorySheet(
        lastFetchedPois = pois,
        onSelectedCategories = {
            selectedCategories.value = it

            viewModel.filterByCategories(
                selectedCategories.value,
                selectedDates.value,
                isFavoriteTab.value
            )
        },
        onDismiss = {
            coroutineScope.launch {
                // Hiding animates and suspends, so it is launched in the scope rather than called
                // from the callback.
                categoryBottomSheetState.hide()
            }
        }
    )
}
