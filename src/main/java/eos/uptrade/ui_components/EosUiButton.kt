/*
 * Builds a button whose whole look comes from a layout resource named by a styleable attribute, so
 * one class serves several layouts. The context is wrapped in a Material theme overlay before it
 * reaches FrameLayout. The constructor then reads attributes, inflates the chosen layout and looks
 * up child views that a given layout may lack, which is why they are nullable and used with safe
 * calls. The stored layout id drives later decisions: whether an icon is shown, whether the icon
 * and click listener go to inner buttons, and whether the text is underlined.
 */
package eos.uptrade.ui_components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.isVisible

import com.google.android.material.theme.overlay.MaterialThemeOverlay

@SuppressLint("CustomViewStyleable")
@Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
class EosUiButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiButtonPrimaryStyle,
) : FrameLayout(
    MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES),
    attrs,
    defStyleAttr
) {

    private var layoutId: Int
    private var iconView: ImageView? = null
    private val buttonTextView: TextView?
    private val subTextView: TextView?
    private val buttonTwo: EosUiButton?
    private val buttonTwoPrimary: EosUiButton?
    private val progressbar: ProgressBar?
    private val progressbarBackground: View?

    private fun hasImage(): Boolean {

        // The icon is honoured for these layouts, or for any layout when both texts are empty. The
        // text check is why the constructor sets the texts before the icon.
        return layoutId == R.layout.eos_ui_button_tertiary_icon_layout ||
                layoutId == R.layout.eos_ui_button_tertiary_layout ||
                layoutId == R.layout.eos_ui_button_two_buttons ||
                layoutId == R.layout.eos_ui_button_add ||
                (text.isNullOrEmpty() && subText.isNullOrEmpty())
    }

    var iconDrawable: Drawable? = null
        set(value) {

            field = value

            if (!hasImage()) return

            // In the two-button layout the icon goes to the inner secondary button, which runs
            // this same setter against its own layout.
            if (layoutId == R.layout.eos_ui_button_two_buttons) {

                buttonTwo!!.iconDrawable = value

            } else {

                if (value != null) {

                    iconView?.setImageDrawable(value)
                    iconView?.isVisible = true
                } else {

                    iconView?.isVisible = false
                }
            }
        }

    // Places the primary button after buttonTwo when buttonTwo has the left icon, otherwise before it.
    private fun setupButtonTwo(hasLeftIcon: Boolean) {

        if (buttonTwoPrimary == null || buttonTwo == null) return

        buttonTwoPrimary.layoutParams = (buttonTwoPrimary.layoutParams as ConstraintLayout.LayoutParams).apply {

            this.endToEnd = if (hasLeftIcon) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            this.startToEnd = if (hasLeftIcon) buttonTwo.id else ConstraintLayout.LayoutParams.UNSET
            this.endToStart = if (hasLeftIcon) ConstraintLayout.LayoutParams.UNSET else buttonTwo.id
            this.startToStart = if (hasLeftIcon) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            // These margins are raw pixel values, since layout params hold pixels. The 12 sits on
            // the side that faces buttonTwo.
            marginEnd = if (hasLeftIcon) 0 else 12
            marginStart = if (hasLeftIcon) 12 else 0
        }

        buttonTwoPrimary.requestLayout()

        buttonTwo.layoutParams = (buttonTwo.layoutParams as ConstraintLayout.LayoutParams).apply {

            startToStart = if (hasLeftIcon) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            this.endToEnd = if (hasLeftIcon) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
        }

        buttonTwo.requestLayout()
    }

    /**
     * Gives callers the inner secondary button to configure in the two-button layout, and this
     * button itself for any other layout.
     */
    fun buttonTwo() = if (layoutId == R.layout.eos_ui_button_two_buttons) buttonTwo!! else this

    var isLoading: Boolean = false
        set(value) {

            field = value

            if (value) {

                progressbar?.isVisible = true
                progressbarBackground?.isVisible = true
            } else {

                // INVISIBLE rather than GONE keeps the space of the progress views, so the button
                // does not change size when loading stops.
                progressbar?.visibility = View.INVISIBLE
                progressbarBackground?.visibility = View.INVISIBLE
            }
        }

    var subText: CharSequence?
        get() = subTextView?.text
        set(value) {

            subTextView?.text = value
            subTextView?.isVisible = !value.isNullOrBlank()
        }

    var text: CharSequence?
        get() = buttonTextView?.text
        set(value) {

            buttonTextView?.text = value
            buttonTextView?.isVisible = !value.isNullOrBlank()
        }

    override fun setOnClickListener(listener: OnClickListener?) {

        // The same listener goes to the inner primary button and to this frame, so taps on the
        // primary part and on the rest of the frame both reach it.
        if (layoutId == R.layout.eos_ui_button_two_buttons) buttonTwoPrimary?.setOnClickListener(listener)

        super.setOnClickListener(listener)
    }

    init {
        // getContext() returns the theme-overlaid context here, whereas the plain context name in
        // this block would be the unwrapped constructor argument.
        val array = getContext().obtainStyledAttributes(
            attrs, R.styleable.EosUiButton, defStyleAttr, DEF_STYLE_RES
        )

        // A style without this attribute throws here, since nothing can be inflated without a
        // layout.
        layoutId = array.getResourceIdOrThrow(R.styleable.EosUiButton_eosUiButtonLayout)

        inflate(getContext(), layoutId, this@EosUiButton)

        iconView = findViewById(R.id.icon)

        buttonTextView = findViewById(R.id.buttonText)
        subTextView = findViewById(R.id.subtextView)

        buttonTwo = findViewById(R.id.eos_ui_button_two)
        buttonTwoPrimary = findViewById(R.id.eos_ui_button_two_primary)

        progressbar = findViewById(R.id.progressBar)
        progressbarBackground = findViewById(R.id.progressBarBG)

        clipChildren = false
        clipToPadding = false

        text = array.getText(R.styleable.EosUiButton_eosUiButtonText)

        subText = array.getText(R.styleable.EosUiButton_eosUiButtonSubtitle)

        // Link layouts underline their whole text, replacing the plain text that was just set.
        if (layoutId == R.layout.eos_ui_button_link_layout) {

            val underlinedString = SpannableString(text).apply {

                setSpan(UnderlineSpan(), 0, length, 0)
            }

            text = underlinedString
        }

        if (layoutId == R.layout.eos_ui_button_two_buttons) {

            // Without the attribute, the secondary button is treated as having the left icon, so
            // it is placed first.
            setupButtonTwo(
                array.getBoolean(R.styleable.EosUiButton_eosUiButtonTwoHasLeftIcon, true)
            )
        }

        iconDrawable = array.getDrawable(R.styleable.EosUiButton_eosUiButtonIcon)

        array.recycle()
    }

    private companion object {
        /** The fallback style of the button, for the theme overlay and the attribute defaults. */
        const val DEF_STYLE_RES = R.style.EosUi_Widget_Button
    }
}
