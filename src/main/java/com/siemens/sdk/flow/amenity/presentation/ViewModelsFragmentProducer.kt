/*
 * Returns the Fragment it was built with each time it is invoked, as a zero-argument producer.
 */
package com.siemens.sdk.flow.amenity.presentation

import androidx.fragment.app.Fragment
import talnolor.NoArgFunction
import kotlin.jvm.internal.Lambda

class ViewModelsFragmentProducer(
    private val thisViewModels: Fragment,
) : Lambda<Fragment>(0), NoArgFunction<Fragment> {
    /** The `viewModels()` caller's [Fragment]. */
  override  fun invoke() = thisViewModels
}
