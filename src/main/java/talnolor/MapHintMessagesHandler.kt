/*
 * Shows map hints from the view model's hint flow on the map hint view while the lifecycle owner
 * is at least STARTED. handleMessages restarts collection each time the owner reaches STARTED.
 * Each value not yet in the view's hintSet is added to it and then shown on the main dispatcher,
 * so a hint is shown once per view.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.view.MapHintContainerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch

class MapHintMessagesHandler(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MapViewModel,
    private val view: MapHintContainerView
) {
    suspend fun handleMessages() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            HintMessagesCollector(viewModel, view).collect(this)
        }
    }

    private class HintMessagesCollector(private val viewModel: MapViewModel, private val view: MapHintContainerView) {
        suspend fun collect(scope: CoroutineScope) {
            viewModel.hintFlowState
                .filterNot { (view.hintSet.contains(it)) }
                .collect(HintMessageEmitter(view, scope))
        }

        private class HintMessageEmitter<T>(private val view: MapHintContainerView, private val scope: CoroutineScope) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The cast throws ClassCastException if the flow emits anything other than a
                // CharSequence.
                val cs = value as CharSequence
                // Adding before launching makes the filter drop later copies of this hint.
                view.hintSet.add(cs)
                scope.launch(Dispatchers.Main) { showHint(view, cs) }
            }
        }
    }
}
