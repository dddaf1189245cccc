/*
 * Draws a two-part badge with a left text and a right text over one background, split at a
 * guideline placed at a fraction of the layout. Every setter leads into updateLeftBadge or
 * updateRightBadge. These set the text view's visibility and text appearance for the current type,
 * reload the background and reapply the ratio, so a type change restyles both halves. The
 * constructor inflates the layout first, because those methods reach the child views, and then
 * applies type, ratio and texts from XML in that order.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible

class EosUiBadgeDouble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiBadgeDoubleLightStyle,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val badge: View
    private val textViewRight: TextView
    private val textViewLeft: TextView
    private val guideline: Guideline

    var leftText: CharSequence?
        get() = textViewLeft.text
        set(value) {

            textViewLeft.text = value
            updateLeftBadge()
        }
    var rightText: CharSequence?
        get() = textViewRight.text
        set(value) {

            textViewRight.text = value
            updateRightBadge()
        }
    /**
     * The initializer writes the backing field without running the setter, which matters because
     * the child views are not found yet when it runs.
     */
    var type: Type = Type.DOUBLE_LIGHT
        set(value) {

            field = value
            updateLeftBadge()
            updateRightBadge()
        }

    /**
     * Only the guideline moves here. A later type change leaves this value as it is, since
     * defaultRatio is read only in the constructor.
     */
    var ratioPercentage: Float = 0.5f
        set(value) {

            field = value
            updateRatio()
        }

    /**
     * Evaluated on each read, so it follows the current type, including one set from XML.
     */
    private val defaultRatio: Float
        get() = when (type) {
            Type.DOUBLE -> 0.7f
            Type.DOUBLE_LIGHT -> 0.4f
        }

    enum class Type {
        DOUBLE, DOUBLE_LIGHT
    }

    private fun updateBackground() {

        badge.background = context.getDrawable(
            if (type == Type.DOUBLE) {
                R.drawable.eos_ui_badge_double_background
            } else {
                R.drawable.eos_ui_badge_double_light_background
            }

        )
    }

    private fun updateLeftBadge() {

        // Blank text, such as only spaces, hides the view just as null or empty text does.
        textViewLeft.isVisible = !leftText.isNullOrBlank()

        textViewLeft.setTextAppearance(
            if (type == Type.DOUBLE) {
                R.style.EosUiTextAppearance_Badge_Secondary
            } else {
                R.style.EosUiTextAppearance_Badge_Secondary_Light
            }
        )

        updateBackground()

        updateRatio()
    }

    private fun updateRatio() {

        guideline.setGuidelinePercent(ratioPercentage)
    }

    private fun updateRightBadge() {
        textViewRight.isVisible = !rightText.isNullOrBlank()

        textViewRight.setTextAppearance(
            if (type == Type.DOUBLE) {
                R.style.EosUiTextAppearance_Badge_Secondary
            } else {
                R.style.EosUiTextAppearance_Badge_Secondary_Light_Bold
            }
        )

        updateBackground()

        updateRatio()
    }

    init {

        val array = context.obtainStyledAttributes(
            attrs, R.styleable.EosUiBadgeDouble, defStyleAttr, 0
        )

        try {

            inflate(getContext(), R.layout.eos_ui_badge_double, this@EosUiBadgeDouble)
            badge = findViewById(R.id.badge_secondary_background)
            textViewRight = findViewById(R.id.badge_double_text_right)
            textViewLeft = findViewById(R.id.badge_double_text_left)
            guideline = findViewById(R.id.badge_double_guide)

            // Only the value 0 selects DOUBLE, while the fallback -1 and any other value keep the
            // current type. The setter still runs when the value is unchanged, and that applies
            // the initial styling.
            type = when (
            array.getInteger(
                R.styleable.EosUiBadgeDouble_eosUiBadgeDoubleType, -1
            )
            ) {
                0 -> Type.DOUBLE
                else -> type
            }

            // This is read after the type is settled, so the fallback matches it. With no type in
            // XML the badge is DOUBLE_LIGHT with a ratio of 0.4, and type 0 gives 0.7, unless a
            // custom ratio is given.
            ratioPercentage = array.getFloat(
                R.styleable.EosUiBadgeDouble_eosUiBadgeDoubleCustomRatio, defaultRatio
            )

            leftText = array.getString(R.styleable.EosUiBadgeDouble_eosUiBadgeDoubleLeftText)
            rightText = array.getString(R.styleable.EosUiBadgeDouble_eosUiBadgeDoubleRightText)
        } finally {

            array.recycle()
        }
    }
}
