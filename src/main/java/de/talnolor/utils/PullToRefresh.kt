package de.talnolor.utils

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import talnolor.AppTheme

/**
 * Composable that enables a pull-to-refresh effect.
 * It is using the [androidx.compose.material3.pulltorefresh.pullToRefresh] modifier under the hood.
 *
 * @param modifier Modifier of the container.
 * @param isRefreshing Boolean that indicates whether a refresh is currently in progress.
 * @param enabled Whether the pull-to-refresh effect and its indicator are currently enabled
 * @param scrollable Whether the scroll content is vertically scrollable
 * @param scrollEnabled Whether scrolling is enabled. Once it is disabled, the content is scrolled back to the top.
 * @param onRefresh Lambda that is called when a refresh is triggered.
 * @param bottomPadding Bottom padding of the scroll content, converted with [px]
 * @param content Content that is placed on top of the scroll content
 * @param scrollContent Scrollable content of this composable, receives the scroll state
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefresh(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean,
    enabled: Boolean,
    scrollable: Boolean = true,
    scrollEnabled: Boolean = true,
    onRefresh: () -> Unit,
    bottomPadding: Float,
    content: @Composable BoxScope.() -> Unit = {},
    scrollContent: @Composable (ScrollState) -> Unit,
) {
    // The state is kept even while disabled, so the indicator position survives toggling enabled.
    val pullToRefreshState = rememberPullToRefreshState()
    val scrollState = rememberScrollState()

    // once scrolling gets disabled, the content is scrolled back to the top
    LaunchedEffect(scrollEnabled) {
        if (scrollEnabled.not()) {
            // Scrolls by the negative current offset, landing exactly at 0; e.g. value 340 scrolls
            // by -340. Runs only when scrollEnabled turns false.
            scrollState.scrollBy(0f - scrollState.value)
        }
    }
    // When disabled, the modifier is passed through unchanged, so no pull gesture is consumed and
    // onRefresh is never called.
    Box(modifier = if (enabled) {
        modifier.pullToRefresh(
            isRefreshing = isRefreshing,
            state = pullToRefreshState,
            onRefresh = onRefresh,
        )
    } else {
        modifier
    }) {
        // With scrollable false the scroll state is still passed to scrollContent, but nothing
        // drives it, so its value stays 0.
        Column(
            modifier = (if (scrollable) Modifier.verticalScroll(scrollState, enabled = scrollEnabled) else Modifier)
                .padding(bottom = bottomPadding.px)
        ) {
            scrollContent(scrollState)
        }
        if (enabled) {
            val indicatorColor = AppTheme.colors.accent.content
            // The indicator is drawn after the column so it overlays the content; its semantics
            // are cleared so it adds nothing to accessibility output.
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = isRefreshing,
                modifier = Modifier.clearAndSetSemantics { }.align(Alignment.TopCenter),
                containerColor = AppTheme.colors.background.primary,
                color = indicatorColor,
            )
        }
        // Drawn last, so it sits above both the scroll content and the indicator.
        content()
    }
}
