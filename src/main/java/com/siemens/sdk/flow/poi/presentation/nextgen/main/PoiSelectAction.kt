/*
 * Callable that, when invoked, reports the poi given at construction to the view model's
 * onPoiSelected.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

import com.siemens.sdk.flow.poi.data.TrmPoi

class PoiSelectAction(private val viewModel: NextgenPoiViewModel, private val poi: TrmPoi) : (TrmPoi) -> Unit {
  override fun invoke(poi: TrmPoi) {
    viewModel.onPoiSelected(this.poi)
  }
}
