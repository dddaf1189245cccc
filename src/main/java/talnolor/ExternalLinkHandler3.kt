/*
 * Callback that opens an external-link item from the fragment's activity with that fragment's
 * navigation. requireActivity makes it fail if the fragment has no activity.
 */
package talnolor

import androidx.fragment.app.FragmentActivity

public class ExternalLinkHandler3(public val fragment: ConnectionOverviewFragment) :
    (ContentModel) -> Unit {
  override fun invoke(externalLink: ContentModel) {
    val _context: FragmentActivity = fragment.requireActivity()
    val navigation: ViewNavigation = NavigationHelper.provideTalnolorViewNavigation(fragment)
    handleExternalLink(_context, externalLink, navigation, null)
  }
}
