/*
 * Shows a location's "PRICING_DESCRIPTION" attribute beside an icon that gets no content
 * description; accept reports whether the text was non-empty and so left the view visible.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import de.talnolor.common.R
import de.talnolor.model.Location
import talnolor.getAttribute

class PricingDescriptionContentModuleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : TextIconContentModuleView(context, attrs) {

    init {
        setImage(R.drawable.haf_attr_msp_price)
    }

    override fun accept(location: Location): Boolean {
        return bindText(location.getAttribute("PRICING_DESCRIPTION"), null)
    }
}
