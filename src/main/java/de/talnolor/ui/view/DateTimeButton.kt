/*
 * Inflates the date/time button layout into this ConstraintLayout and then styles it from two
 * sources: app config flags decide whether the leading and expand icons show, and the view's XML
 * attributes can supply the leading image, a text appearance, a tint shared by both icons and an
 * explicit visibility for the leading icon. setText only forwards to the inner text view, and
 * getBaseline reports that text's baseline so the button lines up with neighbouring text in
 * baseline-aligned layouts.
 */
package de.talnolor.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.utils.setVisible
import talnolor.TalnolorAppConfig

class DateTimeButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val textView: TextView?

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_datetime_button, this, true)
        findViewById<View>(R.id.datetime_icon).setVisible(
            TalnolorAppConfig.instance.getBoolean("REQUEST_DATETIME_ICON_SHOW", false)
        )
        findViewById<View>(R.id.expand_icon).setVisible(
            TalnolorAppConfig.instance.getBoolean("DATETIME_EXPAND_ICON_SHOW", false)
        )

        textView = findViewById(R.id.datetime_text)
        val imageView: ImageView? = findViewById(R.id.datetime_icon)
        val expandIcon: ImageView? = findViewById(R.id.expand_icon)
        val typedArray =
            getContext().theme.obtainStyledAttributes(attrs, R.styleable.DateTimeButton, 0, 0)

        try {
            val image: Drawable? = typedArray.getDrawable(R.styleable.DateTimeButton_startImage)
            if (image != null && imageView != null)
                imageView.setImageDrawable(image)

            val textStyle = typedArray.getResourceId(R.styleable.DateTimeButton_buttonTextStyle, 0)
            // A resource id of 0 means the attribute was not set, so the text keeps the appearance
            // from the inflated layout.
            if (textStyle > 0 && textView != null)
                textView.setTextAppearance(textStyle)

            val imageTint: ColorStateList? =
                typedArray.getColorStateList(R.styleable.DateTimeButton_imageTintColor)
            if(imageTint != null) {
                imageView?.imageTintList = imageTint
                expandIcon?.imageTintList = imageTint
            }

            // The default is the same config flag used above, so without the attribute the icon's
            // visibility is unchanged; with it, the XML value overrides the config.
            val imageVisible = typedArray.getBoolean(
                R.styleable.DateTimeButton_startImageVisible,
                TalnolorAppConfig.instance.getBoolean("REQUEST_DATETIME_ICON_SHOW", false)
            )
            imageView?.setVisible(imageVisible)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }

    fun setText(sequence: CharSequence?) {
        textView?.text = sequence
    }

    /**
     * The text view's baseline is measured from its own top, so its top inside this layout is
     * added; e.g. top 12 and baseline 30 give 42. Without a text view the ConstraintLayout
     * baseline is used.
     */
    override fun getBaseline(): Int {
        textView?.let {
            val baseline = it.baseline
            val top = it.top
            return baseline + top
        }
        return super.getBaseline()
    }
}
