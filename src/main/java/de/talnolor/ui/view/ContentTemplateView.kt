package de.talnolor.ui.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import de.talnolor.model.Location
import de.talnolor.utils.setVisible
import talnolor.ExternalLinkFactory
import talnolor.ContentModule

/**
 * Base for views that show content modules and an optional tariff button; it always spans the
 * parent's width and wraps its content height.
 */
abstract class ContentTemplateView(context: FragmentActivity) :
        FrameLayout(context, null) {

    /**
     * Subclasses that do not override contentModules expose no modules, so only the tariff
     * button can make the view count as displayed.
     */
    open val contentModules: List<ContentModule> = emptyList()

    open val tariffContainer: View? = null

    open val tariffButton: Button? = null

    open fun updateTariffButton(location: Location, tariffHandler: ExternalLinkFactory): Boolean {
        // every module gets bound, so all of them are evaluated before checking the results
        val isContentModuleDisplayed = contentModules.map { it.accept(location) }.any { it }
        val tariffWrapper = tariffHandler.createTrackingSession(location.extCont, null, location)
        if (tariffWrapper != null) {
            val text = tariffWrapper.description
            tariffButton?.apply {
                this.text = text
                // following the session opens its link
                setOnClickListener { tariffWrapper.dismiss() }
                setVisible(!text.isNullOrEmpty())
            }
            // The container follows the same rule as the button, so an empty link text hides both
            // together.
            tariffContainer?.setVisible(!text.isNullOrEmpty())
        } else {
            tariffButton?.setOnClickListener(null)
            tariffButton?.setVisible(false)
            tariffContainer?.setVisible(false)
        }
        // The button's visibility has been set for this location above, so it counts as displayed
        // content only when a link with text was created this time.
        return isContentModuleDisplayed || tariffButton?.visibility == View.VISIBLE
    }


    companion object {
        const val NONE: Int = 0
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
