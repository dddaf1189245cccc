/*
 * A no-argument callback that opens the captured content as an external link from the fragment's
 * activity, using the fragment's view navigation.
 */
package talnolor

class OpenNavigationAction(
    private val fragment: FareOverviewFragment,
    private val navigationConfig: ContentModel,
) : NoArgFunction<Any?> {
    override fun invoke(): Any? {
        val host = fragment
        // Throws if the fragment is not attached to an activity.
        val activity = host.requireActivity()
        val navigation = NavigationHelper.provideTalnolorViewNavigation(host)
        ExternalLinkHandler2.handleExternalLink(activity, navigationConfig, navigation, null)
        return Unit
    }
}
