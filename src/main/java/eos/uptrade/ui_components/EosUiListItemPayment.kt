/*
 * A list row that shows one payment method. Its layout and child views are chosen once, in the
 * constructor, from the type read out of the styled attributes. The init block inflates one of
 * four layouts and binds the children; child references stay null when the chosen layout has no
 * such view. It then applies the XML text and drawables through the public properties, so their
 * visibility rules run. For CARD, the cardState and hasFavorite setters together decide the
 * checkbox, the right icon, the description colour and the progress bar colours. Screen readers
 * hear the checked state through the accessibility delegate and the click wrapper, and SavedState
 * keeps that state across restores.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import de.talnolor.utils.ViewUtils
import talnolor.ResourceUtils
import talnolor.setBorder

/**
 * EOS UI list item payment component.
 *
 * Use this component to show a payment method in a list.
 *
 * Use the [type] attribute, to specify the component to display the wanted building blocks.
 *
 * The component can be disabled and enabled and has an accessibility delegate.
 * If a checkbox is shown, the content description is enhanced to read if it is
 * checked or not.
 */
class EosUiListItemPayment @JvmOverloads constructor(
	context: Context,
	attributeSet: AttributeSet? = null,
	defStyleAttr: Int = R.attr.eosUiListItemPaymentStyle
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Bound only for CARD, so descriptionText reads null and its setter does nothing for every
     * other type.
     */
    private var description: TextView? = null
    /**
     * Bound for CHOICE, IMAGE and CARD; null for SMALL and SMALL_DOUBLE, where isChecked always
     * reads false.
     */
    private var checkbox: CheckBox? = null

    /**
     * Bound only for SMALL_DOUBLE; callers can read it but only this class assigns it.
     */
    var paymentIconDouble: ImageView? = null
        private set
    private var headlineDouble: TextView? = null
    /**
     * Bound for CHOICE, IMAGE, SMALL and CARD; shown by default only for IMAGE, and for CARD only
     * in the error state.
     */
    private var iconRight: ImageView? = null
    /**
     * Assigned after the type-specific inflation, so every layout must contain the shared headline
     * id.
     */
    private val headline: TextView
    private val subtitle: TextView?
    val paymentIcon: ImageView?

    var descriptionText: CharSequence?
        get() = description?.text
        set(value) {
            // Null or blank text hides the view: "  " gives GONE, though the text is still stored.
            description?.visibility =
							if (value == null || value.isBlank()) GONE else VISIBLE
            description?.text = value
        }

    /** Use only for payment type [SMALL_DOUBLE]. */
    var headlineDoubleText: CharSequence?
        get() = headlineDouble?.text
        set(value) {
            headlineDouble?.text = value
        }

    var headlineText: CharSequence?
        get() = headline.text
        set(value) {
            headline.text = value
        }

    var subtitleText: CharSequence?
        get() = subtitle?.text
        set(value) {
            subtitle?.text = value
            // Same rule as the description: a blank subtitle collapses so the row does not keep an
            // empty line.
            subtitle?.visibility =
							if (value == null || value.isBlank()) GONE else VISIBLE
        }

    /** Use only for payment type [SMALL_DOUBLE]. */
    var paymentImageDoubleDrawable: Drawable?
        get() = paymentIconDouble?.drawable
        set(value) {
            paymentIconDouble?.setImageDrawable(value)
        }

    var paymentImageDrawable: Drawable?
        get() = paymentIcon?.drawable
        set(value) {
            paymentIcon?.setImageDrawable(value)
        }

    /**
     * Written only in init. The checks in isChecked, cardState and hasFavorite compare against it,
     * so it must be set before those setters run.
     */
    @EosUiListItemPaymentTypeDef
    @get:EosUiListItemPaymentTypeDef
		var type = CHOICE
        private set

    var isChecked: Boolean
        get() = checkbox?.isChecked ?: false
        set(value) {
            // IMAGE also binds a checkbox but keeps it hidden, so its state is never changed here.
            if (type == CHOICE || type == CARD) {
                checkbox?.isChecked = value
            }
        }

    /** Use if type is [CARD] to update styles automatically. */
	var cardState = CARD_STATE_ACTIVE
        set(value) {
			// For any type except CARD the value is dropped and the field keeps CARD_STATE_ACTIVE.
			if (type == CARD) {
                field = value
				// With the two defined states, the checkbox is hidden exactly in CARD_STATE_ERROR;
				// hasFavorite matters here only for a value that is neither state. For example,
				// active with hasFavorite false still gives VISIBLE.
				checkbox?.visibility =
					if (value != CARD_STATE_ACTIVE && !hasFavorite || value == CARD_STATE_ERROR)
                        GONE
                    else
                        VISIBLE
                // The right icon marks the error state and is hidden otherwise.
                iconRight?.visibility = if (value == CARD_STATE_ERROR) VISIBLE else GONE
				description?.setTextColor(
					ViewUtils.getThemeColor(
						if (value == CARD_STATE_ERROR) R.attr.eosUiColorError
						else R.attr.eosUiColorFontPrimary, context
					)
				)
                // Recolours the progress bar to match the new state.
                progressbarColor(value)
			}
		}

    /** Use if type is [CARD] to update styles automatically. */
	var hasFavorite: Boolean = true
        set(value) {
			// Ignored unless type is CARD, so the default true stays for the other types.
			if (type == CARD) {
                field = value
                // This also checks cardState, so setting hasFavorite to true in the error state
                // keeps the checkbox hidden.
                checkbox?.visibility = if (!value || cardState == CARD_STATE_ERROR) GONE else VISIBLE
            }
        }

    /** Use only for payment type card. */
	var progressBar: EosUiProgressbarSimple? = null
        /**
         * Bound only in the CARD branch.
         */
        private set

    /**
     * Keeps the last value for the getter; the setter also passes it on to setBorder.
     */
    private var hasBorderValue = false

    var hasBorder: Boolean
        get() = hasBorderValue
        set(value) {
            hasBorderValue = value
            setBorder(value)
        }

	init {
        // Sets the touch ripple as the foreground, so it draws over the inflated children.
        foreground = context.getDrawable(R.drawable.eos_ui_list_item_ripple_drawable)
		// The attributes are read with defStyleAttr as the default style, and they must stay open
		// until the final recycle call.
		val a = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.EosUiListItemPayment,
            defStyleAttr,
            0
        )
        // Read first, because the when below and several setters branch on it; CHOICE is the
        // fallback.
        type = a.getInt(R.styleable.EosUiListItemPayment_eosUiListItemPaymentEndType, CHOICE)
        // The CARD branch overrides this with true.
        hasBorder = a.getBoolean(R.styleable.EosUiListItemPayment_eosUiListItemPaymentBorder,
                false)
		when (type) {
            CHOICE, IMAGE -> {
                inflate(context, R.layout.eos_ui_list_item_payment, this)
                checkbox = findViewById(R.id.eos_ui_list_item_payment_checkbox)
                iconRight = findViewById(R.id.eos_ui_list_item_payment_icon_right)
                // CHOICE shows only the checkbox and IMAGE shows only the right icon.
                checkbox!!.visibility = if (type == IMAGE) GONE else VISIBLE
                iconRight!!.visibility = if (type == CHOICE) GONE else VISIBLE
            }
            SMALL ->{
                inflate(context, R.layout.eos_ui_list_item_payment_small, this)
                iconRight = findViewById(R.id.eos_ui_list_item_payment_small_icon_right)
            }
            SMALL_DOUBLE -> {
                inflate(context, R.layout.eos_ui_list_item_payment_small_double, this)
                paymentIconDouble = findViewById(R.id.eos_ui_list_item_payment_icon_double)
                headlineDouble = findViewById(R.id.eos_ui_list_item_payment_headline_double)

                // Runs after headlineDouble and paymentIconDouble are bound; before that, these
                // null-safe setters would do nothing.
                headlineDoubleText = a.getText(
                    R.styleable.EosUiListItemPayment_eosUiListItemPaymentHeadlineDouble)
                paymentImageDoubleDrawable = a.getDrawable(
                    R.styleable.EosUiListItemPayment_eosUiListItemPaymentIconDouble
                )
            }
            CARD -> {
                inflate(context, R.layout.eos_ui_list_item_payment_card, this)
                progressBar = findViewById(R.id.eos_ui_list_item_payment_card_progressbar)
                // In the card layout, the description text lives in the progress bar text view.
                description = findViewById(R.id.eos_ui_ticket_progressbar_text)
                checkbox = findViewById(R.id.eos_ui_list_item_payment_card_checkbox)
                iconRight = findViewById(R.id.eos_ui_list_item_payment_small_icon_right)
                initTransitiveProgressBarAttributes(a)
                descriptionText = a.getText(
                    R.styleable.EosUiListItemPayment_eosUiListItemPaymentDescription)
				// Set after all card children are bound and type is CARD, so the setter's styling
				// reaches them.
				cardState = a.getInt(
					R.styleable.EosUiListItemPayment_eosUiListItemPaymentCardState,
					CARD_STATE_ACTIVE
				)
				// Applied after cardState, so its check already sees an error state and keeps the
				// checkbox hidden.
				hasFavorite = a.getBoolean(
					R.styleable.EosUiListItemPayment_eosUiListItemPaymentCardHasFavorite,
					true
				)
                // Card rows are always bordered, whatever the border attribute says.
                hasBorder = true
            }
        }
        headline = findViewById(R.id.eos_ui_list_item_payment_headline)
        subtitle = findViewById(R.id.eos_ui_list_item_payment_subtitle)
        paymentIcon = findViewById(R.id.eos_ui_list_item_payment_icon)

        // Goes through the property setters, so a missing subtitle attribute (null) hides the
        // subtitle view.
        headlineText = a.getText(R.styleable.EosUiListItemPayment_eosUiListItemPaymentHeadline)
        subtitleText = a.getText(R.styleable.EosUiListItemPayment_eosUiListItemPaymentSubtitle)
        paymentImageDrawable = a.getDrawable(R.styleable.EosUiListItemPayment_eosUiListItemPaymentIcon)

        // Takes the checkbox out of the accessibility tree; its state is spoken as part of the
        // row's description instead.
        checkbox?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

		ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // The base node is built first, then the click action and description are adjusted
                // on top of it.
                super.onInitializeAccessibilityNodeInfo(host, info)
                val view = checkbox
				// When the checkbox is not visible and the row is not clickable, the node's action
				// is removed so that the row is not announced as toggleable.
				if (view != null && view.visibility != VISIBLE && !host.isClickable) {
					info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                }
				// An explicit contentDescription from the caller wins over the generated one.
				if (contentDescription == null) {
                    info.setContentDescription(formatContentDescription())
                }
            }
        })

        // Overrides the checkbox visibility set in the CHOICE/IMAGE and CARD branches and by the
        // cardState and hasFavorite setters: the checkbox is shown only for CHOICE, or for CARD
        // with hasFavorite outside the error state.
        updateVisibility()

        // Recycled last, after every attribute read, including the progress values read in the
        // CARD branch.
        a.recycle()
    }

	/**
	 * Joins the non-empty headline, subtitle and, if the checkbox is visible, the checked or
	 * unchecked string, using ", " between them. For example, headline "Visa", an empty subtitle
	 * and a visible checked box give "Visa, " followed by the activated string. An empty result is
	 * possible when all three parts are absent.
	 */
	private fun formatContentDescription(): String {
        val sb = StringBuilder()
        if (headlineText != null && headlineText!!.isNotEmpty()) {
            sb.append(headlineText)
            sb.append(", ")
        }
        if (subtitleText != null && subtitleText!!.isNotEmpty()) {
            sb.append(subtitleText)
            sb.append(", ")
        }
        if (checkbox?.visibility == VISIBLE) {
            val checkedRes =
							if (isChecked)
								R.string.eos_ui_content_description_checkbox_activated
							else
								R.string.eos_ui_content_description_checkbox_deactivated
            sb.append(resources.getString(checkedRes))
            sb.append(", ")
        }
        // Drop the trailing separator
        if (sb.endsWith(", ")) {
            sb.setLength(sb.length - 2)
        }

        return sb.toString()
    }

	/**
	 * Both values fall back to 0 when the attribute is missing.
	 */
	private fun initTransitiveProgressBarAttributes(a: TypedArray) {
        val max = a.getInt(R.styleable.EosUiListItemPayment_android_max, 0)
        progressBar?.max = max
        val progress = a.getInt(R.styleable.EosUiListItemPayment_android_progress, 0)
        progressBar?.progress = progress
    }

	/**
	 * The error state paints both the track and the progress in the error colour; otherwise the
	 * track is grey500 and the progress is colorPrimary.
	 */
	private fun progressbarColor(@EosUiListItemPaymentCardStateDef cardState: Int) {
		val background = ViewUtils.getThemeColor(
            if (cardState == CARD_STATE_ERROR)
                R.attr.eosUiColorError
            else
                R.attr.eosUiColorGrey500,
            context
        )
		val color = ViewUtils.getThemeColor(
            if (cardState == CARD_STATE_ERROR)
                R.attr.eosUiColorError
            else
                R.attr.colorPrimary,
            context
        )
        progressBar?.setProgressBackgroundColorStateList(ColorStateList.valueOf(background))
        progressBar?.setProgressColorStateList(ColorStateList.valueOf(color))
    }

	private fun updateVisibility() {
        progressBar?.visibility = if (type == CARD) VISIBLE else GONE
        // && binds tighter than ||, so the rule is: CHOICE, or CARD with hasFavorite outside the
        // error state.
        checkbox?.visibility = if (type == CHOICE || type == CARD && hasFavorite && cardState != CARD_STATE_ERROR) VISIBLE else GONE
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
                // A state that is not SavedState goes to super unchanged and leaves isChecked
                // alone.
                if (state !is SavedState) {
                    super.onRestoreInstanceState(state)
                    return
                }

        super.onRestoreInstanceState(state.superState)
        // The isChecked setter still ignores this value unless type is CHOICE or CARD.
        isChecked = state.isChecked
    }

    public override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // The parent state is wrapped so that the checkbox state travels with it.
        return SavedState(superState, isChecked)
    }

    /**
     * Children are enabled or disabled individually and dimmed with the enabled or disabled alpha
     * fraction.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        checkbox?.isEnabled = enabled
        iconRight?.isEnabled = enabled
        progressBar?.isEnabled = enabled
        val alpha = ResourceUtils.getFraction(
            if (enabled) R.fraction.eos_ui_alpha_enabled
            else R.fraction.eos_ui_alpha_disabled,
            context
        )
        headline.alpha = alpha
        subtitle?.alpha = alpha
        paymentIcon?.alpha = alpha
        paymentIconDouble?.alpha = alpha
        iconRight?.alpha = alpha
        checkbox?.alpha = alpha
        headlineDouble?.alpha = alpha
        description?.alpha = alpha
    }

    /** Use only for payment type [SMALL_DOUBLE]. */
	fun setHeadlineDoubleTextRes(@StringRes resId: Int) {
        // Same effect as assigning headlineDoubleText; a no-op unless type is SMALL_DOUBLE.
        headlineDouble?.text = context.resources.getText(resId)
    }

	fun setHeadlineTextRes(@StringRes resId: Int) {
        // Goes through headlineText, so the accessibility description picks up the new headline.
        headlineText = context.resources.getText(resId)
    }

    /**
     * Wraps the given listener so that every click also announces the checked state of the
     * checkbox, or the content description if no checkbox is shown.
     */
	override fun setOnClickListener(l: OnClickListener?) {
		// Even a null listener installs this wrapper, which makes the row clickable; the delegate
		// therefore keeps ACTION_CLICK. The caller's listener runs first, so a checked state it
		// toggles is the one announced.
		super.setOnClickListener { v: View? ->
            l?.onClick(v)
			announceForAccessibility(
				if (checkbox?.visibility == VISIBLE) {
					val checkedRes =
						if (isChecked)
							R.string.eos_ui_content_description_checkbox_activated
						else
							R.string.eos_ui_content_description_checkbox_deactivated
					resources.getString(checkedRes)
				} else {
					formatContentDescription()
				}
			)
        }
    }

    /** Use only for payment type [SMALL_DOUBLE]. */
	fun setPaymentImageDoubleRes(@DrawableRes resId: Int) {
        // Only has a target for SMALL_DOUBLE.
        paymentIconDouble?.setImageResource(resId)
    }

	fun setPaymentImageRes(@DrawableRes resId: Int) {
        // Does nothing when the layout has no payment icon view.
        paymentIcon?.setImageResource(resId)
    }

    /** Saved state holding the [isChecked] state of the checkbox. */
	data class SavedState(
        val superState: Parcelable?,
        val isChecked: Boolean
	) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The write order must match the read order in createFromParcel: parent state first, then
         * the flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superState, flags)
            dest.writeInt(if (isChecked) 1 else 0)
        }

		companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
				// Any non-zero int reads as checked.
				override fun createFromParcel(parcel: Parcel) = SavedState(
                        parcel.readParcelable(SavedState::class.java.classLoader),
                        parcel.readInt() != 0
                )

				override fun newArray(size: Int): Array<SavedState?> {
					return arrayOfNulls(size)
				}
            }
        }
    }

	/**
	 * Source retention: these annotations only guide lint checks of int arguments.
	 */
	@Retention(AnnotationRetention.SOURCE)
	@IntDef(CHOICE, IMAGE, SMALL, SMALL_DOUBLE, CARD)
	annotation class EosUiListItemPaymentTypeDef

	@Retention(AnnotationRetention.SOURCE)
    @IntDef(CARD_STATE_ACTIVE, CARD_STATE_ERROR)
	annotation class EosUiListItemPaymentCardStateDef

	companion object {
        /**
         * The type values must match the ints stored in the eosUiListItemPaymentEndType attribute.
         */
        const val CHOICE = 0
        const val IMAGE = 1
        const val SMALL = 2
        const val SMALL_DOUBLE = 3
        const val CARD = 4

        /**
         * These card states do not overlap the type values above.
         */
        const val CARD_STATE_ACTIVE = 5
        const val CARD_STATE_ERROR = 6
    }

}
