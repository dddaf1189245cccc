/*
 * Orders items by their TrmPoi getActiveFrom value; both arguments are cast to TrmPoi, so any
 * other element type throws ClassCastException.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import com.siemens.sdk.flow.poi.data.TrmPoi
import talnolor.Comparisons
import java.util.Comparator

class PoiFragmentDateComparator<T> : Comparator<T> {
    @Override
    override fun compare(first: T, second: T): Int {
        return Comparisons.compareValues((first as TrmPoi).getActiveFrom(), (second as TrmPoi).getActiveFrom())
    }
}
