/*
 * Horizontal progress indicators for Compose: a determinate bar, an indeterminate animation of two
 * moving segments, and a loader that picks one from a percent value and adds an optional label.
 * Both bars draw through drawArcSegment, painting the full track first and their segments on top.
 */
package talnolor

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.v
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.abs

val HEADER_HEIGHT_DP = 2.0.dp
val STROKE_WIDTH = 6.dp
/**
 * Easing curves for the four PulsingDots keyframe animations, in the order those animations use
 * them.
 */
val gradientLight = CubicBezierEasing(0.2f, 0f, 0.8f, 1f)
val gradientBright = CubicBezierEasing(0.4f, 0f, 1f, 1f)
val trackDark = CubicBezierEasing(0f, 0f, 0.65f, 1f)
val trackLight = CubicBezierEasing(0.1f, 0f, 0.45f, 1f)

@Composable
fun ProgressBar(
    modifier: Modifier,
    progress: Float,
    textColor: Color,
    trackColor: Color
) {
    // Clamping keeps both the reported semantics value and the drawn length in 0..1, e.g. 1.4
    // draws a full bar.
    val clampedProgress: Float = progress.coerceIn(0f, 1f)
    Canvas(
        modifier.semantics(mergeDescendants = true) {
            progressBarRangeInfo = ProgressBarRangeInfo(clampedProgress, 0f..1f)
        }.p(240.dp, HEADER_HEIGHT_DP)
    ) {
        // The stroke equals the canvas height, so the line fills the canvas vertically. The track
        // is drawn before the progress so the progress stays on top.
        val strokeWidth = size.height
        drawArcSegment(0f, 1f, trackColor, strokeWidth)
        drawArcSegment(0f, clampedProgress, textColor, strokeWidth)
    }
}

@Composable
fun PulsingDots(
    modifier: Modifier,
    primaryColor: Color,
    accentColor: Color
) {
    val transition = rememberInfiniteTransition()

    // All four values share one transition and an 1800 ms cycle, so they stay in phase. Each value
    // holds 0 before its first key and 1 after its last.
    val animationValue1 by transition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(
            keyframes {
                durationMillis = 1800
                0f at 0 using gradientLight
                1f at 900
            }
        )
    )

    val animationValue2 by transition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(
            keyframes {
                durationMillis = 1800
                0f at 300 using gradientBright
                1f at 1200
            }
        )
    )

    val animationValue3 by transition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(
            keyframes {
                durationMillis = 1800
                0f at 900 using trackDark
                1f at 1500
            }
        )
    )

    val animationValue4 by transition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(
            keyframes {
                durationMillis = 1800
                0f at 1200 using trackLight
                1f at 1800
            }
        )
    )

    Canvas(
        modifier.semantics(mergeDescendants = true) {
            progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
        }.p(240.dp, HEADER_HEIGHT_DP)
    ) {
        val strokeWidth = size.height
        // Full track, then the two moving segments on top of it
        drawArcSegment(0f, 1f, accentColor, strokeWidth)
        // This segment spans v1 to v2 and is active from 0 to 1200 ms. At 1200 ms both values are
        // 1, so the length is zero and nothing is drawn.
        drawArcSegment(animationValue1, animationValue2, primaryColor, strokeWidth)
        // This segment spans v3 to v4 and is active from 900 ms, so the second segment appears
        // just before the first one vanishes.
        drawArcSegment(animationValue3, animationValue4, primaryColor, strokeWidth)
    }
}

@Composable
fun LabeledLoader(
    modifier: Modifier = Modifier,
    progress: Float? = null,
    label: String? = null
) {
    // The cast throws if the theme's color scheme is not an AppColorScheme.
    val color = (AppTheme.colorScheme as AppColorScheme).brand.main
    val track = AppTheme.colors.neutral.track

    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The progress is given in percent
        if (progress != null) {
            // Converts percent to a fraction, e.g. 45 becomes 0.45. ProgressBar clamps anything
            // outside 0..100.
            ProgressBar(Modifier.fillMaxWidth().v(), progress / 100, color, track)
        } else {
            PulsingDots(Modifier.fillMaxWidth(), color, track)
        }

        if (label != null) {
            FormatUtils.TextContent(
                label,
                AppTheme.typography.body.small.regular.style,
                color = AppTheme.colors.neutral.text
            )
        }
    }
}

/**
 * Draws a horizontal segment between two fractions of the width; sweep is used as the end
 * position, not a length. Right-to-left layout mirrors both, e.g. width 200, start 0.2, sweep 0.5
 * give x 40..100 in LTR and 100..160 in RTL.
 */
fun DrawScope.drawArcSegment(
    start: Float,
    sweep: Float,
    color: Color,
    strokeWidth: Float
) {
    val width = size.width
    val height = size.height
    val centerY = height / 2f
    val isLtr = layoutDirection == LayoutDirection.Ltr
    val arcLeft = (if (isLtr) start else 1f - sweep) * width
    val arcRight = (if (isLtr) sweep else 1f - start) * width

    // On a canvas taller than wide, a plain butt-capped line is drawn without clamping, even at
    // zero length.
    if (height > width) {
        drawLine(
            color = color,
            start = Offset(arcLeft, centerY),
            end = Offset(arcRight, centerY),
            strokeWidth = strokeWidth
        )
        return
    }
    // Keep the rounded caps inside the canvas
    val strokeOffset = strokeWidth / 2f
    // For example, width 240 and stroke 2 give 1..239. Callers pass the height as stroke, and here
    // height is at most width, so the range is never empty for coerceIn.
    val range = strokeOffset..(width - strokeOffset)
    val minX = arcLeft.coerceIn(range)
    val maxX = arcRight.coerceIn(range)
    // Zero-length segments are skipped because the round caps would still paint a dot.
    if (abs(sweep - start) > 0f) {
        drawLine(
            color = color,
            start = Offset(minX, centerY),
            end = Offset(maxX, centerY),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
    }
}
