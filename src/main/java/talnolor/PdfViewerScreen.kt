package talnolor

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Shows the pages of a downloaded network map, the PDF file whose path is the argument
 * [ARG_PDF_URI], one below the other and each as wide as the screen.
 */
class PdfViewerScreen : EventHost() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(R.string.haf_nav_title_network_map)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val pages = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(pages) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pages = (view as ScrollView).getChildAt(0) as LinearLayout
        // A missing path or file shows no pages.
        val path = arguments?.getString(ARG_PDF_URI) ?: return
        val file = File(path)
        if (!file.exists()) return
        val width = resources.displayMetrics.widthPixels
        viewLifecycleOwner.lifecycleScope.launch {
            val bitmaps = withContext(Dispatchers.IO) { renderPages(file, width) }
            for (bitmap in bitmaps) {
                pages.addView(ImageView(view.context).apply {
                    adjustViewBounds = true
                    setImageBitmap(bitmap)
                })
            }
        }
    }

    companion object {
        /** The argument that holds the path of the PDF file. */
        const val ARG_PDF_URI = "pdfUri"

        /**
         * Renders every page of the PDF [file] on white, [width] pixels wide and as high as the
         * page's aspect ratio gives.
         */
        fun renderPages(file: File, width: Int): List<Bitmap> =
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                (0 until renderer.pageCount).map { index ->
                    renderer.openPage(index).use { page ->
                        val height = maxOf(1, width * page.height / maxOf(1, page.width))
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        }
                    }
                }
            }
    }
}
