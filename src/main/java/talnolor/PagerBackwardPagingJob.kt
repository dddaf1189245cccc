/*
 * Suspend job that scrolls the pager back one page with animation, doing nothing when already on
 * the first page.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

class PagerBackwardPagingJob(
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mzc.a_4
        val first = pagerState.currentPage - 1
        if (first < 0) {
            return
        }

        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}
