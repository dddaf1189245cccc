/*
 * Builds a configurable list row on a ConstraintLayout. In init, XML attributes pick an optional
 * start view (avatar or icon) and an optional end widget (image, checkbox, number stepper,
 * progress bar or switch). Once chosen, these types stay fixed for the view's life. The text
 * properties write straight into their TextViews and hide each view when its text is blank, and
 * isChecked routes checked state to whichever of checkbox or switch exists. The click wrapper, the
 * per-type accessibility delegates and formatContentDescription turn that state into spoken text.
 * SavedState persists only the checked flag. Init order matters: endType picks the layout, the
 * start view is built after the end widget, and updateVisibility runs last.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import talnolor.SerializerAnnotation
import talnolor.dpToPx
import talnolor.getFraction
import de.talnolor.utils.ViewUtils
import talnolor.setBorder

class EosUiListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val headlineView: TextView
    private val subtitleView: TextView
    private val subtitleSecondaryView: TextView
    private val labelView: TextView
    private val labelSecondaryView: TextView
    private val descriptionView: TextView
    private val error: TextView
    private val containerRight: LinearLayout
    /**
     * Declared nullable, so every use below goes through a safe call.
     */
    private val containerLeft: FrameLayout?
    var avatarView: EosUiAvatar? = null
        private set
    var leftIconView: EosUiIcon? = null
        private set
    var rightIconView: ImageView? = null
        private set
    private var checkbox: CheckBox? = null
    var switch: EosUiSwitch? = null
        private set
    var numberStepper: EosUiNumberStepper? = null
        private set

    @SerializerAnnotation
    var endGuidelinePercentage = 0.8f
    var progressBar: EosUiProgressbar? = null
        private set
    /**
     * Optional outside listener; the internal stepper listener forwards each value change to it
     * after updating the icon text, and skips it when null.
     */
    var numberStepperListener: EosUiNumberStepper.NumberStepperListener? = null

    /**
     * SOURCE retention drops these annotations at compile time, so they only mark which Int
     * properties take the constants from the companion object.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class EosUiListItemHeadlineStyle

    @Retention(AnnotationRetention.SOURCE)
    annotation class EosUiListItemStartTypeDef

    @Retention(AnnotationRetention.SOURCE)
    annotation class EosUiListItemEndTypeDef
    /**
     * Both are assigned exactly once in init from XML and never change afterwards, so the widgets
     * created for them are the only ones this row ever has.
     */
    val startType: Int
    val endType: Int

    /**
     * Installed only for END_TYPE_IMAGE. It reads the outer row's contentDescription, so an
     * explicitly set description always wins over the generated one.
     */
    private inner class RightIconDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (contentDescription == null) {
                info.contentDescription = formatContentDescription()
            }
            // When the row has a click listener, the host's clickable flag is cleared and the
            // click is offered as an explicit ACTION_CLICK on the node instead.
            if (hasOnClickListeners()) {
                host.isClickable = false
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
        }
    }

    /**
     * Joins each non-empty part in a fixed order: headline, subtitle, secondary subtitle,
     * description, error, label, secondary label, then the checked-state phrase, with ", " between
     * parts. Subtitle text includes the mandatory marker, because the getter returns what the view
     * displays. For example, headline "Alarm" with a checked switch gives "Alarm, " plus the
     * switch-checked string.
     */
    private fun formatContentDescription(): String {
        val contentDescriptionBuilder = StringBuilder()
        if (headlineText != null && headlineText!!.isNotEmpty()) {
            contentDescriptionBuilder.append(headlineText).append(", ")
        }
        if (subtitleText != null && subtitleText!!.isNotEmpty()) {
            contentDescriptionBuilder.append(subtitleText).append(", ")
        }
        if (subtitleSecondary != null && subtitleSecondary!!.isNotEmpty()) {
            contentDescriptionBuilder.append(subtitleSecondary).append(", ")
        }
        if (description != null && description!!.isNotEmpty()) {
            contentDescriptionBuilder.append(description).append(", ")
        }
        if (errorMessage != null && errorMessage!!.isNotEmpty()) {
            contentDescriptionBuilder.append(errorMessage).append(", ")
        }
        if (label != null && label!!.isNotEmpty()) {
            contentDescriptionBuilder.append(label).append(", ")
        }
        if (labelSecondary != null && labelSecondary!!.isNotEmpty()) {
            contentDescriptionBuilder.append(labelSecondary).append(", ")
        }
        val endType = endTypeString
        if (endType != null && endType.isNotEmpty()) {
            contentDescriptionBuilder.append(endType).append(", ")
        }
        // Trims only the last separator; when no part was appended the builder is empty and the
        // result is an empty string.
        if (contentDescriptionBuilder.endsWith(", ")) {
            contentDescriptionBuilder.setLength(contentDescriptionBuilder.length - 2)
        }
        return contentDescriptionBuilder.toString()
    }

    /**
     * Only selection and toggle rows have a spoken state, chosen by isChecked; every other end
     * type yields null, which formatContentDescription and the click announcement skip.
     */
    private val endTypeString: String?
        get() = when (endType) {
            END_TYPE_SELECTION -> if (isChecked) {
                resources.getString(R.string.eos_ui_content_description_checkbox_activated)
            } else {
                resources.getString(R.string.eos_ui_content_description_checkbox_deactivated)
            }

            END_TYPE_TOGGLE -> if (isChecked) {
                resources.getString(R.string.eos_ui_content_description_switch_checked)
            } else {
                resources.getString(R.string.eos_ui_content_description_switch_unchecked)
            }

            else -> null
        }

    /**
     * Works only when avatarView exists, that is for START_TYPE_AVATAR. The icon, image and
     * initials branches each overwrite avatarData, so if several are set the last wins: initials
     * beat image, and image beats icon. The loading flag is always applied, defaulting to false.
     */
    private fun initTransitiveAvatarAttributes(typedArray: TypedArray) {
        val icon = typedArray.getDrawable(R.styleable.EosUiListItem_eosUiAvatarIcon)
        if (icon != null) {
            avatarView?.avatarData = AvatarData.Icon(icon)
        }
        val image = typedArray.getDrawable(R.styleable.EosUiListItem_eosUiAvatarImage)
        if (image != null) {
            avatarView?.avatarData = AvatarData.Image(image)
        }
        val initials = typedArray.getString(R.styleable.EosUiListItem_eosUiAvatarInitials)
        if (initials != null) {
            avatarView?.avatarData = AvatarData.Initials(initials)
        }
        val initialsTextColor = typedArray.getColorStateList(R.styleable.EosUiListItem_eosUiAvatarInitialsTextColor)
        if (initialsTextColor != null) {
            avatarView?.initialsTextColor = initialsTextColor
        }
        val iconTint = typedArray.getColorStateList(R.styleable.EosUiListItem_eosUiAvatarIconTint)
        if (iconTint != null) {
            avatarView?.iconTintColorStateList = iconTint
        }
        val bg = typedArray.getColorStateList(R.styleable.EosUiListItem_eosUiAvatarBG)
        if (bg != null) {
            avatarView?.backgroundTintColorStateList = bg
        }
        val isLoading = typedArray.getBoolean(R.styleable.EosUiListItem_eosUiAvatarLoading, false)
        avatarView?.setIsLoading(isLoading)
    }

    private fun initTransitiveIconAttributes(typedArray: TypedArray) {
        val icon = typedArray.getDrawable(R.styleable.EosUiListItem_eosUiIcon)
        if (icon != null) {
            leftIconView?.iconDrawable = icon
        }
        // Icon type 1 is swapped for type 2 when a secondary subtitle is present, so this must run
        // after the secondary subtitle is known.
        val type = typedArray.getInt(R.styleable.EosUiListItem_eosUiIconType, 1)
        // Worked case: with no icon-type attribute the type is 1, and a secondary subtitle such as
        // "Due today" turns it into 2. A null or blank secondary subtitle keeps 1, and any other
        // attribute value passes through unchanged.
        if (type == 1) {
            if (subtitleSecondary == null || subtitleSecondary!!.isBlank()) {
                leftIconView?.type = type
            } else {
                leftIconView?.type = 2
            }
        } else {
            leftIconView?.type = type
        }
        val text = typedArray.getString(R.styleable.EosUiListItem_eosUiIconText)
        if (text != null) {
            leftIconView?.text = text
        }
        val tint = typedArray.getColorStateList(R.styleable.EosUiListItem_eosUiIconTint)
        if (tint != null) {
            leftIconView?.tintColorStateList = tint
        }
        val backgroundTint = typedArray.getColorStateList(R.styleable.EosUiListItem_eosUiIconBackgroundTint)
        if (backgroundTint != null) {
            leftIconView?.backgroundTintList = backgroundTint
        }
    }

    /**
     * The maximum is first set from the stepped-steps attribute (default 0). The branch then reads
     * the type back from the bar. For type 0 the maximum is overwritten by android:max (default
     * 100), and for type 2 progress is read instead (default 10). Any other type keeps the
     * stepped-steps maximum.
     */
    private fun initTransitiveProgressBarAttributes(typedArray: TypedArray) {
        val type = typedArray.getInt(R.styleable.EosUiListItem_eosUiProgressbarType, 0)
        progressBar?.type = type
        val steppedSteps = typedArray.getInt(R.styleable.EosUiListItem_eosUiProgressbarSteppedMaxSteps, 0)
        progressBar?.maximum = steppedSteps
        if (progressBar?.type == 0) {
            val defaultMax = 100
            val max = typedArray.getInt(R.styleable.EosUiListItem_android_max, defaultMax)
            progressBar?.maximum = max
        } else if (progressBar?.type == 2) {
            val defaultProgress = 10
            val progress = typedArray.getInt(R.styleable.EosUiListItem_eosUiProgressbarSteppedProgress, defaultProgress)
            progressBar?.progress = progress
        }
    }

    /**
     * Min and max both default to 0, and the initial value defaults to min. For example, min 1,
     * max 5 and initial 9 gives a value of 5, and no attributes at all give 0. If min exceeds max
     * the range is empty and coerceIn throws IllegalArgumentException.
     */
    private fun initTransitiveStepperAttributes(typedArray: TypedArray) {
        val defaultMaxValue = 0
        val maxValue = typedArray.getInt(R.styleable.EosUiListItem_eosUiNumberStepperMaxValue, defaultMaxValue)
        val defaultMinValue = 0
        val minValue = typedArray.getInt(R.styleable.EosUiListItem_eosUiNumberStepperMinValue, defaultMinValue)
        numberStepper?.maxValue = maxValue
        numberStepper?.minValue = minValue
        val defaultInitialValue = minValue
        val initialValue = typedArray.getInt(R.styleable.EosUiListItem_eosUiNumberStepperInitialValue, defaultInitialValue).coerceIn(minValue..maxValue)
        numberStepper?.value = initialValue
        // Replaces the stepper's listener. Each value change updates the left icon text, forwards
        // to numberStepperListener, sets the row's contentDescription and announces it.
        numberStepper?.setNumberStepperListener(object : EosUiNumberStepper.NumberStepperListener {
            public override fun onNumberStepperValueChange(currentValue: Int) {
                leftIconView?.text = currentValue.toString()
                if (numberStepperListener != null) {
                    numberStepperListener!!.onNumberStepperValueChange(currentValue)
                }
                // With value 3 and headline "Apples" the description becomes "3 Apples".
                contentDescription = currentValue.toString() + " " + headlineText
                announceForAccessibility(contentDescription)
            }
        })
    }

    /**
     * Each assignment passes the new value to the setBorder extension; init sets it from the
     * border attribute, default false.
     */
    var hasBorder = false
        set(value) {
            field = value
            setBorder(field)
        }

    /**
     * The given listener is wrapped, so even a null l installs a wrapper. For selection and toggle
     * rows the state is flipped first, so l already sees the new isChecked. The wrapper then
     * announces.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(OnClickListener { view ->
            if (endType == END_TYPE_SELECTION) {
                // The !! holds for these end types because init always creates the checkbox for
                // SELECTION and the switch for TOGGLE.
                isChecked = !checkbox!!.isChecked
            } else if (endType == END_TYPE_TOGGLE) {
                isChecked = !switch!!.isChecked
            }
            l?.onClick(view)
            // A visible checkbox or switch gets a short announcement of its state plus any error,
            // for example the switch-checked string followed by ", Required". Any other row
            // announces its full generated description.
            if (checkbox?.visibility == VISIBLE || switch?.visibility == VISIBLE) {
                val message = if (errorMessage.isNullOrEmpty()) endTypeString else "$endTypeString, $errorMessage"
                announceForAccessibility(message)
            } else {
                announceForAccessibility(formatContentDescription())
            }
        })
    }

    /**
     * Only a SavedState produced by onSaveInstanceState is unwrapped. The checkbox and switch are
     * created with isSaveEnabled false, so this row alone restores their checked state after the
     * superclass restores its own.
     */
    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        isChecked = state.isChecked
    }

    /**
     * Non-checkable rows always save false, since isChecked reads false for them.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, isChecked)
    }

    /**
     * The parcel layout is the superclass state first, then the checked flag as 1 or 0.
     */
    data class SavedState(val superState: Parcelable?, val isChecked: Boolean) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superState, flags)
            dest.writeInt(if (isChecked) 1 else 0)
        }

        class Creator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                // Reads must follow the same order as writeToParcel, and any non-zero int counts
                // as checked.
                return SavedState(source.readParcelable(SavedState::class.java.classLoader), source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = Creator()
        }
    }

    /**
     * The initializer does not run the setter; init assigns the attribute value later, which
     * applies the text appearance.
     */
    @EosUiListItemHeadlineStyle
    var headlineStyle = HEADLINE_STYLE_NORMAL
        set(@EosUiListItemHeadlineStyle value) {
            field = value
            updateTextAppearance()
        }

    /**
     * Routes to the checkbox for SELECTION and to the switch for TOGGLE. Every other end type
     * reads false, and writes to it are ignored.
     */
    var isChecked: Boolean
        get() = if (endType == END_TYPE_SELECTION) {
            checkbox?.isChecked ?: false
        } else if (endType == END_TYPE_TOGGLE) {
            switch?.isChecked ?: false
        } else {
            false
        }
        set(isOn) {
            if (endType == END_TYPE_SELECTION) {
                checkbox?.isChecked = isOn
            } else if (endType == END_TYPE_TOGGLE) {
                switch?.isChecked = isOn
            }
        }

    fun setHeadlineTextRes(@StringRes textResource: Int) {
        headlineText = context.getText(textResource)
    }

    /**
     * Text is stored even when the view is hidden; the view shows only for non-null, non-blank
     * values.
     */
    var headlineText: CharSequence?
        get() = headlineView.text
        set(value) {
            headlineView.text = value
            headlineView.isVisible = value != null && !value.isBlank()
        }

    /**
     * Visibility is decided from the value passed in rather than the suffixed text, so a blank
     * subtitle stays hidden even when the marker is added. The getter returns the displayed text,
     * marker included.
     */
    var subtitleText: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = if (isMandatory) {
                value.ensureMandatoryHintSuffix()
            } else {
                value.removeMandatoryHintSuffix()
            }
            subtitleView.isVisible = value != null && !value.isBlank()
        }

    var isMandatory = false
        set(value) {
            if (value != field) {
                field = value
                // The setter adds or drops the marker for the new state and keeps a blank subtitle
                // hidden, so it gets the text without the marker.
                subtitleText = subtitleText.removeMandatoryHintSuffix()
            }
        }

    /**
     * Null passes through unchanged. Text that already ends with the marker is returned as is, so
     * repeated calls add it only once, and SpannableStringBuilder keeps the original spans. For
     * example, "Email" becomes "Email*".
     */
    private fun CharSequence?.ensureMandatoryHintSuffix(): CharSequence? {
        if (this == null || endsWith(MANDATORY_HINT_IDENTIFIER)) {
            return this
        }

        val mandatoryString = SpannableStringBuilder(this)
        mandatoryString.append(MANDATORY_HINT_IDENTIFIER)
        return mandatoryString
    }

    /**
     * Strips exactly one trailing marker from any text that ends with it, whether or not this
     * class added it.
     */
    private fun CharSequence?.removeMandatoryHintSuffix(): CharSequence? {
        return if (this != null && endsWith(MANDATORY_HINT_IDENTIFIER)) {
            removeSuffix(MANDATORY_HINT_IDENTIFIER)
        } else {
            this
        }
    }

    /**
     * Passes straight through to the subtitle view; init sets 2 when the attribute is absent.
     */
    var subtitleMaxLines: Int
        get() = subtitleView.maxLines
        set(lines) {
            subtitleView.maxLines = lines
        }

    /**
     * Like the other text properties, the view is hidden when the text is null or blank.
     */
    var subtitleSecondary: CharSequence?
        get() = subtitleSecondaryView.text
        set(text) {
            subtitleSecondaryView.text = text
            subtitleSecondaryView.isVisible = text != null && !text.isBlank()
        }

    var subtitleSecondaryMaxLines: Int
        get() = subtitleSecondaryView.maxLines
        set(lines) {
            subtitleSecondaryView.maxLines = lines
        }

    var description: CharSequence?
        get() = descriptionView.text
        set(text) {
            descriptionView.text = text
            descriptionView.isVisible = text != null && !text.isBlank()
        }

    var label: CharSequence?
        get() = labelView.text
        set(text) {
            labelView.text = text
            labelView.isVisible = text != null && !text.isBlank()
        }

    var errorMessage: CharSequence?
        get() = error.text
        set(value) {
            error.text = value
            error.isVisible = value != null && !value.isBlank()
        }

    var labelSecondary: CharSequence?
        get() = labelSecondaryView.text
        set(text) {
            labelSecondaryView.text = text
            labelSecondaryView.isVisible = text != null && !text.isBlank()
        }

    /**
     * Enable state propagates to the stepper, avatar, icon and progress bar. The right container
     * and the switch are dimmed with alpha values read from fraction resources, which also dims
     * the image and checkbox inside the container.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        numberStepper?.isEnabled = enabled
        avatarView?.isEnabled = enabled
        leftIconView?.isEnabled = enabled
        progressBar?.isEnabled = enabled
        val alpha = if (enabled) {
            getFraction(R.fraction.eos_ui_alpha_enabled, context)
        } else {
            getFraction(R.fraction.eos_ui_alpha_disabled, context)
        }
        containerRight?.alpha = alpha
        switch?.alpha = alpha
    }

    /**
     * THIN maps to Title3 and BIG to Headline1; NORMAL and any unknown value fall back to Title2.
     */
    private fun updateTextAppearance() {
        val textAppearance = when (headlineStyle) {
            HEADLINE_STYLE_THIN -> R.style.EosUiTextAppearance_Title3
            HEADLINE_STYLE_BIG -> R.style.EosUiTextAppearance_Headline1
            else -> R.style.EosUiTextAppearance_Title2
        }
        headlineView.setTextAppearance(textAppearance)
    }

    /**
     * Shows only the end widget that matches endType. The switch is not listed, so it keeps the
     * visibility it was created with. The left container is shown only for icon or avatar start
     * types.
     */
    private fun updateVisibility() {
        rightIconView?.isVisible = endType == END_TYPE_IMAGE
        checkbox?.isVisible = endType == END_TYPE_SELECTION
        numberStepper?.isVisible = endType == END_TYPE_STEPPER
        progressBar?.isVisible = endType == END_TYPE_PROGRESSBAR
        containerLeft?.isVisible = startType == START_TYPE_ICON || startType == START_TYPE_AVATAR
    }

    /**
     * Integer values match what init reads from the XML enum attributes; a value outside these
     * falls into the else or default branches above.
     */
    companion object {
        const val END_TYPE_NONE = 0
        const val END_TYPE_LABEL = 1
        const val END_TYPE_IMAGE = 2
        const val END_TYPE_SELECTION = 3
        const val END_TYPE_STEPPER = 4
        const val END_TYPE_PROGRESSBAR = 5
        const val END_TYPE_TOGGLE = 6
        const val START_TYPE_NONE = 0
        const val START_TYPE_ICON = 1
        const val START_TYPE_AVATAR = 2
        const val HEADLINE_STYLE_NORMAL = 0
        const val HEADLINE_STYLE_THIN = 1
        const val HEADLINE_STYLE_BIG = 2
        private const val MANDATORY_HINT_IDENTIFIER = "*"
    }

    init {
        // The ripple foreground gives touch feedback for the whole row.
        setForeground(context.getDrawable(R.drawable.eos_ui_ripple_drawable_list_item))
        // Every attribute read must happen before the recycle call at the end of init.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.EosUiListItem, defStyleAttr, 0)
        // The end type is read before inflation because the progress-bar type needs its own
        // layout.
        endType = typedArray.getInt(R.styleable.EosUiListItem_eosUiListItemEndType, END_TYPE_NONE)
        if (endType == END_TYPE_PROGRESSBAR) inflate(context, R.layout.eos_ui_list_item_progressbar, this) else inflate(context, R.layout.eos_ui_list_item, this)
        headlineView = findViewById(R.id.eos_ui_list_item_headline)
        subtitleView = findViewById(R.id.eos_ui_list_item_subtitle)
        subtitleSecondaryView = findViewById(R.id.eos_ui_list_item_subtitle_secondary)
        labelView = findViewById(R.id.eos_ui_list_item_label)
        labelSecondaryView = findViewById(R.id.eos_ui_list_item_label_secondary)
        descriptionView = findViewById(R.id.eos_ui_list_item_description)
        error = findViewById(R.id.eos_ui_list_item_error)
        containerRight = findViewById(R.id.eos_ui_list_item_container_right)
        containerLeft = findViewById(R.id.eos_ui_list_item_container_left)
        // The icon may already exist in the inflated layout; the START_TYPE_ICON branch creates
        // one only when it is missing.
        leftIconView = findViewById(R.id.eos_ui_list_item_icon_left)
        when (endType) {
            END_TYPE_IMAGE -> {
                val rightIcon = ImageView(context, null, 0)
                // The image comes from the end-icon attribute. It is tinted grey only when that
                // theme attribute resolves, and sized to 16 by 16 dp.
                rightIcon.setImageDrawable(typedArray.getDrawable(R.styleable.EosUiListItem_eosUiListItemEndIcon))

                ViewUtils.colorFromAttr(R.attr.eosUiColorGrey300, context)?.let {
                    rightIcon.imageTintList = it
                }

                rightIcon.layoutParams = ViewGroup.LayoutParams(16.dpToPx(context), 16.dpToPx(context))
                containerRight.addView(rightIcon)
                // Only one end-type branch runs, so the row ends up with a single delegate of its
                // own.
                ViewCompat.setAccessibilityDelegate(this, RightIconDelegate())
                rightIconView = rightIcon
            }

            END_TYPE_SELECTION -> {
                // The checkbox neither takes clicks, saves state nor speaks. The row handles all
                // three through its click wrapper, SavedState and delegate.
                checkbox = EosUiCheckbox(context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    isClickable = false
                    background = null
                    isSaveEnabled = false
                    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                containerRight.addView(checkbox)
                ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)

                        if (contentDescription == null) {
                            info.contentDescription = formatContentDescription()
                        }
                    }
                })
            }

            END_TYPE_STEPPER -> {
                // The stepper's own value text is hidden; the value is written into the left icon
                // text by the listener and by the start-icon branch below.
                numberStepper = EosUiNumberStepper(context, null, 0).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    isValueVisible = false
                }
                containerRight.addView(numberStepper)
                // Runs after the stepper exists, so the min, max, value and listener are applied
                // to it.
                initTransitiveStepperAttributes(typedArray)

                // Unlike the other delegates, this one always overrides the description, appending
                // the stepper hint directly with no separator. It also removes the click action so
                // the row is not offered as clickable.
                ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                        info.contentDescription = formatContentDescription() + resources.getString(R.string.eos_ui_content_description_number_stepper)
                        info.isClickable = false
                    }
                })
            }

            END_TYPE_PROGRESSBAR -> {
                // The progress bar is part of the progressbar layout inflated above, so it is
                // looked up rather than created.
                progressBar = findViewById(R.id.eos_ui_list_item_progressbar)
                initTransitiveProgressBarAttributes(typedArray)
            }

            END_TYPE_TOGGLE -> {
                // Configured like the checkbox, so clicks, state saving and speech stay with the
                // row.
                switch = EosUiSwitch(context, null).apply {
                    isClickable = false
                    background = null
                    isSaveEnabled = false
                    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                containerRight.addView(switch)
                ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)

                        if (contentDescription == null) {
                            info.contentDescription = formatContentDescription()
                        }
                    }
                })
            }
        }
        // The start type is read after the end widget is built, so the stepper already exists when
        // the icon branch copies its value.
        startType = typedArray.getInt(R.styleable.EosUiListItem_eosUiListItemStartType, START_TYPE_NONE)
        when (startType) {
            START_TYPE_AVATAR -> {
                avatarView = EosUiAvatar(context, null, 0)
                containerLeft?.addView(avatarView)
                initTransitiveAvatarAttributes(typedArray)
            }

            START_TYPE_ICON -> {
                if (leftIconView == null) {
                    leftIconView = EosUiIcon(context, null, R.attr.eosUiIconRectangleStyle)
                    containerLeft?.addView(leftIconView)
                }
                // Assigned here so the icon-type logic can see it; it is assigned again below with
                // the same attribute.
                subtitleSecondary = typedArray.getText(R.styleable.EosUiListItem_eosUiListItemSubtitleSecondary)
                initTransitiveIconAttributes(typedArray)

                // Seeds the icon text with the stepper's current value, since the listener
                // installed earlier writes it only from onNumberStepperValueChange.
                numberStepper?.let {
                    leftIconView?.text = it.value.toString()
                }
            }
        }
        // These assignments go through the property setters, so visibility, border, text
        // appearance and the mandatory marker are all applied.
        hasBorder = typedArray.getBoolean(R.styleable.EosUiListItem_eosUiListItemBorder, false)
        headlineText = typedArray.getText(R.styleable.EosUiListItem_eosUiListItemHeadline)
        headlineStyle = typedArray.getInt(R.styleable.EosUiListItem_eosUiListItemHeadlineStyle, HEADLINE_STYLE_NORMAL)
        subtitleText = typedArray.getText(R.styleable.EosUiListItem_eosUiListItemSubtitle)
        subtitleMaxLines = typedArray.getInt(R.styleable.EosUiListItem_eosUiListItemSubtitleMaxLines, 2)
        // Comes after the subtitle so that turning mandatory on re-applies the subtitle with the
        // marker, for example "Email" becomes "Email*".
        isMandatory = typedArray.getBoolean(R.styleable.EosUiListItem_eosUiListItemSubtitleIsMandatory, false)
        subtitleSecondary = typedArray.getText(R.styleable.EosUiListItem_eosUiListItemSubtitleSecondary)
        subtitleSecondaryMaxLines = typedArray.getInt(R.styleable.EosUiListItem_eosUiListItemSubtitleSecondaryMaxLines, 2)
        // getString returns a plain String, so any styling in the description attribute is
        // dropped, unlike the getText reads around it.
        description = typedArray.getString(R.styleable.EosUiListItem_eosUiListItemDescription)
        label = typedArray.getText(R.styleable.EosUiListItem_eosUiListItemLabel)
        labelSecondary = typedArray.getText(R.styleable.EosUiListItem_eosUiListItemLabelSecondary)

        // For mandatory subtitles the marker is not read out; "Email*" is spoken as "Email, "
        // followed by the mandatory hint string. Non-mandatory subtitles keep the default
        // description.
        ViewCompat.setAccessibilityDelegate(subtitleView, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (isMandatory) {
                    info.contentDescription = StringBuilder()
                            .append(subtitleText?.removeSuffix(MANDATORY_HINT_IDENTIFIER))
                            .append(", ")
                            .append(context.getString(R.string.eos_ui_content_description_text_input_mandatory))
                            .toString()
                }
            }
        })
        // Runs last, when every start and end widget has been created.
        updateVisibility()

        typedArray.recycle()
    }
}
