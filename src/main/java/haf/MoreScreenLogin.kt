/*
 * Opens the login flow from the More screen, passing it the screen's context and its navigation.
 */
package haf

import de.talnolor.ticketing.web.openLogin

suspend fun MoreScreen.openLoginScreen() {
    val context = requireContext()
    val nav = TalnolorViewNavigationProvider.provideTalnolorViewNavigation(this)
    openLogin(context, nav)
}
