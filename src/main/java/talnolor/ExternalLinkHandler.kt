/*
 * Handles a tapped external link: the argument is cast to ContentModel and passed on with the
 * fragment's activity, its navigation and a fixed event name.
 */
package talnolor

class ExternalLinkHandler(private val fragment: ConnectionDetailsScreen2) :
    UnaryFunction<Any?, Unit> {

    override fun invoke(p0: Any?): Unit {
        val externalLink: ContentModel = p0 as ContentModel

        ExternalLinkHandler2.handleExternalLink(
            fragment.requireActivity(),
            externalLink,
            NavigationHelper.provideTalnolorViewNavigation(fragment),
            "tariffcontent-pressed"
        )
    }
}
