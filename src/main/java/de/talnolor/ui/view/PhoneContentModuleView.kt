/*
 * Shows a location's "TE" attribute, with Linkify turning phone numbers into clickable links;
 * accept binds the text, takes the text view out of focus, and reports whether bindText left the
 * view visible.
 */
package de.talnolor.ui.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import de.talnolor.common.R
import de.talnolor.model.Location
import talnolor.getAttribute

class PhoneContentModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) :
    TextIconContentModuleView(context, attrs) {

    init {
        setImage(R.drawable.haf_attr_msp_phone, R.string.haf_content_template_phone_descr)
        textView.autoLinkMask = Linkify.PHONE_NUMBERS
        textView.linksClickable = true
    }

    override fun accept(location: Location): Boolean {
        bindText(location.getAttribute("TE"), null)
        textView.focusable = View.NOT_FOCUSABLE
        return visibility == VISIBLE
    }
}
