package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.EditText

import androidx.annotation.AttrRes
import androidx.annotation.IntRange
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.google.android.material.textfield.TextInputLayout

import talnolor.ResourceUtils
import com.google.android.material.color.MaterialColors

/**
 * Text field that keeps a NORMAL, SUCCESS or ERROR state in step with the error text, end icon and
 * icon tint, and marks mandatory fields with a trailing "*" in the hint.
 */
open class EosUiTextInput
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = R.attr.eosUiTextInputStyle,
) : TextInputLayout(context, attrs, defStyle) {
    enum class State { NORMAL, SUCCESS, ERROR }

    var text: CharSequence?
        get() = editText.text
        set(value) {
            editText.setText(value)
        }

    open val layoutResource: Int
        get() = R.layout.eos_ui_input_field_layout

    // Any value of 1 or less switches the edit text to single-line mode, so 0 and negative values
    // act like 1.
    var maxLines: Int
        get() = editText.maxLines
        set(value) {
            editText.isSingleLine = value <= 1
            editText.maxLines = value
        }

    /**
     * Interesting fact is, that whenever we [isChangingEndIconMode], there may be applyEndIcon operations that are scheduled.
     */
    private var isChangingEndIconMode = false

    /**
     * Click listener handed over by the superclass while the endIconMode is being set.
     */
    private var endIconModeOnClickListener: OnClickListener? = null

    /**
     * While we're again modifying the endIconClickListener, it is set to TRUE in order to prevent, that
     * [normalEndIconOnClickListener] also gets modified.
     */
    private var isSettingIconMode = false

    /**
     * Click listener set from outside, called on end icon clicks in the NORMAL state.
     */
    private var normalEndIconOnClickListener: OnClickListener? = null

    // Wrapper that is re-registered with the superclass after every end icon mode change, so
    // clicks still reach both the mode's listener and the NORMAL-state listener.
    private var internalEndIconOnClickListener: OnClickListener? = null

    /**
     * Whatever is done here, fieldState should not be updated, otherwise an endless recursion may occur!
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var fieldState = State.NORMAL
        set(value) {
            // The equality check stops recursion, because updateState can set error, and setError
            // writes fieldState again.
            if (field != value) {
                field = value
                updateState(value)
            }
        }

    var isMandatory = false
        set(value) {
            if (value != field) {
                field = value

                if (value) {
                    ensureMandatoryHintSuffix()
                } else {
                    removeMandatoryHintSuffix()
                }
            }
        }

    /**
     * Can be null -> then there is no icon and the endIconMode is END_ICON_NONE as well
     */
    var normalEndIcon: Drawable? = null
        set(value) {
            if (value != field) {
                field = value

                if (fieldState == State.NORMAL) {
                    updateEndIconDrawable(value, MaterialColors.getColorStateListOrNull(context, R.attr.eosUiColorGrey200), normalEndIconMode)
                }
            }
        }

    /**
     * -1 is END_ICON_CUSTOM
     */
    @get:IntRange(from = -1, to = 3)
    open val normalEndIconMode: Int
        get() = -1

    /**
     * In case, that there is a custom [normalEndIcon] you maybe do not want to show the default error endIcon
     */
    open val shouldUseErrorIcon: Boolean
        get() = true

    private var applyEndIconRunnable: Runnable? = null

    init {
        // The layout must be inflated before anything below reads editText, whose getter fails
        // with a null pointer exception if no edit text is present.
        View.inflate(context, layoutResource, this)

        val attributes: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.EosUiTextInput,
            defStyle, 0
        )

        maxLines = attributes.getInt(R.styleable.EosUiTextInput_eosUiTextInputMaxLines, 1)
        // Example: maxLines 3 adds the multi-line and IME multi-line flags to the XML inputType;
        // maxLines 1 leaves the inputType unchanged.
        val maxLinesFlags = if (maxLines > 1) {
            InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
        } else {
            0
        }

        // Attribute values 1 and 2 map to SUCCESS and ERROR; any other value, including an unset
        // one, gives NORMAL.
        fieldState = when (attributes.getInteger(R.styleable.EosUiTextInput_eosUiTextInputStates, 0)) {
            1 -> State.SUCCESS
            2 -> State.ERROR
            else -> State.NORMAL
        }

        editText.setText(attributes.getString(R.styleable.EosUiTextInput_eosUiTextInputText))
        editText.inputType = maxLinesFlags or attributes.getInt(
            R.styleable.EosUiTextInput_android_inputType,
            InputType.TYPE_CLASS_TEXT
        )

        // This runs after the edit text is set up but before the hint is read, so the hint setter
        // below already sees isMandatory and appends the "*".
        isMandatory = attributes.getBoolean(R.styleable.EosUiTextInput_eosUiTextInputIsMandatory, false)

        attributes.getText(R.styleable.EosUiTextInput_eosUiTextInputHintText)?.let { hintText ->
            hint = hintText
        }
        this.helperText = attributes.getString(R.styleable.EosUiTextInput_eosUiTextInputHelperText)
        // A non-null error text moves the field into ERROR through setError, which overrides the
        // state read from the XML.
        attributes.getString(R.styleable.EosUiTextInput_eosUiTextInputErrorText)?.let { this.error = it }
        attributes.recycle()

        // The edit text's own hint is hidden so that only the layout's hint is visible.
        this.editText.setHintTextColor(Color.TRANSPARENT)

        ViewCompat.setAccessibilityDelegate(editText, object : TextInputLayout.AccessibilityDelegate(this) {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                if (isMandatory) {
                    val mandatoryHintTextBuilder = StringBuilder()
                    // The visible "*" is replaced by a spoken "mandatory" string, so accessibility
                    // services read, for example, "Name, mandatory" instead of "Name*".
                    info.unwrap().hintText?.let { hintText ->
                        mandatoryHintTextBuilder.append(hintText.removeSuffix("*")).append(", ")
                    }
                    mandatoryHintTextBuilder.append(
                        ResourceUtils.getString(R.string.eos_ui_content_description_text_input_mandatory, context)
                    )

                    val mandatoryHintText = mandatoryHintTextBuilder.toString()

                    info.unwrap().hintText = mandatoryHintText
                    if (info.unwrap().isShowingHintText) {
                        info.text = info.unwrap().hintText
                    }
                }

                val error = error
                if (!error.isNullOrEmpty()) {
                    info.unwrap().isContentInvalid = true

                    val errorText = getError()
                    info.unwrap().error = errorText
                }
            }
        })
    }

    private fun updateState(state: State) {
        // The error state shown in ERROR is turned on here, and turned off for the other two
        // states.
        isErrorEnabled = state == State.ERROR

        when (state) {
            State.NORMAL -> setupNormalState()
            State.SUCCESS -> setupSuccessState()
            State.ERROR -> setupErrorState()
        }
    }

    private fun setupNormalState() {
        updateEndIconDrawable(normalEndIcon, MaterialColors.getColorStateListOrNull(context, R.attr.eosUiColorGrey200), normalEndIconMode)
    }

    private fun setupSuccessState() {
        val drawable = context.getDrawable(R.drawable.eos_ui_ic_checkmark_border)
        updateEndIconDrawable(drawable, MaterialColors.getColorStateListOrNull(context, R.attr.eosUiColorSuccess), END_ICON_CUSTOM)
    }

    private fun setupErrorState() {
        // When our own error text is NULL and we set the error endIconMode, then the textView
        // will be hidden and therefore the error endIcon will be hidden as well.
        // In other words:
        //   Make sure, that the editText.error value is not null.
        if (error.isNullOrEmpty()) {
            // A single space keeps the error view, and with it the error end icon, visible when no
            // error message is given.
            error = " "
        }

        if (shouldUseErrorIcon) {
            updateEndIconDrawable(null, null, END_ICON_NONE)
        } else {
            // in case we have a custom icon, set it with the error color
            updateEndIconDrawable(normalEndIcon, MaterialColors.getColorStateListOrNull(context, R.attr.eosUiColorError), normalEndIconMode)
        }
    }

    private fun updateEndIconDrawable(drawable: Drawable?, colorStateList: ColorStateList?, endIconMode: Int) {
        // A mode change, or a change made while one is still pending, goes through END_ICON_NONE
        // first, and the new icon is applied on a later message-loop pass. Any earlier pending
        // apply is cancelled first, so only the most recent request takes effect.
        if (isChangingEndIconMode || this.endIconMode != endIconMode) {
            // Workaround after having enabled the widget (which also updates endIcons)
            // Seems like there are some operations performed later by the system itself (queue)
            // endIcon has to be null in order to refresh the endIcon with the new parameters
            removeCallbacks(applyEndIconRunnable)
            isChangingEndIconMode = true
            setEndIconMode(END_ICON_NONE)

            applyEndIconRunnable = Runnable {
                applyNewEndIcon(drawable, colorStateList, endIconMode)
                isChangingEndIconMode = false
            }
            post(applyEndIconRunnable)
        } else {
            // Simply update the current endIcon
            internalUpdateEndIcon(drawable, colorStateList)
        }
    }

    private fun applyNewEndIcon(drawable: Drawable?, colorStateList: ColorStateList?, endIconMode: Int) {
        setEndIconMode(
            when (drawable) {
                null -> END_ICON_NONE
                else -> endIconMode
            }
        )

        internalUpdateEndIcon(drawable, colorStateList)
    }

    /**
     * @param drawable The value null must only be provided, when endIconMode of the parent is END_ICON_NONE.
     */
    private fun internalUpdateEndIcon(drawable: Drawable?, colorStateList: ColorStateList?) {
        super.setEndIconDrawable(drawable)
        // The old tint is cleared first so that a null colorStateList leaves the icon untinted
        // instead of keeping the previous color.
        setEndIconTintList(null)
        if (colorStateList != null) {
            setEndIconTintList(colorStateList)
        }
    }

    // Callers must use normalEndIcon, so the end icon keeps following fieldState.
    @Deprecated("Not supported", ReplaceWith("normalEndIcon"), level = DeprecationLevel.ERROR)
    override fun setEndIconDrawable(resId: Int) {
        // Not supported
    }

    @Deprecated("Not supported", ReplaceWith("normalEndIcon"), level = DeprecationLevel.ERROR)
    override fun setEndIconDrawable(endIconDrawable: Drawable?) {
        // Not supported
    }

    override fun setEndIconMode(endIconMode: Int) {
        // The flag sends listeners installed by super.setEndIconMode to
        // endIconModeOnClickListener, so they do not overwrite the listener set by callers.
        isSettingIconMode = true
        super.setEndIconMode(endIconMode)
        isSettingIconMode = false

        // Setting the new endIconMode also resets the endIconOnClickListener
        internalEndIconOnClickListener?.let {
            super.setEndIconOnClickListener(it)
        }
    }

    fun ensureInternalEndIconClickHandling() {
        if (internalEndIconOnClickListener == null) {
            internalEndIconOnClickListener = OnClickListener {
                endIconModeOnClickListener?.onClick(it)

                // The click listener from the endIconMode is null, that is why the normalEndIconOnClickListener still has not been called
                if (endIconModeOnClickListener == null && fieldState == State.NORMAL) {
                    dispatchNormalEndIconClick(it)
                }
            }
        }
    }

    // Callers' listeners are stored and called only through the internal wrapper, and only in
    // NORMAL state when the current mode has no listener of its own.
    override fun setEndIconOnClickListener(l: OnClickListener?) {
        ensureInternalEndIconClickHandling()

        when {
            !isSettingIconMode -> {
                normalEndIconOnClickListener = l
                super.setEndIconOnClickListener(internalEndIconOnClickListener)
            }
            else -> endIconModeOnClickListener = l
        }
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)

        // Any non-null text, even an empty one, switches to ERROR. Only null leaves ERROR, and a
        // SUCCESS state is kept when null is passed.
        if (errorText != null) {
            fieldState = State.ERROR
        } else if (fieldState == State.ERROR) {
            fieldState = State.NORMAL
        }
    }

    override fun setHint(hint: CharSequence?) {
        super.setHint(hint)

        if (isMandatory) {
            ensureMandatoryHintSuffix()
        }
    }

    private fun ensureMandatoryHintSuffix() {
        // Adds the "*" at most once, so setting the hint again does not produce "**".
        hint?.let {
            if (!it.endsWith("*")) {
                super.setHint("$it*")
            }
        }
    }

    private fun removeMandatoryHintSuffix() {
        hint?.let {
            if (it.endsWith("*")) {
                super.setHint(it.removeSuffix("*"))
            }
        }
    }

    override fun getEditText(): EditText {
        return super.getEditText()!!
    }

    // Child views do not save their own state; the text is saved once through SavedState instead.
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(
            superState = super.onSaveInstanceState(),
            text = editText.text
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        editText.setText(state.text)
    }

    open fun dispatchNormalEndIconClick(view: View) {
        normalEndIconOnClickListener?.onClick(view)
    }

    data class SavedState(val superState: Parcelable?, val text: CharSequence?) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writing and reading must use the same order: the superclass state first, then the text.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superState, flags)
            TextUtils.writeToParcel(text, dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(
                        parcel.readParcelable(SavedState::class.java.classLoader),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(actualCapacity: Int): Array<SavedState?> {
                    return arrayOfNulls(actualCapacity)
                }
            }
        }
    }
}
