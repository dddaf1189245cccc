package talnolor

import android.os.Bundle
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory

/**
 * Creates the view model with a factory that receives the fragment's arguments.
 */
class BundledViewModelProvider(val fragment: CommuterOverviewScreen)
    : () -> CommuterOverviewViewModel
{
    // requireActivity and requireArguments throw unless the fragment is attached and has
    // arguments, so call this only after attachment.
    override fun invoke(): CommuterOverviewViewModel {
        return ViewModelProvider(fragment.viewModelStore,
                BundledAndroidViewModelFactory(fragment.requireActivity(), fragment.requireArguments()),
                fragment.defaultViewModelCreationExtras).get(CommuterOverviewViewModel::class.java)
    }
}
