package talnolor

import androidx.compose.runtime.Composable

/**
 * Renders the section body inside the content scope.
 */
class SectionContentLambda5(
    private val sectionState: DashboardScreen,
) {
    @Composable
    operator fun ContentScope.invoke() {
        // Wraps the banner body, passing this scope and a fixed 0L.
        BodyLevel1(this, 0L) { talnolor.BannerBodyContent() }
    }
}
