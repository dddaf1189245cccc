/*
 * Inside repeatOnLifecycle at STARTED, collects map states and pushes each one's live map
 * configuration into the animator task.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import kotlinx.coroutines.flow.collect

internal suspend fun LifecycleProvider.registerLiveJourneys(viewModel: MapViewModel, task: LiveJourneyAnimator) {
	repeatOnLifecycle(Lifecycle.State.STARTED) {
		viewModel.mapStateFlow.collect {
			task.liveMapConfiguration = it.liveMapConfiguration
		}
	}
}
