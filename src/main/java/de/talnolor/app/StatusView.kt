/*
 * A status line that inflates a layout holding a main text, an additional text, a countdown text
 * and an icon. The icon size and the text size are read from styled attributes once at
 * construction, and one text size is shared by all three texts. applyStyle later sets their
 * colour, the bordered background and the icon.
 */
package de.talnolor.app

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.common.R
import de.talnolor.ui.view.OnlineImageView
import talnolor.VectorDrawableCreator

class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Pixel size of haf_mini, used as the default border width in applyStyle.
     */
    val strokeWidth =
        context.resources.getDimensionPixelSize(R.dimen.haf_mini)
    /** The view of the state's text. */
    val textView: TextView?
    private val additionalText: TextView?
    private val countdownText: TextView?
    private val iconView: OnlineImageView?

    init {
        inflate(context, R.layout.haf_view_status, this)
        textView = findViewById(R.id.state_text)
        additionalText = findViewById(R.id.state_additional)
        countdownText = findViewById(R.id.state_countdown)
        iconView = findViewById(R.id.state_icon)
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.StatusView, 0, 0)
        (iconView?.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                // getResourceId honours only an attribute that references a dimension resource;
                // anything else falls back to haf_big. Height copies width, so the icon stays
                // square.
                width = context.resources.getDimensionPixelSize(
                    array.getResourceId(R.styleable.StatusView_iconSize,
                        R.dimen.haf_big))
                height = width
            }
        // The same reference rule applies here, with haf_t5 as the default; getDimension yields
        // pixels, hence COMPLEX_UNIT_PX below.
        val textSize = context.resources.getDimension(
            array.getResourceId(R.styleable.StatusView_android_textSize,
                R.dimen.haf_t5))
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        additionalText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        countdownText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // The TypedArray is released once every attribute is read and must not be used after this.
        array.recycle()
    }

    fun applyStyle(
        color: Int, strokeColor: Int?, fillColor: Int? = null,
        borderWidth: Int = strokeWidth, stateIconTitle: String? = null, stateIconUrl: String? = null
    ) {
        // style
        textView?.setTextColor(color)
        additionalText?.setTextColor(color)
        countdownText?.setTextColor(color)

        // mutate gives this view its own drawable state, so the stroke and fill set here don't
        // change other users of the same resource.
        background = (context.resources
            .getDrawable(R.drawable.haf_bg_spf_textbox, null)
            ?.mutate() as GradientDrawable?)
            ?.apply {
                setStroke(borderWidth, strokeColor!!)
                // Without a fill colour the drawable keeps the fill from its resource.
                if (fillColor != null) {
                    setColor(fillColor)
                }
            }
        iconView?.setImageUrl(stateIconUrl, VectorDrawableCreator(1, stateIconTitle, this))
    }
}
