/*
 * Callback that shows a sales platform image in an image view, from either a URL or a named local
 * drawable, and hides the view when neither yields anything.
 */
package talnolor

import android.graphics.drawable.Drawable
import android.view.View
import de.talnolor.ui.view.OnlineImageView
import de.talnolor.utils.getDrawableByName
import kotlin.Unit

class DrawableResultHandler(
    private val imageView: OnlineImageView,
    private val fragment: BookingDetailsFragment
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val platformImage = result as SalesPlatformImage?
        val view: OnlineImageView = imageView
        when {
            // The view is made visible as soon as the URL is handed over, without waiting on the
            // view's handling of it.
            platformImage != null && platformImage.isUrl -> {
                imageView.setImageUrl(platformImage.locator)
                view.visibility = View.VISIBLE
            }

            else -> {
                // requireContext throws if the fragment is not attached, so this must only run
                // while it is.
                val context = fragment.requireContext()
                // A null result and a locator with no matching drawable both leave drawable null.
                val drawable: Drawable? = platformImage?.locator?.let { context.getDrawableByName(it) }
                when {
                    drawable != null -> {
                        view.setImageDrawable(drawable)
                        view.visibility = View.VISIBLE
                    }

                    else -> {
                        // GONE also removes the view from layout, so no empty space is left.
                        view.visibility = View.GONE
                    }
                }
            }
        }
    }
}
