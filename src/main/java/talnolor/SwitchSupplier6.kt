/*
 * One supplier serves two cases chosen by kind: 0 builds a view model factory from a MapFragment,
 * and any other value flips a boolean state.
 */
package talnolor

import kotlin.Unit
import android.app.Application
import android.os.Bundle
import androidx.compose.runtime.MutableState
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory

class SwitchSupplier7(val kind: Int, val target: Any) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // requireActivity and requireArguments throw if the fragment is detached or has no
                // arguments, so this case must run only once the fragment is attached.
                val mapFragment = target as MapFragment
                val requireActivityApplication: Application = mapFragment.requireActivity().application
                val requireArguments: Bundle = mapFragment.requireArguments()
                return (BundledAndroidViewModelFactory(requireActivityApplication, (requireArguments)))
            }
            else -> {
                // toggles the boolean state
                val state = target as MutableState<Boolean>
                state.value = !state.value
                return Unit
            }
        }
    }
}
