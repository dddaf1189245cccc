/*
 * Shows a vehicle's charge level and expected range on one line, with a matching spoken text. The
 * icon is a battery when the content style has a CHARGE_LEVEL key and a distance marker otherwise.
 * The icon is set again on every accept call, so a reused view follows the current location.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import de.talnolor.common.R
import de.talnolor.model.Location
import de.talnolor.utils.formatDistance
import talnolor.getAttribute

class ChargeLevelContentModuleView(context: Context, attrs: AttributeSet?) : TextIconContentModuleView(context, attrs, 0) {

    override fun accept(location: Location): Boolean {
        val contentStyle = location.contentStyle?.attributes
        if (contentStyle != null && contentStyle.containsKey("CHARGE_LEVEL")) {
            setImage(R.drawable.haf_attr_msp_battery)
        } else {
            setImage(R.drawable.haf_attr_msp_distance)
        }
        val description = StringBuilder()
        val descriptionBuilder = StringBuilder()
        val chargeLevelStr = location.getAttribute("CHARGE_LEVEL")
        if (chargeLevelStr != null) {
            description.append(chargeLevelStr).append("%")
            descriptionBuilder.append(resources.getString(R.string.haf_content_template_chargelevel_descr, chargeLevelStr))
        }
        val rangeStr = location.getAttribute("EXPECTED_RANGE_IN_METER")
        if (rangeStr != null) {
            // A range that is not an integer is skipped, leaving only the charge part.
            val range = rangeStr.toIntOrNull()
            if (range != null) {
                val distString = formatDistance(context, range)
                if (distString != null) {
                    // The range goes in brackets only after a charge level: "80" with formatted
                    // range d gives "80% (~d)", while a range alone gives "~d". The spoken parts
                    // are joined with a comma.
                    val hasCharge = description.isNotEmpty()
                    if (hasCharge) {
                        description.append(" (")
                    }
                    description.append("~").append(distString)
                    if (hasCharge) {
                        description.append(")")
                        descriptionBuilder.append(", ")
                    }
                    descriptionBuilder.append(resources.getString(R.string.haf_content_template_range_descr, distString))
                }
            }
        }
        return bindText(description, descriptionBuilder)
    }

}
