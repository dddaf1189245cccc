/*
 * Preview content that shows the page indicator twice: once with a pager state that no pager
 * drives, and once bound to a horizontal pager whose pages draw framed preview pages.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PaginationComposables {

    val pageContent: @Composable PagerScope.(page: Int) -> Unit = { page ->
        PreviewPageFrame {
            PreviewPage(page)
        }
    }

    val previewContent: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            AppText(
                "Pagination without Pager",
                appTypography().scale.title.style,
                Modifier.align(Alignment.CenterHorizontally),
                appColors().content.primary,
            )
            // Both pager states take their page count from the composition local, so both sections
            // show the same number of pages.
            val pageCount = LocalPreviewPageCount.current
            PageIndicator(rememberPagerState(pageCount = { pageCount }), null)

            AppText(
                "Pagination with Pager",
                appTypography().scale.title.style,
                Modifier.align(Alignment.CenterHorizontally),
                appColors().content.primary,
            )
            // Sharing this one state between the pager and the indicator keeps the indicator in
            // step with swipes.
            val pagerState = rememberPagerState(pageCount = { pageCount })
            HorizontalPager(pagerState, pageContent = pageContent)
            PageIndicator(pagerState, null)
        }
    }
}
