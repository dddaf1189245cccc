/*
 * Builds the content template for a bookable vehicle location from
 * haf_view_content_template_bookee. It exposes four content modules in fixed order (charge level,
 * pricing, address, image), the external-content button, and the divider as the tariff container.
 * Each module view must implement ContentModule, or the cast in init throws.
 */
package de.talnolor.ui.view

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import de.talnolor.common.R
import talnolor.ContentModule

class ContentTemplateBookeeView(context: FragmentActivity) : ContentTemplateView(context) {

    override val contentModules: List<ContentModule>
    override val tariffButton: Button
    override val tariffContainer: View

    init {
        LayoutInflater.from(this.context).inflate(R.layout.haf_view_content_template_bookee, this, true)
        contentModules = listOf(
            findViewById<View>(R.id.content_module_charge_level) as ContentModule,
            findViewById<View>(R.id.content_module_pricing) as ContentModule,
            findViewById<View>(R.id.content_module_address) as ContentModule,
            findViewById<View>(R.id.content_module_image) as ContentModule
        )
        tariffButton = findViewById(R.id.button_external_content)
        tariffContainer = findViewById(R.id.divider)
    }
}
