/*
 * Shows a location's address beside a fixed address icon; accept passes the location's description
 * to bindText with no separate spoken text and returns bindText's result.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import de.talnolor.common.R
import de.talnolor.model.Location

class AddressContentModuleView(context: Context, attrs: AttributeSet?) : TextIconContentModuleView(context, attrs, 0) {

    init {
        setImage(R.drawable.haf_attr_msp_address, R.string.haf_content_template_address_descr)
    }

    override fun accept(location: Location): Boolean {
        return bindText(location.description, null)
    }

}
