/*
 * A content module that loads the image at the location's "IMAGE_LINK" attribute and hides itself
 * when the location has no such link.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import de.talnolor.model.Location
import de.talnolor.utils.setVisible
import talnolor.ContentModule
import talnolor.getAttribute

class ImageContentModuleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), ContentModule {

    val imageView: OnlineImageView

    /**
     * Returns whether the view ended up visible, which happens only when a link was present.
     */
    override fun accept(location: Location): Boolean {
        val link = location.getAttribute("IMAGE_LINK")
        imageView.setImageUrl(link)
        setVisible(link != null)
        return visibility == View.VISIBLE
    }

    /**
     * Runs at construction, so imageView is set before accept can be called.
     */
    init {
        val online = OnlineImageView(getContext())
        imageView = online
        addView(online)
    }
}
