/*
 * Each received pixel value becomes the fragment's dimension state, then a ZoomToBoundsTask is
 * launched in the scope LifecycleScopes gives for the fragment's view lifecycle owner.
 */
package talnolor

import de.talnolor.utils.Dimension

class MapDimensionListener(
    private val fragment: LiveNavigationMapScreen,
    private val scope: NavigationService
) : UnaryFunction<Int, Unit> {

    override fun invoke(it: Int) {
        fragment.dimensionState().update(Dimension.FromPx(it))
        CoroutineLaunch.launch(
            LifecycleScopes.scopeOf(fragment.viewLifecycleOwner),
            null,
            null,
            LiveNavigationMapScreen.ZoomToBoundsTask(scope, fragment, null),
            3
        )
    }
}
