/*
 * Shows one attribute of a location beside an icon. The icon, its spoken label, the attribute name
 * and an optional plurals resource are all read from XML attributes at construction. accept reads
 * the named attribute only when the location's content style lists it.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.PluralsRes
import de.talnolor.common.R
import de.talnolor.model.Location
import talnolor.getAttribute

class AmountContentModuleView(context: Context, attrs: AttributeSet?) : TextIconContentModuleView(context, attrs, 0) {

    private val attributeName: String?
    @PluralsRes
    private val amountReference: Int

    init {
        val attributes = R.styleable.AmountContentModuleView
        val ta = context.obtainStyledAttributes(attrs, attributes, 0, 0)
        setImage(
            ta.getResourceId(R.styleable.AmountContentModuleView_android_icon, R.drawable.haf_attr_msp_info),
            ta.getResourceId(R.styleable.AmountContentModuleView_iconContentDescription, 0)
        )
        amountReference = ta.getResourceId(R.styleable.AmountContentModuleView_amountReference, 0)
        attributeName = ta.getString(R.styleable.AmountContentModuleView_attributeName)
        ta.recycle()
    }

    override fun accept(location: Location): Boolean {
        val style = location.contentStyle
        var text: String? = null
        if (style?.attributes?.containsKey(attributeName) == true) {
            // With no plurals resource the raw attribute text is shown. Otherwise the value is
            // parsed as a count: "3" picks the plural form for 3 and fills in 3, and a missing
            // value counts as 0.
            text = if (amountReference == 0) {
                location.getAttribute(attributeName)
            } else {
                val count = location.getAttribute(attributeName)?.toInt() ?: 0
                resources.getQuantityString(amountReference, count, count)
            }
        }
        return bindText(text, null)
    }
}
