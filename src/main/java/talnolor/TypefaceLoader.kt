/*
 * Loads resource fonts into Typefaces, either by suspending until the ResourcesCompat callback
 * delivers the font or by fetching it synchronously. The loaded Typeface is then passed to
 * TypefaceFactory together with the font's variation settings. Only the application context is
 * kept.
 */
package talnolor

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.suspendCancellableCoroutine

class TypefaceLoader(context: Context) {

    private val context = context.applicationContext

    suspend fun loadFont(font: CounterSource) = when (font) {
        is DefaultOffsetProvider -> throw NullPointerException()
        is ResourceFont -> {
            val typeface = suspendCancellableCoroutine<Typeface> { continuation ->
                ResourcesCompat.getFont(context, font.resId, FontLoadCallback(continuation, font), null)
            }
            TypefaceFactory.create(typeface, font.variationSettings, context)
        }
        else -> throw IllegalArgumentException("Unknown font type: $font")
    }

    /**
     * Unlike loadFont, an unknown font type gives null here instead of throwing, and a null result
     * from getFont fails on the `!!`.
     */
    fun loadFontBlocking(font: CounterSource): Typeface? = when (font) {
        is DefaultOffsetProvider -> throw NullPointerException()
        is ResourceFont -> TypefaceFactory.create(
            ResourcesCompat.getFont(context, font.resId)!!,
            font.variationSettings,
            context
        )
        else -> null
    }
}
