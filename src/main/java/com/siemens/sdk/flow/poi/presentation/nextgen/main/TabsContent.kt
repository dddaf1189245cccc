/*
 * Two tabs switch the list between all points of interest and saved ones. Each click sets the
 * shared tab flag, then empties the search text, the date range and the category list. Only after
 * that does it ask the view model for the matching list.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.siemens.sdk.flow.R
import androidx.compose.material3.Tab
import androidx.compose.material3.Text

/**
 * Tabs switching between all events and saved events; switching resets search and filters.
 */
class TabsContent(
    private val viewModel: NextgenPoiViewModel,
    private val isFavoriteTab: MutableState<Boolean>,
    private val searchInput: MutableState<TextFieldValue>,
    private val selectedDates: MutableState<Pair<Long?, Long?>>,
    private val selectedCategories: MutableState<List<String>>
) {
    @Composable
    operator fun invoke() {
        // Selection is read from the shared flag, so both tabs update their highlight as soon as
        // either click writes it.
        Tab(
            text = { Text(stringResource(id = R.string.trm_nextgen_poi_all_events)) },
            selected = isFavoriteTab.value.not(),
            onClick = {
                isFavoriteTab.value = false

                searchInput.value = TextFieldValue("")
                selectedDates.value = null to null
                selectedCategories.value = listOf()
                viewModel.seeAll()
            }
        )
        // The filter state is cleared before calling the view model, so filters never carry over
        // between tabs. The two handlers differ only in the flag value and the view model call.
        Tab(
            text = { Text(stringResource(id = R.string.trm_nextgen_poi_saved)) },
            selected = isFavoriteTab.value,
            onClick = {
                isFavoriteTab.value = true

                searchInput.value = TextFieldValue("")
                selectedDates.value = null to null
                selectedCategories.value = listOf()
                viewModel.seeFavorites()
            }
        )
    }
}
