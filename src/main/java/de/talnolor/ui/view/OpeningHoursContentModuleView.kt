/*
 * Shows a location's "OP" attribute as text beside a fixed icon and description; accept returns
 * whether bindText left the view visible, so a missing or empty value hides it.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import de.talnolor.common.R
import de.talnolor.model.Location
import talnolor.getAttribute

class OpeningHoursContentModuleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : TextIconContentModuleView(context, attrs) {

    init {
        setImage(R.drawable.haf_attr_msp_time, R.string.haf_content_template_opening_hours_descr)
    }

    override fun accept(location: Location): Boolean {
        return bindText(location.getAttribute("OP"), null)
    }
}
