/*
 * Shows navigation instructions in a horizontal pager with a page-indicator footer. The pager
 * follows an outside current index and reports user swipes back. The two LaunchedEffects form a
 * loop: currentIndex drives the pager, and a page that differs from currentIndex goes out through
 * onInstructionChanged. NavigatingInstructionPager shows live navigation content in a card only
 * while the page content is Navigating.
 */
package talnolor

import kotlin.Unit

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel

@Composable
fun LiveNavigationInstructionPager(
    canvasScope: CanvasScope,
    items: List<NavigationInstructionDataHolder>,
    currentIndex: Int,
    hasReachedDestination: Boolean,
    onInstructionChanged: (activeIndex: Int) -> Unit
) {
    val pagerState = rememberPagerState { items.size }

    // Restarts on each currentIndex change, and hasReachedDestination is read at that moment: true
    // animates the scroll, false jumps.
    LaunchedEffect(currentIndex) {
        if (hasReachedDestination) {
            pagerState.animateScrollToPage(currentIndex)
        } else {
            pagerState.scrollToPage(currentIndex)
        }
    }

    // Restarts on each page change, so a newer swipe within 100 ms cancels the pending report;
    // when the page already equals currentIndex, as after the scroll above, nothing is reported.
    LaunchedEffect(pagerState.currentPage) {
        if (currentIndex != pagerState.currentPage) {
            // The user swiped to another page: report it after a delay of 100 ms.
            delay(100)
            onInstructionChanged(pagerState.currentPage)
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth().animateContentSize(),
        contentPadding = PaddingValues(horizontal = 8.dp),
        pageSpacing = 16.dp,
        verticalAlignment = Alignment.Top,
        key = { it }
    ) { page ->
        // Only the currently shown page renders its instruction
        if (pagerState.currentPage == page) {
            CanvasCard(canvasScope, null) {
                NavigationInstruction(items[page])
            }
        }
    }

    CanvasLvl2(canvasScope) {
        Footer {
            PageIndicator(pagerState)
        }
    }
}

@Composable
fun CanvasScope.NavigatingInstructionPager(
    modifier: Modifier,
    viewModel: LiveNavigationViewModel = koinViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    // Any other page content emits nothing.
    if (state.pageContent == PageContent.Navigating) {
        Box(modifier) {
            CanvasCard(this@NavigatingInstructionPager, null) {
                LiveNavigationInstructionContent(viewModel, state)
            }
        }
    }
}
