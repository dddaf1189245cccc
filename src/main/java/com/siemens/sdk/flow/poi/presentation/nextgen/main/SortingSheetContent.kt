package com.siemens.sdk.flow.poi.presentation.nextgen.main

import android.location.Location
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.siemens.sdk.flow.poi.presentation.nextgen.main.components.SortingSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the sort bottom sheet.
 */
class SortingSheetContent(
    private val viewModel: NextgenPoiViewModel,
    private val coroutineScope: CoroutineScope,
    private val sortBottomSheetState: ModalBottomSheetState,
    private val userLocation: MutableState<Location?>,
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // Reading through the delegate makes this composable recompose when the user location
        // changes, so the sheet always gets the latest value.
        val location by userLocation

        SortingSheet(
            location = location,
            onSortTitlesAction = {
                viewModel.sortByAlphabetically()
            },
            onSortDateAction = {
                viewModel.sortByDate()
            },
            onSortDistanceAction = {
                location?.let {
                    // Distance sorting needs a position, so with a null location tapping this
                    // option does nothing.
                    viewModel.sortByDistance(it)
                }
            },
            onCloseSheet = {
                coroutineScope.launch {
                    sortBottomSheetState.show()
                }
            }
        )
    }
}
