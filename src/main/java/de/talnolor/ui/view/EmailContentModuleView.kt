/*
 * A content module that shows the location's "MA" attribute as text, with email addresses turned
 * into tappable links and an email icon with its description.
 */
package de.talnolor.ui.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import de.talnolor.common.R
import de.talnolor.model.Location
import talnolor.getAttribute

class EmailContentModuleView : TextIconContentModuleView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        setImage(R.drawable.haf_attr_msp_email, R.string.haf_content_template_email_descr)
        textView.autoLinkMask = Linkify.EMAIL_ADDRESSES
        textView.linksClickable = true
    }

    /**
     * Returns whether the view is visible after bindText, so the caller learns if this module
     * displays anything for the location.
     */
    override fun accept(location: Location): Boolean {
        val emails = location.getAttribute("MA")
        bindText(emails, null)
        textView.focusable = View.NOT_FOCUSABLE
        return visibility == View.VISIBLE
    }
}
