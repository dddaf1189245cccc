package talnolor

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.pager.PagerState
import kotlin.math.abs

/**
 * Scrolls the pager towards [page]. If the page lies far outside the visible pages, the pager
 * first snaps close to it; the remaining distance plus [pageOffsetFraction] is then animated
 * with [animationSpec].
 */
internal suspend fun PagerScrollCoroutine(
    pagerState: PagerState,
    page: Int,
    pageOffsetFraction: Float,
    animationSpec: AnimationSpec<Float>,
    scope: ScrollScope,
) {
    val adapter = PagerPageAdapter(scope, pagerState)
    run {
        val index = pagerState.toIndex(page)
        // The target page is published before any scrolling, so it is already set during the snap
        // phase.
        pagerState.targetPageState.update(index)
    }

    var forward = page > pagerState.currentPage
    // The number of pages from the current page through the last visible one, e.g. current 4 and
    // last visible 6 give 3.
    val jump = adapter.lastVisiblePage() - pagerState.currentPage + 1
    // Snapping happens only when the target lies beyond the visible pages and at least 3 pages
    // away; shorter scrolls are fully animated.
    if ((forward && page > adapter.lastVisiblePage() ||
                !forward && page < pagerState.currentPage)
        && abs(page - pagerState.currentPage) >= 3
    ) {
        adapter.snapTo(
            if (forward) {
                // phase 1, go close to the target page
                val next = page - jump
                // Never snap backwards when moving forward, e.g. page 5 with jump 4 gives 1, so
                // the pager stays put.
                if (next < pagerState.currentPage) {
                    pagerState.currentPage
                } else {
                    next
                }
            } else {
                // phase 1, go close to the target page
                val next = page + jump
                // The snap target is page plus jump, but never past the current page.
                if (next <= pagerState.currentPage) {
                    next
                } else {
                    pagerState.currentPage
                }
            },
        )
        // Phase 2 will perform the final scroll to the right position
    }

    // This is the target we want to reach
    val targetPixelOffset = adapter.offsetOf(page)
    // Add the final offset
    val targetOffset = targetPixelOffset + pageOffsetFraction *
        (pagerState.layoutInfo.pageSize + pagerState.layoutInfo.pageSpacing)

    // animate reports absolute values, so only the difference since the previous frame is
    // scrolled.
    var previousValue = 0f
    animate(
        initialValue = 0f,
        targetValue = targetOffset,
        animationSpec = animationSpec
    ) { currentValue, _ ->
        val delta = currentValue - previousValue
        previousValue = currentValue
        adapter.scroll(delta)
    }
}
