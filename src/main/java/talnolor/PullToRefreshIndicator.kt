package talnolor

import kotlin.Unit
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshElement
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlin.math.min

private const val ARROW_WIDTH = 2.5f
private const val ARROW_HEIGHT = 5.5f
private const val INDICATOR_SIZE = 16f
private const val INDICATOR_PADDING = 40f
private const val ARROW_SPACING = 10f
private const val ARROW_OFFSET = 5f

private val ANIMATION_SPEC = tween<Float>(
    durationMillis = 300,
    easing = LinearEasing
)

/**
 * A pull-to-refresh container that wraps a scrollable content. When the user pulls down beyond a certain threshold, it triggers a refresh
 * callback.
 *
 * @param isRefreshing A boolean indicating whether the content is currently in a refreshing state
 * @param onRefresh A callback that gets triggered when the user pulls-to-refresh.
 * @param modifier The modifier to be applied to the currently pull-to-refresh container
 * @param state The pull-to-refresh state (see [PullToRefreshState]), shared by the gesture handling and the indicator
 * @param contentAlignment The alignment of the content within the container
 * @param indicator The indicator drawn on top of the content
 * @param content The scrollable content the user pulls-to-refresh on
 */
@ExperimentalMaterial3Api
@Composable
fun PullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    state: PullToRefreshState = rememberPullToRefreshState(),
    contentAlignment: Alignment = Alignment.Companion.TopStart,
    indicator: @Composable BoxScope.() -> Unit = {
        RefreshIndicator({ if (isRefreshing) 1f else state.distanceFraction }, Color.Black)
    },
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier
            .withPullToRefresh(isRefreshing, state, onRefresh),
        contentAlignment
    ) {
        content()
        // Drawn after the content so the indicator sits above it.
        indicator()
    }
}

@Composable
fun RefreshIndicator(
    progress: () -> Float,
    color: Color,
) {
    val arrow = remember { Path().apply { fillType = PathFillType.EvenOdd } }
    // Wrapping the lambda in derivedStateOf means the animation retargets only when the computed
    // fraction actually changes.
    val targetFraction = remember { derivedStateOf { progress() } }
    // The animated fraction drives only the alpha; position and scale still follow progress()
    // directly without easing.
    val distanceFraction = animateFloatAsState(targetFraction.value, ANIMATION_SPEC)

    Canvas(
        Modifier
            .semantics(true) {
                // Accessibility reports the raw progress, so a refreshing state is announced as 1
                // while the default indicator is used.
                progressBarRangeInfo = ProgressBarRangeInfo(progress(), 0f..1f)
            }
            .size(INDICATOR_SIZE.dp)
    ) {
        // The bounds are a square of side minDimension centered in the canvas, so a non-square
        // size still gives a circle.
        drawArrow(arrow, Rect(center, size.minDimension / 2f), color, distanceFraction.value, ArrowValues(progress()))
    }
}

/**
 * Draws the arrow head at the edge of the circle inscribed in [bounds], turned around the center by [values].
 */
fun DrawScope.drawArrow(arrow: Path, bounds: Rect, color: Color, alpha: Float, values: ArrowValues) {
    // The remembered path is reused every frame, so it must be cleared before the new arrow is
    // built.
    arrow.reset()
    arrow.moveTo(0f, 0f)
    // The arrow is a V whose width is ARROW_SPACING and depth ARROW_OFFSET, both scaled by
    // values.scale; at scale 1 that is 10dp by 5dp.
    arrow.lineTo(ARROW_SPACING.dp.toPx() * values.scale / 2, ARROW_OFFSET.dp.toPx() * values.scale)
    arrow.lineTo(ARROW_SPACING.dp.toPx() * values.scale, 0f)
    val radius = min(bounds.width, bounds.height) / 2f
    val inset = ARROW_SPACING.dp.toPx() * values.scale / 2f
    // Shifting by radius minus half the arrow width centers the V on the circle's right edge.
    arrow.translate(Offset(bounds.center.x + radius - inset, bounds.center.y - ARROW_WIDTH.dp.toPx()))
    // The rotation is offset by the stroke width converted to pixels, so the resulting angle
    // depends on screen density.
    rotate(degrees = values.rotation - ARROW_WIDTH.dp.toPx()) {
        drawPath(arrow, color, alpha, style = Stroke(ARROW_WIDTH.dp.toPx()))
    }
}

@ExperimentalMaterial3Api
fun Modifier.withPullToRefresh(isRefreshing: Boolean, state: PullToRefreshState, onRefresh: () -> Unit) =
    this.then(PullToRefreshElement(isRefreshing, onRefresh, state, PullToRefreshDefaults.PositionalThreshold))
