package com.siemens.sdk.flow.poi.presentation.nextgen.main

import android.content.Context
import android.location.Location

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.presentation.nextgen.main.components.PoiListItem

import talnolor.LazyItemColumn
import talnolor.ListState
import talnolor.MutableValue
import talnolor.OfferSource
import talnolor.RefreshBoxScope
import talnolor.Spacing
import talnolor.StateValue

/**
 * Renders the current poi list as a lazy column of items, each followed by an 8 spacing.
 */
class PoiListContent(private val listState: ListState, private val currentPoiList: StateValue<List<TrmPoi>>, private val viewModel: NextgenPoiViewModel, private val context: Context, private val imageLoader: OfferSource, private val userLocation: MutableValue<Location?>) {
  @Composable
  operator fun invoke(pullToRefreshBox: RefreshBoxScope) {
    LazyItemColumn(
      modifier = SizeKt.c,
      state = listState,
    ) {
      // Read inside the column builder so a change to the list rebuilds the items.
      val poiList = currentPoiList.value

      // Items with a null id all share key 0, so lazy keys stop being unique once two such pois
      // appear.
      items(
        count = poiList.size,
        key = { idx -> poiList[idx].id ?: 0 },
        contentType = { null },
      ) { idx ->
        val poi = poiList[idx]
        // When favorites is null, every item shows as not a favorite. The id is compared as a
        // string, so a null id looks up "null".
        val isFav = viewModel.favorites?.contains(poi.id.toString()) ?: false
        val loc = userLocation.value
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
        Spacing(SizeKt.f(Modifier, 8f))
      }
    }
  }
}
