/*
 * Draws an image from rememberImageDataPainter, showing ImagePlaceholder until the painter reports
 * a size. Once sized, a remembered StateTracker and one float state are handed both to the
 * tracking effect and to the Canvas draw call.
 */
package talnolor

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun AsyncImage(imageData: ImageData, modifier: Modifier) {
  val context = LocalContext.current
  val imagePainter = rememberImageDataPainter(imageData)
  // Without an intrinsic size there is nothing to draw yet
  if (imagePainter.intrinsicSize == Size.Unspecified) {
    ImagePlaceholder(modifier)
    return
  }
  val trackedValue = remember { mutableFloatStateOf(0.0f) }
  val lifecycleOwner = LocalLifecycleOwner.current
  val tracker = remember { StateTracker(context) }
  // Keyed on Unit, so tracking starts once while this call stays in composition and is not
  // restarted on recomposition.
  LaunchedEffect(Unit) { tracker.track(lifecycleOwner, trackedValue) }
  Canvas(modifier = modifier) { tracker.draw(this, imagePainter, trackedValue) }
}
