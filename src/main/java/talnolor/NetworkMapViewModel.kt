/*
 * Exposes the page count of the PDF whose file path comes from the pdfUri argument, along with a
 * current page index clamped to that count. pageCount opens the file only on first collection and
 * replays its last value to later collectors. currentPageIndex combines that count with the
 * writable currentPage flow.
 */
package talnolor

import android.app.Application
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import java.io.File

class NetworkMapViewModel(
    application: Application,
    args: Bundle
): BundledAndroidViewModel(application, args) {

    private val pdfUri: String = args.getString("pdfUri", "")

    val pageCount = flow<Int> {
        // With no path, zero pages are reported, which pins the index to 0.
        if (pdfUri.isEmpty()) {
            emit(0)
            return@flow
        }
        PdfRenderer(ParcelFileDescriptor.open(File(pdfUri), ParcelFileDescriptor.MODE_READ_ONLY))
            .use {
                emit(
                    it.pageCount
                )
            }
    }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    val currentPage = MutableStateFlow(0)

    /**
     * For example, 5 pages and currentPage 9 give 4; 0 pages give 0, because the upper bound is
     * kept at no less than 0.
     */
    val currentPageIndex = pageCount.combine(currentPage) { pageCount, currentPage ->
        currentPage.coerceIn(0, maxOf(0, pageCount - 1))
    }

}
