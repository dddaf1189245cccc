/*
 * Suspending callable that passes the stored Font to the loader's b and returns its result.
 */
package talnolor

import androidx.compose.ui.text.font.AsyncFontListLoader
import androidx.compose.ui.text.font.Font

class TypefaceLoadCoroutine(
    private val loader: AsyncFontListLoader,
    private val fontLevel: Font
) {
    suspend operator fun invoke() = loader.b(fontLevel)
}
