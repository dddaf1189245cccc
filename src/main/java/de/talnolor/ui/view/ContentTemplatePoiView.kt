/*
 * Builds the content template for a point of interest: five text-with-icon modules for address,
 * website, email, phone and hours, plus a free description text.
 */
package de.talnolor.ui.view

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import de.talnolor.common.R
import de.talnolor.model.Location
import de.talnolor.utils.ViewUtils
import talnolor.ExternalLinkFactory

class ContentTemplatePoiView(context: FragmentActivity) : ContentTemplateView(context) {

    override val contentModules: List<TextIconContentModuleView>
    private val descriptionText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_content_template_poi, this, true)
        descriptionText = findViewById(R.id.haf_content_module_description)
        contentModules = listOf(
            findViewById(R.id.haf_content_module_address),
            findViewById(R.id.haf_content_module_website),
            findViewById(R.id.haf_content_module_email),
            findViewById(R.id.haf_content_module_phone),
            findViewById(R.id.haf_content_module_hours)
        )
    }

    /**
     * After the base class has handled the tariff button, this shows the location's "BT"
     * content-style attribute as the description. It returns true when either the tariff was
     * configured or the description is visible; for example, no tariff but a BT value still gives
     * true.
     */
    override fun updateTariffButton(location: Location, tariffHandler: ExternalLinkFactory): Boolean {
        val tariffConfigured = super.updateTariffButton(location, tariffHandler)
        val attributes = location.contentStyle?.attributes
        val fidoBT = attributes?.get("BT")
        ViewUtils.setTextAndVisibility(descriptionText, fidoBT)
        return tariffConfigured || descriptionText.isVisible
    }
}
