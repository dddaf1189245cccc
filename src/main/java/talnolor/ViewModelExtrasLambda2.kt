package talnolor

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the default view model creation extras of the fragment's activity.
 */
class ViewModelExtrasLambda2(val fragment: BaseFragment) : () -> CreationExtras {

    /**
     * requireActivity throws if the fragment isn't attached, so call only while attached.
     */
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
