package talnolor

import de.talnolor.map.viewmodel.MapViewModel

/**
 * Shared lambda: with [id] 0 it creates the view model from the captured host, otherwise it runs the captured
 * callback.
 */
class DispatchLambda7(
    val id: Int,
    val captured: Any
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        // Any id other than 0 treats the captured value as a callback and returns Unit; a wrong
        // type throws ClassCastException.
        when (id) {
            0 -> {
                return HostViewModel((captured as ViewModelHost).lazyDependency.value as ViewModelDependency)
            }
            else -> {
                MapViewModel.Companion
                (captured as MapCallback).invoke()
                return Unit
            }
        }
    }
}
