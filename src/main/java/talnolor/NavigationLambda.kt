/*
 * Navigates the given screen to the target it receives, using a navigation built for that screen
 * on each call.
 */
package talnolor

class NavigationLambda(private val screen: NavigationScreen) : UnaryFunction<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val target = p1 as NavigationTarget
        val navigation = ViewNavigationProvider.provideTalnolorViewNavigation(screen)
        NavigationHelper.navigate(navigation, screen.requireNavigationContext(), target)
        return Unit
    }

}
