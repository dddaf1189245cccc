/*
 * A settings row: this ConstraintLayout inflates its own layout with an icon, a title, an optional
 * description, an optional status text and a bottom divider. Each child view is looked up by id
 * only on first access, so the inflate in init must run before any setter reaches a child. XML
 * attributes are applied through the same public setters that callers use. The description and
 * status views set their visibility from their content, and the status text is coloured by an
 * on/off flag.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils.setVisible

class SettingsButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val icon by lazy { findViewById<ImageView>(R.id.settings_button_icon) }
    private val title by lazy { findViewById<TextView>(R.id.settings_button_title) }
    private val description by lazy { findViewById<TextView>(R.id.settings_button_description) }
    private val status by lazy { findViewById<TextView>(R.id.settings_button_status) }
    private val divider by lazy { findViewById<View>(R.id.divider_bottom) }

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_settings_button, this, true)

        if (attrs != null) {
            // Both default style arguments are 0 here, so only the values in attrs and the theme
            // are read; the constructor's defStyleAttr and defStyleRes are not consulted.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SettingsButton, 0, 0)
            try {
                setIcon(typedArray.getDrawable(R.styleable.SettingsButton_icon))
                setTitle(typedArray.getText(R.styleable.SettingsButton_title))
                setDescription(typedArray.getText(R.styleable.SettingsButton_description))
            } finally {
                // Recycling in finally returns the TypedArray even if a setter throws.
                typedArray.recycle()
            }
        }
    }

    fun setIcon(@Nullable icon: Drawable?) {
        this.icon?.setImageDrawable(icon)
    }

    fun setTitle(@Nullable title: CharSequence?) {
        this.title?.text = title
    }

    fun setDescription(@Nullable description: CharSequence?) {
        this.description?.run {
            text = description
            // The view is hidden for both a null and an empty description, so an empty XML value
            // leaves no blank line.
            setVisible(!TextUtils.isEmpty(description))
        }
    }

    fun setStatus(@StringRes textId: Int, on: Boolean) {
        status?.run {
            text = if (textId == 0) null else context.getString(textId)
            // These colours come from the common module's R, which is written out in full because
            // this file imports de.talnolor.android.R.
            val color = if (on) de.talnolor.common.R.color.haf_permission_on else de.talnolor.common.R.color.haf_permission_off
            setTextColor(ContextCompat.getColor(context, color))
            setVisible(textId != 0)
        }
    }

    fun setDividerVisible(visible: Boolean) {
        divider?.setVisible(visible)
    }

}
