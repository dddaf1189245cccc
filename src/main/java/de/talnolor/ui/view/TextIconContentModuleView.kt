/*
 * Base for content modules that show one text with an icon from an inflated layout, plus a divider
 * shown only when hasDivider is true. Subclasses set the icon in init and call bindText from
 * accept, which hides the whole view when the text is empty.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.common.R
import de.talnolor.utils.ViewUtils
import talnolor.ContentModule

abstract class TextIconContentModuleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContentModule {

    protected val textView: TextView

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.haf_view_content_module_text_icon, this, true)
        setOrientation(VERTICAL)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TextIconContentModuleView, 0, 0)
        ViewUtils.setVisible(findViewById(R.id.divider_module), attributes.getBoolean(R.styleable.TextIconContentModuleView_hasDivider, false))
        attributes.recycle()
        // The layout must hold text_content_module as a TextView, or this cast throws during
        // construction.
        textView = findViewById<View>(R.id.text_content_module) as TextView
    }

    protected fun bindText(text: CharSequence?, contentDescription: StringBuilder?): Boolean {
        textView.text = text
        textView.contentDescription = contentDescription
        // Null and empty text both give GONE, so an empty module takes no space; the returned flag
        // lets accept report the outcome directly.
        visibility = if (!text.isNullOrEmpty()) {
            VISIBLE
        } else {
            GONE
        }
        return visibility == VISIBLE
    }

    protected fun setImage(@DrawableRes imageRes: Int, @StringRes descriptionRes: Int = 0) {
        val iconView = findViewById<ImageView>(R.id.icon_content_module)
        iconView.setImageResource(imageRes)
        // A description of 0 leaves the icon's accessibility settings untouched, as the pricing
        // module relies on.
        if (descriptionRes != 0) {
            iconView.contentDescription = iconView.resources.getString(descriptionRes)
            iconView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }
}
