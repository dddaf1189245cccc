/*
 * Disposable effect that opens one PDF page into the page state and hands that state to the
 * disposable.
 */
package talnolor

import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.MutableState

class PdfPageEffect(
    private val pageIndex: Int,
    private val rendererState: MutableState<PdfRenderer?>,
    private val pageState: MutableState<PdfRenderer.Page?>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A null renderer leaves the page state null.
        pageState.value = rendererState.value?.openPage(pageIndex)
        return PageDisposable(pageState)
    }
}
