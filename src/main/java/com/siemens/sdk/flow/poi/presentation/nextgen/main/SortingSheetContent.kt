package com.siemens.sdk.flow.poi.presentation.nextgen.main

import android.location.Location
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.siemens.sdk.flow.poi.presentation.nextgen.main.components.SortingSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the sort bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NextgenPoiDragHandle(
    viewModel: NextgenPoiViewModel,
    coroutineScope: CoroutineScope,
    sortBottomSheetState: ModalBottomSheetState,
    userLocation: Location?,
) {
    // The caller reads the location from its state, so this sheet recomposes when the user
    // location changes and always gets the latest value.
    SortingSheet(
        location = userLocation,
        onSortAlphabetically = {
            viewModel.sortByAlphabetically()
        },
        onSortByDate = {
            viewModel.sortByDate()
        },
        onSortByDistance = {
            userLocation?.let {
                // Distance sorting needs a position, so with a null location tapping this
                // option does nothing.
                viewModel.sortByDistance(it)
            }
        },
        onDismiss = {
            coroutineScope.launch {
                hideSortSheet(sortBottomSheetState)
            }
        }
    )
}
