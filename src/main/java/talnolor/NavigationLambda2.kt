/*
 * A single function object whose caseIndex picks one of three actions on its argument, casting
 * owner and callback to the types that action needs.
 */
package talnolor

import androidx.lifecycle.Observer
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.ModelEntry

class NavigationLambda2(
  private val caseIndex: Int,
  private val owner: Any?,
  private val callback: Any?
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p0: Any?): Any? {
    when(caseIndex) {
      // Case 0 opens the model entry with the owner and the ScreenNavigation callback.
      0 -> {
        val entry = p0 as ModelEntry
        ModelEntryActions.open(
          owner as androidx.fragment.app.g,
          callback as ScreenNavigation,
          entry
        )
        return Unit
      }
      1 -> {
        val screen = p0 as MapScreen
        val model = MapViewModel.createFromScreen(screen)
        val fragment = owner as MapFragment
        // The map state is observed through the view lifecycle owner, so the observer ends with
        // the fragment's view; the screen is then passed on to the callback.
        fragment.screenViewModel.mapState.observe(fragment.viewLifecycleOwner, Observer(MapModelUpdate(fragment, model)))
        (callback as (Any?) -> Any?).invoke(screen)
        return Unit
      }
      else -> {
        val entry = p0 as BackStackEntry
        // A missing destination or a null navigator result gives null. Getting back the same
        // destination returns the entry unchanged; otherwise a new one is built with the same
        // arguments.
        val destination = entry.destination ?: return null
        val arguments = entry.arguments
        val navigator = owner as androidx.navigation.k
        val navigated = navigator.c(
          destination,
          arguments.toBundle(),
          callback as androidx.navigation.g
        ) ?: return null
        if (navigated == destination) {
          return p0
        }
        return navigator.b().a(navigated, navigated.g(arguments.toBundle()))
      }
    }
  }
}
