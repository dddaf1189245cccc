/*
 * Each call to invoke returns the same Fragment it was built with, with no lookup.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class PoiFragmentSpecialViewModelsFragment(
    private val thisViewModels: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
