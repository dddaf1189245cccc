/*
 * Draws a home-top banner and then the dashboard sections inside a body scope, as a composable
 * lambda that takes a scope, a composer and change flags. Both calls receive the same scope bits
 * of the flags.
 */
package talnolor

import de.talnolor.trm.TrmBannerPosition

class BannerBodyContent(val viewModel: DashboardScreen) : Function3<BodyScope, Composer, Int, Unit> {
    override fun invoke(scope: BodyScope, composer: Composer, changed: Int) {
        var flags = changed
        // Compose change tracking: skip when the scope is unchanged and recomposition may be skipped
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        if ((flags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val scopeFlags = flags and 0xe
            scope.BannerInScope(TrmBannerPosition.HOME_TOP, null, null, composer, scopeFlags or 0x30, 6)
            // Sections are read from dashboardViewModel on every run, so each recomposition draws
            // the current list.
            viewModel.renderSections(scope, viewModel.dashboardViewModel.sections, composer, scopeFlags)
        }
    }
}
