/*
 * Callable holding a view model and poi; calling it toggles that poi's favorite flag.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

import com.siemens.sdk.flow.poi.data.TrmPoi

class FavoriteToggleAction(private val viewModel: NextgenPoiViewModel, private val poi: TrmPoi) : () -> Unit {
  override fun invoke() {
    viewModel.favoriteToggle(poi)
  }
}
