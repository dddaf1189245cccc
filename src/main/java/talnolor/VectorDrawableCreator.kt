package talnolor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import de.talnolor.app.StatusView

/**
 * The local picture of a status icon, for [StatusView.applyStyle]: the app's drawable (vector ones
 * included) named "haf_" and the icon's resource name, or a transparent drawable when the icon has
 * no name or the app has no such drawable. The first argument is the caller's (its kind) and is
 * not used.
 */
class VectorDrawableCreator(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val resName: String?,
    private val view: StatusView
) : () -> Drawable {
    override fun invoke(): Drawable {
        val resId = if (resName.isNullOrEmpty()) 0 else DrawableResolver.getDrawableResId(view.context, "haf_$resName")
        return (if (resId != 0) AppCompatResources.getDrawable(view.context, resId) else null)
            ?: ColorDrawable(Color.TRANSPARENT)
    }
}
