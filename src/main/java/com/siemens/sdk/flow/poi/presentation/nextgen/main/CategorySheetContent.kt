package com.siemens.sdk.flow.poi.presentation.nextgen.main

import androidx.compose.foundation.layout.ColumnScope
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
class CategorySheetContent(
    private val viewModel: NextgenPoiViewModel,
    private val coroutineScope: CoroutineScope,
    private val categoryBottomSheetState: ModalBottomSheetState,
    private val lastFetchedPois: State<List<TrmPoi>>,
    private val selectedCategories: MutableState<List<String>>,
    private val selectedDates: MutableState<Pair<Long?, Long?>>,
    private val isFavoriteTab: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // Delegated read recomposes the sheet whenever the last fetched POIs change.
        val pois by lastFetchedPois
        // The new selection is stored before filtering so the filter uses it together with the
        // current date range and the favorites tab flag.
        CategorySheet(
            pois = pois,
            onFilterAction = {
                selectedCategories.value = it

                viewModel.filterByCategories(
                    categoriesList = selectedCategories.value,
                    datesRange = selectedDates.value,
                    isFavorite = isFavoriteTab.value
                )
            },
            onCloseSheet = {
                coroutineScope.launch {
                    categoryBottomSheetState.show()
                }
            }
        )
    }
}
