package de.talnolor.map.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

/**
 * A bottom flyout panel of the map screen. While [showFlyout] is set the panel slides in from the
 * bottom; [modifier] applies to the panel's area, which is 0 high while hidden. Every height the
 * panel takes is passed to the listeners in [state].
 *
 * With [allowCollapse] the panel starts collapsed to [collapsedHeight] (pixels; no limit while it
 * holds no value) and its handle switches between collapsed and expanded, calling [onCollapse]
 * and [onExpand]. [onDismiss], where given, is called on back while the panel is shown. A
 * [isDynamic] panel animates its size as its content changes.
 */
@Composable
fun Flyout(
    state: List<(Int) -> Unit>,
    showFlyout: Boolean,
    isDynamic: Boolean,
    allowCollapse: Boolean,
    collapsedHeight: MutableLiveData<Int>,
    onCollapse: () -> Unit,
    onExpand: () -> Unit,
    onDismiss: (() -> Unit)?,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    var expanded by rememberSaveable { mutableStateOf(!allowCollapse) }
    val collapsedPx by collapsedHeight.observeAsState()
    val density = LocalDensity.current

    BackHandler(enabled = showFlyout && onDismiss != null) {
        onDismiss?.invoke()
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .onSizeChanged { size -> state.forEach { listener -> listener(size.height) } }
        ) {
            AnimatedVisibility(
                visible = showFlyout,
                enter = slideInVertically { it },
                exit = slideOutVertically { it },
            ) {
                val limit = collapsedPx
                val heightLimit = if (allowCollapse && !expanded && limit != null) {
                    Modifier.heightIn(max = with(density) { limit.toDp() })
                } else {
                    Modifier
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (isDynamic) Modifier.animateContentSize() else Modifier)
                        .then(heightLimit)
                        .background(
                            MaterialTheme.colorScheme.surface,
                            RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                        )
                ) {
                    if (allowCollapse) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    expanded = !expanded
                                    if (expanded) onExpand() else onCollapse()
                                }
                                .padding(vertical = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(width = 32.dp, height = 4.dp)
                                    .background(
                                        MaterialTheme.colorScheme.onSurfaceVariant,
                                        RoundedCornerShape(2.dp)
                                    )
                            )
                        }
                    }
                    content()
                }
            }
        }
    }
}
