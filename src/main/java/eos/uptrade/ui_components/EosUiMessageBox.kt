/*
 * Shows a themed message box with an icon, a message and up to two text buttons, whose background,
 * text colour and icon depend on one of four states. The constructor wraps its context in a theme
 * overlay built from the style attribute and a fallback style, then inflates the layout. It then
 * reads the attributes in a fixed order: the tint flag and icons come before the state, because
 * assigning the state repaints everything. The button texts control both button visibility and the
 * message's bottom margin.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.color.MaterialColors
import com.google.android.material.theme.overlay.MaterialThemeOverlay

/**
 * defStyleAttr defaults to the message box style attribute, so that style applies even when the
 * view is created in code with only a context.
 */
class EosUiMessageBox @JvmOverloads
constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
                R.attr.eosUiMessageBoxStyle
) : ConstraintLayout(MaterialThemeOverlay.wrap(context,
        attrs,
        defStyleAttr,
        DEF_STYLE_RES),
        attrs,
        defStyleAttr)
{
    private val icon: ImageView
    private val message: TextView
    private val buttonLeft: TextView
    private val buttonRight: TextView
    // Set only from the XML attribute. updateState reads it, so it affects the icon tint only when
    // a state is applied.
    var useDefaultTint = false
        private set

    // Each icon setter refreshes only the drawable for the current state; the tint stays as
    // updateState last set it.
    var iconSuccess: Drawable? = null
        set(value)
        {
            field = value
            updateIcon()
        }
    var iconWarning: Drawable? = null
        set(value)
        {
            field = value
            updateIcon()
        }
    var iconError: Drawable? = null
        set(value)
        {
            field = value
            updateIcon()
        }
    var iconInfo: Drawable? = null
        set(value)
        {
            field = value
            updateIcon()
        }

    // Every assignment reruns updateState, even when the value is the same. The initializer writes
    // the field without repainting, which is why construction assigns the state again.
    var messageBoxState: State = State.SUCCESS
        set(value)
        {
            field = value
            updateState(value)
        }

    private fun getIcon(messageBoxState: State): Drawable? =
            when (messageBoxState)
            {
                State.SUCCESS -> iconSuccess
                State.WARNING -> iconWarning
                State.ERROR -> iconError
                State.INFO -> iconInfo
            }

    // Resolves the theme attribute through this view's overlay-wrapped context. INFO pairs a grey
    // text colour with a grey container instead of a container colour pair.
    private fun getIconAndTextColor(messageBoxState: State): Int
    {
        val themeColor = when (messageBoxState)
        {
            State.SUCCESS -> R.attr.eosUiColorOnSuccessContainer
            State.WARNING -> R.attr.eosUiColorOnWarningContainer
            State.ERROR -> R.attr.eosUiColorOnErrorContainer
            State.INFO -> R.attr.eosUiColorGrey100
        }
        return MaterialColors.getColor(this@EosUiMessageBox, themeColor)
    }

    private fun getMessageBoxColor(messageBoxState: State): ColorStateList
    {
        val themeColor = when (messageBoxState)
        {
            State.SUCCESS -> R.attr.eosUiColorSuccessContainer
            State.WARNING -> R.attr.eosUiColorWarningContainer
            State.ERROR -> R.attr.eosUiColorErrorContainer
            State.INFO -> R.attr.eosUiColorGrey600
        }
        return ColorStateList.valueOf(MaterialColors.getColor(this@EosUiMessageBox,
                themeColor))
    }

    // Hides each button whose text is null, empty or blank and copies both texts onto the buttons.
    // The message gets a 12dp bottom margin only when both buttons are hidden, which is 24 px at
    // density 2.0; otherwise the margin is 0.
    private fun updateButtons()
    {
        val isLeftEmpty =
                buttonLeftText.isNullOrBlank()
        val isRightEmpty =
                buttonRightText.isNullOrBlank()

        buttonLeft.visibility = when (isLeftEmpty)
        {
            true -> GONE;
            false -> VISIBLE;
        }

        buttonRight.visibility = when (isRightEmpty)
        {
            true -> GONE;
            false -> VISIBLE;
        }

        buttonLeft.text = buttonLeftText
        buttonRight.text = buttonRightText

        // set margin of message (no button visible -> 12dp)
        val params = message.layoutParams as LayoutParams
        params.bottomMargin = when
        {
            isLeftEmpty && isRightEmpty -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics
            ).toInt()
            else -> 0
        }
        message.layoutParams = params
    }

    // Starts as an empty string written straight to the field; updateButtons runs only on later
    // assignments, such as the one in the constructor.
    var buttonLeftText: CharSequence? = ""
        set(value)
        {
            field = value; updateButtons()
        }

    var buttonRightText: CharSequence? = ""
        set(value)
        {
            field = value; updateButtons()
        }

    private fun updateIcon()
    {
        icon.setImageDrawable(getIcon(messageBoxState))
    }

    // Tints the background shape set in the constructor and swaps in the state's icon, then
    // applies one resolved colour to the message and both buttons.
    private fun updateState(messageBoxState: State)
    {
        this.backgroundTintList = getMessageBoxColor(messageBoxState)
        updateIcon()
        val textColor = getIconAndTextColor(messageBoxState)

        // With default tint enabled, the icon takes the text colour; otherwise the tint list is
        // cleared and the drawable keeps its own colours.
        val iconTintList = when (useDefaultTint)
        {
            true -> ColorStateList.valueOf(textColor)
            else -> null
        }

        icon.imageTintList = iconTintList
        message.setTextColor(textColor)
        buttonLeft.setTextColor(textColor)
        buttonRight.setTextColor(textColor)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        buttonLeft.isEnabled = enabled
        buttonRight.isEnabled = enabled
    }

    init
    {
        val context = getContext()
        inflate(context, R.layout.eos_ui_messagebox, this)

        setBackgroundResource(R.drawable
                .eos_ui_background_shape_rect_default)

        icon = findViewById(R.id.eos_ui_messagebox_simple_icon)
        message = findViewById(R.id.eos_ui_messagebox_text)
        buttonLeft = findViewById(R.id.eos_ui_messagebox_button_left)
        buttonRight = findViewById(R.id.eos_ui_messagebox_button_right)

        with(context.obtainStyledAttributes(
                attrs,
                R.styleable.EosUiMessageBox,
                defStyleAttr,
                DEF_STYLE_RES))
        {
            // A missing text attribute becomes an empty string instead of null. The same holds for
            // both button texts, and an empty button text hides that button.
            text = getString(R.styleable.EosUiMessageBox_android_text) ?: ""
            buttonLeftText = getString(
                    R.styleable.EosUiMessageBox_eosUiButtonLeftText) ?: ""
            buttonRightText = getString(
                    R.styleable.EosUiMessageBox_eosUiButtonRightText) ?: ""

            // Must be read before messageBoxState is assigned below, because updateState checks
            // this flag.
            useDefaultTint = getBoolean(
                    R.styleable.EosUiMessageBox_eosUiMessageBoxHasIconsDefaultTint,
                    false
            )

            iconSuccess =
                    getDrawable(R.styleable.EosUiMessageBox_eosUiMessageBoxIconSuccess)
            iconWarning =
                    getDrawable(R.styleable.EosUiMessageBox_eosUiMessageBoxIconWarning)
            iconError =
                    getDrawable(R.styleable.EosUiMessageBox_eosUiMessageBoxIconError)
            iconInfo =
                    getDrawable(R.styleable.EosUiMessageBox_eosUiMessageBoxIconInfo)

            // Maps the integer attribute to a state: 1 gives WARNING, 2 gives ERROR and 3 gives
            // INFO, while 0 or any other value, such as 7, gives SUCCESS. This assignment always
            // runs, so it paints the initial colours.
            messageBoxState = when (getInteger(
                    R.styleable.EosUiMessageBox_eosUiMessageBoxState, 0))
            {
                1 -> State.WARNING
                2 -> State.ERROR
                3 -> State.INFO
                else -> State.SUCCESS
            }
            recycle()
        }
    }

    fun setOnClickListenerButtonLeft(clickListener: OnClickListener?)
    {
        buttonLeft.setOnClickListener(clickListener)
    }

    fun setOnClickListenerButtonRight(clickListener: OnClickListener?)
    {
        buttonRight.setOnClickListener(clickListener)
    }

    var text: CharSequence?
        get() = message.text
        set(value)
        {
            message.text = value
        }

    enum class State
    {
        SUCCESS, WARNING, ERROR, INFO
    }

    private companion object {
        /** The fallback style of the message box, for the theme overlay and the attribute defaults. */
        const val DEF_STYLE_RES = R.style.EosUi_Widget_MessageBox
    }
}
