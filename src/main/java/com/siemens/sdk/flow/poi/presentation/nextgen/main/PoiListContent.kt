/*
 * Draws the body of the POI list screen with Compose. It shows an illustrated empty state when
 * there are no pois and no refresh is running. Otherwise it shows a pull-to-refresh lazy list, a
 * progress bar while refreshing, and an optional date-range dialog. PoiListContent reads state
 * holders owned by its caller, writes back the selected dates and the dialog visibility, and calls
 * the view model to refresh, load favorites or filter. PoiListItems draws the rows inside the
 * refresh box and gives each row favorite and selection callbacks that call the same view model.
 * Both classes are called like composables through operator invoke, so they must be invoked during
 * composition.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

import android.content.Context
import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.presentation.nextgen.main.components.CalendarDialog
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.remember
import com.siemens.sdk.flow.poi.presentation.nextgen.main.components.PoiListItem
import coil3.ImageLoader
import talnolor.AppTheme

/**
 * Keeps Compose state handles rather than plain values, so reads of `.value` inside invoke make
 * the screen recompose when the caller or the view model changes them.
 */
class PoiListContent internal constructor(
    private val viewModel: NextgenPoiViewModel,
    private val context: Context,
    private val currentPoiList: State<List<TrmPoi>>,
    private val isRefreshing: State<Boolean>,
    private val isFavoriteTab: MutableState<Boolean>,
    private val userLocation: MutableState<Location?>,
    private val listState: LazyListState,
    private val imageLoader: ImageLoader,
    private val showDatePicker: MutableState<Boolean>,
    private val selectedDates: MutableState<Pair<Long?, Long?>>,
    private val selectedCategories: MutableState<List<String>>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Children stack top to bottom: the list or empty state, then the refresh progress bar,
        // then the dialog when it is open; the 16dp bottom padding applies to all of them.
        Column(
            Modifier
                .fillMaxSize()
                .padding(0.dp, 0.dp, 0.dp, 16.dp)
        ) {
            // Empty state: nothing to show and no refresh running
            if (currentPoiList.value.isEmpty() && !isRefreshing.value) {
                // This branch needs both an empty list and no running refresh, so an empty list
                // that is refreshing goes to the refresh box instead and shows no rows.
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(16.dp, 0.dp, 16.dp, 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The image's content description reuses the title string, so screen
                        // readers announce the same text as the heading below it.
                        Image(
                            painter = painterResource(R.drawable.nextgen_events_empty),
                            contentDescription = stringResource(R.string.trm_nextgen_poi_no_saved_events),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .size(200.dp)
                        )
                        Text(
                            text = stringResource(R.string.trm_nextgen_poi_no_saved_events),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = MaterialTheme.typography.titleLarge.copy(
                                color = AppTheme.colors.content.primary,
                                fontWeight = FontWeight.SemiBold
                            ),
                        )
                        Text(
                            text = stringResource(R.string.trm_nextgen_poi_empty_events),
                            modifier = Modifier
                                .padding(16.dp)
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = AppTheme.colors.content.primary
                            ),
                        )
                    }
                }
            } else {
                // The refresh source depends on the tab: the favorites tab reloads through
                // seeFavorites, and any other tab reloads through refreshList with the current
                // location, which may be null.
                PullToRefreshBox(
                    isRefreshing = isRefreshing.value,
                    onRefresh = {
                        if (isFavoriteTab.value) {
                            viewModel.seeFavorites()
                        } else {
                            viewModel.refreshList(
                                context,
                                userLocation.value,
                            )
                        }
                    },
                ) {
                    // A new PoiListItems is built on every recomposition and invoked at once with
                    // the refresh box's scope; its own state lives in the holders passed in.
                    PoiListItems(listState, currentPoiList, viewModel, context, imageLoader, userLocation)(this)
                }
            }
            // This bar is shown whenever isRefreshing is true, in addition to the pull indicator,
            // including refreshes started by the view model rather than by a pull.
            if (isRefreshing.value) {
                LinearProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
            if (showDatePicker.value) {
                // A missing end of the chosen range is passed to the filter as 0L, so (start,
                // null) becomes filterByDate(start, 0L, categories). Dismissing clears the stored
                // range and filters with both bounds 0L while keeping the current categories. Both
                // paths set showDatePicker to false to close the dialog.
                CalendarDialog(
                    onDateRangeSelected = { dateRange ->
                        selectedDates.value = dateRange
                        viewModel.filterByDate(
                            dateRange.first ?: 0L,
                            dateRange.second ?: 0L,
                            selectedCategories.value
                        )
                        showDatePicker.value = false
                    },
                    onDismiss = {
                        selectedDates.value = Pair(null, null)
                        viewModel.filterByDate(
                            0L,
                            0L,
                            selectedCategories.value
                        )
                        showDatePicker.value = false
                    },
                )
            }
        }
    }
}

/**
 * Holds the same shared list, location and scroll state as its parent, so the scroll position
 * belongs to the caller's listState and survives rebuilding this object.
 */
class PoiListItems(private val listState: LazyListState, private val currentPoiList: State<List<TrmPoi>>, private val viewModel: NextgenPoiViewModel, private val context: Context, private val imageLoader: ImageLoader, private val userLocation: MutableState<Location?>) {
  @Composable
  operator fun invoke(pullToRefreshBox: BoxScope) {
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      state = listState,
    ) {
      // The list is read once per content build, and the key and item lambdas index this same
      // snapshot, so their positions always refer to the same list.
      val poiList = currentPoiList.value

      // Items with a null id are keyed by their position, so lazy keys stay unique when several
      // such pois appear.
      items(
        count = poiList.size,
        key = { idx -> poiList[idx].id ?: Pair("no-id", idx) },
        contentType = { null },
      ) { idx ->
        val poi = poiList[idx]
        // When getFavorites returns null, the poi counts as not a favorite; the id is compared as
        // text, so a null id is looked up as the string "null".
        val isFav = viewModel.getFavorites()?.contains(poi.id.toString()) ?: false
        val loc = userLocation.value
        // The remember calls are keyed on viewModel and poi, so each row keeps the same callback
        // objects across recompositions and gets new ones only when its poi or view model changes.
        PoiListItem(
          context,
          imageLoader,
          poi,
          isFav,
          loc,
          remember(viewModel, poi) { FavoriteToggleAction(viewModel, poi) },
          remember(viewModel, poi) { PoiSelectAction(viewModel, poi) },
        )
        // Gap of 8 below each item
        Spacer(Modifier.height(8.dp))
      }
    }
  }
}
