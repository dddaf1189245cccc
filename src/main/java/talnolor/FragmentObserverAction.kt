/*
 * Handles a delivered map fragment. It stores the fragment in fragmentState and passes it to the
 * callback. It then builds that fragment's MapViewModel and observes its hintFlowTimer with
 * lifecycleOwner, writing each value into targetState.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import haf.MapFragment as MapScreenFragment

class FragmentObserverAction(
    val onFragment: (MapScreenFragment) -> Unit,
    val lifecycleOwner: LifecycleProvider,
    val fragmentState: MutableState<MapScreenFragment?>,
    val targetState: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val fragment = p1 as MapScreenFragment
        fragmentState.value = fragment
        onFragment(fragment)

        val f = fragmentState.value!!
        val viewModel = MapViewModel.createFromScreen(f)
        val observer = FunctionObserverAdapter(StateSetter(targetState))
        viewModel.hintFlowTimer.observe(lifecycleOwner, observer)
    }
}
