/*
 * Renders one pager page of ticket text, taking that page's text from the pager state's
 * pageContent list.
 */
package talnolor

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Pager content with an integer argument.
 */
class PagerItemContent(
    private val pagerState: WebViewTicketUi,
    private val pages: () -> Unit
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // page indexes pageContent directly, so it must be in range; backgrounds are flagged
        // whenever a background image is set.
        renderTicketText(
            text = pagerState.pageContent[page],
            hasBackgrounds = pagerState.backgroundImage != null, onLastSection = pages,
            modifier = Modifier.fillMaxSize()
        )
    }
}
