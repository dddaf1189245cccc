/*
 * Renders an ImageData by building a painter from it and passing that painter, with the caller's
 * modifier and ContentScales.imageScale, to ImageComposable.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ImageContent(
    imageData: ImageData,
    modifier: Modifier
) {
    ImageComposable(
        ImagePainters.create(imageData),
        null,
        modifier = modifier,
        contentScale = ContentScales.imageScale
    )
}
