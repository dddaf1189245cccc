/*
 * Composable that draws one page of a PDF file into a bitmap scaled to fit its own size, with zoom
 * and pan gestures. When the file is missing it shows a not-found text. Otherwise a
 * PdfRendererEffect fills the shared renderer and page-count states, and a PageRenderHandler opens
 * the requested page. Once the Image reports its size, the bitmap and fit-and-centre matrix are
 * rebuilt. A launched effect redraws the page whenever the page, matrix or bitmap changes, and
 * both gesture handlers share the matrix state.
 */
package talnolor

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import java.io.File
import kotlin.math.max

@Composable
public fun PdfPage(
    filePath: String,
    modifier: Modifier = Modifier,
    pageIndex: Int,
) {
    val androidFile = remember(filePath) { File(filePath) }
    // Returns before any PDF state or effect is created, so nothing is opened for a missing file.
    if (!androidFile.exists()) {
        val theme = LocalTheme.current
        StyledText(
            text = "PDF file not found!",
            style = theme.typography.body.medium.regular.style,
        )
        return
    }

    val pageCount = remember { mutableIntStateOf(0) }
    val renderer = remember { mutableStateOf<PdfRenderer?>(null) }
    DisposableEffect(filePath, remember(androidFile) { PdfRendererEffect(androidFile, renderer, pageCount) })

    // Only render if the renderer is ready and the page exists
    if (renderer.value != null && pageCount.intValue > pageIndex) {
        // Starts empty and is set from the Image size in onSizeChanged; each change rebuilds the
        // bitmap and matrix below.
        val rect = remember { mutableStateOf(Rect(0, 0, 0, 0)) }
        val page: MutableState<PdfRenderer.Page?> = remember { mutableStateOf(null) }

        DisposableEffect(renderer.value, pageIndex, remember(pageIndex) { PageRenderHandler(pageIndex, renderer, page) })

        val bitmap = remember(rect.value) {
            mutableStateOf(
                // Use a minimum of 1x1 as bounds in case `rect.value` is still {0,0,0,0}
                Bitmap.createBitmap(max(rect.value.width(), 1), max(rect.value.height(), 1), Bitmap.Config.ARGB_8888)
            )
        }
        // Fits the page inside rect with one uniform scale and centres it. For example, a rect of
        // 800x600 and a page of 400x400 give scale min(2, 1.5) = 1.5, a 600x600 drawn page, an x
        // offset of (800-600)/2 = 100 and a y offset of 0. Before the page opens, the sizes fall
        // back to 1 for the scale and 0 for the offset.
        val matrix = remember(rect.value, page.value) {
            mutableStateOf(Matrix().apply {
                val scale = minOf(
                    rect.value.width().toFloat() / (page.value?.width ?: 1),
                    rect.value.height().toFloat() / (page.value?.height ?: 1)
                )
                postScale(scale, scale)
                postTranslate(
                    max(
                        (rect.value.width()
                            .toFloat() - (page.value?.width
                            ?: 0) * scale) / 2,
                        0f
                    ), max(
                        (rect.value.height()
                            .toFloat() - (page.value?.height
                            ?: 0) * scale) / 2,
                        0f
                    )
                )
            })
        }
        // Separate state so the Image recomposes after each render, since the LaunchedEffect
        // reassigns it once drawing finishes.
        val bitmapCopy = remember(bitmap.value) { mutableStateOf(bitmap.value.asImageBitmap()) }

        LaunchedEffect(page.value, matrix.value, bitmap.value) {
            // Cleared first so the previous render does not show beneath the new one after the
            // matrix changes.
            bitmap.value.eraseColor(android.graphics.Color.TRANSPARENT)
            page.value?.render(bitmap.value, null, matrix.value, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmapCopy.value = bitmap.value.asImageBitmap()
        }
        val coroutineScope = rememberCoroutineScope()
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Image(
                bitmapCopy.value,
                null,
                modifier = modifier
                    .onSizeChanged {
                        // Negated sizes make width() equal the view size. For example, 800x600
                        // gives left -800 and top -600, so width() is 800 and height() is 600.
                        rect.value = Rect(
                            (-it.width).coerceAtMost(0),
                            (-it.height).coerceAtMost(0),
                            0,
                            0
                        )
                    }
                    .fillMaxSize()
                    .pointerInput(rect.value, pageIndex, remember(coroutineScope, matrix) { PdfZoomHandler(coroutineScope, matrix) })
                    .pointerInput(rect.value, pageIndex, remember(matrix) { MatrixPointerHandler(matrix) })
            )
        }
        // Recycles each bitmap when a new rect replaces it and when the page leaves composition.
        DisposableEffect(bitmap.value) {
            onDispose { bitmap.value.recycle() }
        }
    }
}
