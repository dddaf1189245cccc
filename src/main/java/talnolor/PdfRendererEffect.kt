/*
 * Disposable-effect body that opens a file read-only and wraps it in a PdfRenderer. It publishes
 * the renderer and its page count, then returns a disposable that holds both the renderer and the
 * descriptor.
 */
package talnolor

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import java.io.File

class PdfRendererEffect(private val file: File, private val rendererHolder: MutableState<PdfRenderer?>, private val pageCountSink: IntStateHolder) : UnaryFunction {
    override fun invoke(p1: Any?): DisposableEffectResult {
        val disposableEffectScope = p1 as DisposableEffectScope
        val openFile = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // If the renderer cannot be built, the descriptor is closed before the error is rethrown
        // so it does not stay open; on success the descriptor passes to PdfRendererDisposable.
        val renderer = try {
            PdfRenderer(openFile)
        } catch (e: Throwable) {
            openFile.close()
            throw e
        }
        rendererHolder.value = renderer
        pageCountSink.storeInt(renderer.pageCount)
        return PdfRendererDisposable(renderer, openFile)
    }
}
