package talnolor

import androidx.compose.runtime.Composable

/**
 * Container of an enabled input field without error, drawn with the container shape.
 */
fun OutlinedFieldContainer(
    interactionSource: FieldInteractionSource,
    colors: FieldColors,
): @Composable () -> Unit = {
    FieldContainerDefaults.Container(
        enabled = true,
        isError = false,
        interactionSource = interactionSource,
        colors = colors,
        shape = shapeOf(ShapeToken.Container),
    )
}
