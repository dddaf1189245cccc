/*
 * Returns the host activity's ViewModelStore on each call, so view models are scoped to the
 * activity. requireActivity throws if the fragment is not attached.
 */
package talnolor

import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreLambda(
    private val fragment: ComposeFragmentBase
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
