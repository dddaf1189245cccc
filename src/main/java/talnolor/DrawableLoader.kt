package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Loads a drawable resource in the context's theme; null when it cannot be loaded.
 */
object DrawableLoader {
    @JvmStatic
    fun load(resId: Int, context: Context): Drawable? = try {
        ContextCompat.getDrawable(context, resId)
    } catch (e: Exception) {
        null
    }
}
