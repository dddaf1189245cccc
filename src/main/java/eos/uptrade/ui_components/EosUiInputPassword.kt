/*
 * A password text field built on EosUiTextInput that adds a stepped strength bar and an optional
 * requirements line under the input. Setting passwordStrength tints the bar by level and moves its
 * progress to the same number. The end icon is fixed to the password toggle and the error icon is
 * turned off. Styled attributes read in init pick the toggle drawable and whether the bar starts
 * visible.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.IntDef
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.color.MaterialColors

class EosUiInputPassword @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiTextInputPasswordStyle
) : EosUiTextInput(context, attrs, defStyleAttr) {

    /**
     * Source-only IntDef, so lint flags values outside ZERO to EXTRASTRONG, but nothing is checked
     * at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ZERO, WEAK, MEDIUM, STRONG, EXTRASTRONG)
    internal annotation class EosUiInputPasswordStrength

    /**
     * The initial ZERO goes straight to the backing field without running the setter. In the
     * setter the level doubles as the progress value: MEDIUM (2) tints the bar with the warning
     * color and fills two steps. ZERO matches no branch, so only the progress changes.
     */
    @get:EosUiInputPasswordStrength
    var passwordStrength = ZERO
        set(@EosUiInputPasswordStrength value) {
            field = value
            when (value) {
                WEAK -> passwordStrengthProgressBar.setProgressColorStateList(
                    MaterialColors.getColorStateListOrNull(context, R.attr.eosUiColorError))
                MEDIUM, STRONG -> passwordStrengthProgressBar.setProgressColorStateList(
                    MaterialColors.getColorStateListOrNull(context, R.attr.eosUiColorWarning))
                EXTRASTRONG -> passwordStrengthProgressBar.setProgressColorStateList(
                    MaterialColors.getColorStateListOrNull(context, R.attr.eosUiColorSuccess))
            }
            passwordStrengthProgressBar.setProgress(value)
        }

    /**
     * Looked up while this class initialises, so the views from layoutResource must already be in
     * the hierarchy by then.
     */
    val passwordStrengthProgressBar: EosUiProgressbarStepped = findViewById(R.id.eos_ui_password_strength_bar)
    private val passwordRequirementsTextView = findViewById<EosUiText>(R.id.eos_ui_password_strength_indicator_text)

    var passwordStrengthVisibility: Boolean
        get() = passwordStrengthProgressBar.isVisible
        set(visible) {
            passwordStrengthProgressBar.isVisible = visible
        }

    var iconPassword: Drawable?
        get() = normalEndIcon
        set(value) {
            normalEndIcon = value
        }

    var passwordRequirementsText: CharSequence?
        get() = passwordRequirementsTextView.text
        set(value) {
            passwordRequirementsTextView.text = value
            // Hidden for null or empty text so the line takes no space.
            passwordRequirementsTextView.isVisible = !value.isNullOrEmpty()
        }

    override val normalEndIconMode: Int
        get() = TextInputLayout.END_ICON_PASSWORD_TOGGLE

    override val shouldUseErrorIcon: Boolean
        get() = false

    companion object {
        const val ZERO = 0
        const val WEAK = 1
        const val MEDIUM = 2
        const val STRONG = 3
        const val EXTRASTRONG = 4
    }

    override val layoutResource: Int
        get() = R.layout.eos_ui_input_field_password

    init {
        // Runs before the attributes are read, so the field starts without an error icon, in line
        // with shouldUseErrorIcon.
        setErrorIconDrawable(0)
        val attributeSet = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiInputPassword,
            defStyleAttr,
            0
        )
        // Goes through the iconPassword setter, so the chosen drawable becomes the inherited
        // normalEndIcon.
        iconPassword = context.getDrawable(
            attributeSet.getResourceId(
                R.styleable.EosUiInputPassword_eosUiPasswordIcon,
                R.drawable.eos_ui_password_toggle_selector
            )
        )
        passwordStrengthVisibility = attributeSet.getBoolean(
            R.styleable.EosUiInputPassword_eosUiPasswordStrengthVisibility,
            false
        )
        // The typed array is recycled only after every attribute has been read from it.
        attributeSet.recycle()
    }
}
