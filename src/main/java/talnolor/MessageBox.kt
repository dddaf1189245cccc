/*
 * Draws a snackbar-style message card. MessageContent turns the optional action label of a
 * SnackbarData into a TextButton that calls performAction, then hands the message text and that
 * button to MessageBox. MessageBox paints a Surface and uses MessageHeader when there is no
 * action, or MessageActions when there is one. Both layouts make the row at least MinTouchSize
 * tall and center their children vertically, and the dp constants set the spacing they share.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarData
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.Unit

val IconSize = 30.dp
val HorizontalPadding = 16.dp
val SmallPadding = 8.dp
val TextSpacing = 6.dp
/**
 * ItemGap is tied to SmallPadding, so changing SmallPadding also changes the gap between the text
 * and the action.
 */
val ItemGap = SmallPadding
val MinTouchSize = 48.dp
val MaxCardHeight = 68.dp

@Composable
fun MessageBox(
    modifier: Modifier,
    title: (@Composable () -> Unit)?,
    shape: Shape,
    color: Color,
    contentColor: Color,
    elevation: Dp,
    body: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // Without a title only the body is shown, otherwise body and title share one row
        if (title == null) {
            MessageHeader(body)
        } else {
            MessageActions(body, title)
        }
    }
}

@Composable
fun MessageContent(
    model: SnackbarData,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.8f)
        .compositeOver(MaterialTheme.colors.surface),
    contentColor: Color = MaterialTheme.colors.surface,
    borderColor: Color = MaterialTheme.colors.let {
        // borderColor becomes the action label's text color: in light themes it is the surface at
        // 60% alpha blended over primary, and in dark themes it is primaryVariant.
        if (it.isLight) {
            it.surface.copy(alpha = 0.6f).compositeOver(it.primary)
        } else {
            it.primaryVariant
        }
    },
    elevation: Dp = 6.dp
) {
    val title = model.actionLabel
    val titleContent: (@Composable () -> Unit)? = if (title != null) {
        {
            TextButton(
                onClick = { model.performAction() },
                colors = ButtonDefaults.textButtonColors(contentColor = borderColor)
            ) {
                Text(text = title)
            }
        }
    } else {
        null
    }
    // The 12dp padding is appended after whatever the caller's modifier already holds, giving the
    // card an outer margin.
    MessageBox(
        modifier.padding(12.dp), titleContent, shape, color, contentColor, elevation
    ) {
        Text(text = model.message)
    }
}

@Composable
fun MessageActions(
    text: @Composable () -> Unit,
    action: @Composable () -> Unit
) {
    // Places the text at the start and the action at the end of a single row
    val measurePolicy = remember {
        // The action is measured first with minWidth 0 so that it keeps its natural width, and the
        // text gets what is left minus ItemGap, clamped at 0; for example, maxWidth 300px with an
        // 88px action and an 8px gap leaves 204px. Both first lookups rely on the "text" and
        // "action" layoutIds set below.
        MeasurePolicy { measurables, constraints ->
            val actionPlaceable = measurables.first { it.layoutId == "action" }
                .measure(constraints.copy(minWidth = 0))
            val availableWidth =
                (constraints.maxWidth - actionPlaceable.width - ItemGap.roundToPx()).coerceAtLeast(0)
            val textPlaceable = measurables.first { it.layoutId == "text" }
                .measure(constraints.copy(minWidth = 0, maxWidth = availableWidth))
            // Example at density 1: a 40px text, a 36px action and a 48px minimum give height 48,
            // so the text is offset by 4 and the action by 6.
            val height = maxOf(
                textPlaceable.height,
                actionPlaceable.height,
                MinTouchSize.roundToPx()
            )
            layout(constraints.maxWidth, height) {
                textPlaceable.placeRelative(0, (height - textPlaceable.height) / 2)
                actionPlaceable.placeRelative(
                    constraints.maxWidth - actionPlaceable.width,
                    (height - actionPlaceable.height) / 2
                )
            }
        }
    }
    Layout(
        content = {
            Box(Modifier.layoutId("text").padding(vertical = TextSpacing)) {
                text()
            }
            Box(Modifier.layoutId("action")) {
                action()
            }
        },
        modifier = Modifier.padding(start = HorizontalPadding, end = SmallPadding),
        measurePolicy = measurePolicy
    )
}

@Composable
fun MessageHeader(content: @Composable () -> Unit) {
    Layout(
        content = {
            Box(Modifier.padding(horizontal = HorizontalPadding, vertical = TextSpacing)) {
                content()
            }
        }
    ) { measurables, constraints ->
        // Centers the content vertically within at least the minimum touch height
        val placeable = measurables.first().measure(constraints)
        val height = maxOf(placeable.height, MinTouchSize.roundToPx())
        // The width follows the content, whereas MessageActions always fills maxWidth.
        layout(placeable.width, height) {
            placeable.placeRelative(0, (height - placeable.height) / 2)
        }
    }
}
