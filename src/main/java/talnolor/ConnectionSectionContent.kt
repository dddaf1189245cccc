/*
 * Lays out a connection page as a column of sections: a flat leading card, a titled message block,
 * the route area, then a footer message block. Item clicks from every section go to the same
 * onClickItem callback, and place clicks from both message blocks go to onClickPlace.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.model.ExternalContent
import de.talnolor.model.NavigationElement
import de.talnolor.utils.UiText

/**
 * Holds data and callbacks only; the per-route content and status providers are handed to
 * showJourneyList, not called here.
 */
class ConnectionSectionContent(
    val pageTitle: String?,
    val pageTitleText: UiText?,
    val content: List<AbstractDelegate>,
    val onClickItem: (AbstractDelegate) -> Unit,
    val onClickPlace: (ExternalContent) -> Unit,
    val routeElements: List<NavigationElement>?,
    val routeElementContentProvider: (NavigationElement) -> List<AbstractDelegate>,
    val routeElementExtraProvider: (NavigationElement) -> RouteStatus,
    val openRoute: (index: Int) -> Unit,
    val pageFooter: String?,
    val pageFooterText: UiText?,
    val footer: List<AbstractDelegate>?,
    val housenumbers: String?,
    val onFinished: TimeData?,
    val onStarted: TimeData?,
    val footerColorProvider: DurationTimeData?,
    val bannerStyleProvider: JourneyIconInfo?,
    val leadingContent: List<AbstractDelegate>?
) {
    @Composable
    fun BodyLvl1Scope.Content() {
        SurfaceCard(elevation = 0f) {
            LeadingCardContent(
                housenumbers,
                onFinished,
                onStarted,
                footerColorProvider,
                bannerStyleProvider,
                leadingContent,
                onClickItem
            )
        }

        showMessageText(
            pageTitle = pageTitle,
            pageTitleText = pageTitleText,
            content = content,
            onClickItem = onClickItem,
            onClickPlace = onClickPlace
        )

        // Three cases: null routeElements shows a flat card holding CanvasLvl2Composable, an empty
        // list shows nothing, and a non-empty list shows the journey list.
        if (routeElements == null) {
            SurfaceCard(elevation = 0f) { CanvasLvl2Composable() }
        } else if (routeElements.isNotEmpty()) {
            showJourneyList(
                routeElements = routeElements,
                routeElementContentProvider = routeElementContentProvider,
                routeElementExtraProvider = routeElementExtraProvider,
                openRoute = openRoute,
                onClickItem = onClickItem
            )
        }

        // The footer reuses showMessageText with the footer title, text and nullable footer list,
        // so it always comes last.
        showMessageText(
            pageTitle = pageFooter,
            pageTitleText = pageFooterText,
            content = footer,
            onClickItem = onClickItem,
            onClickPlace = onClickPlace
        )
    }
}
