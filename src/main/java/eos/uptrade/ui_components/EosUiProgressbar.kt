/*
 * Hosts one swappable progress bar plus a caption TextView inside a FrameLayout. Assigning `type`
 * removes any existing inner bar and creates an EosUiProgressbarSimple or EosUiProgressbarStepped
 * with a style attribute for that type. It inserts the new bar beneath the text and replays
 * `maximum`, `progress` and both tint lists into it. It then recomputes `isCircular` and lets
 * `handleLayout` place bar and text. The property setters store their value and forward it to the
 * current bar. Circular types show the progress number as the caption and ignore `text`.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.core.view.isVisible
import talnolor.ResourceUtils

/** EosUiProgressbar is a bar that can be used to give indication about the progress of an action.*/

class EosUiProgressbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.EosUi_Widget_Progressbar
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Type codes read from `eosUiProgressbarType`; the `type` setter treats SIMPLE and any
     * unmatched value alike, building the simple bar.
     */
    companion object {
        const val SIMPLE = 0
        const val INDETERMINATE = 1
        const val STEPPED = 2
        const val CIRCULAR_SMALL = 3
        const val CIRCULAR_MEDIUM = 4
        const val CIRCULAR_BIG = 5

        /**
         * Fallback maximums used in init when the attribute is absent: 100 for non-stepped types
         * (android:max), 10 for STEPPED.
         */
        const val DEFAULT_VALUE_MAX_SIMPLE = 100
        const val DEFAULT_VALUE_MAX_STEPPED = 10
    }

    /**
     * Defines the type of the EosUiProgressbar.
     * The default value is [SIMPLE].
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(SIMPLE, INDETERMINATE, STEPPED, CIRCULAR_SMALL, CIRCULAR_MEDIUM, CIRCULAR_BIG)
    annotation class EosUiProgressbarType

    private val textView: TextView
    /**
     * Null until `type` is first assigned in init, so the setters below only store their field
     * while it is null.
     */
    private var progressbar: EosUiProgressbarInterface? = null

    /** The progress tint color list of the EosUiProgressbar. */
    var progressTintList: ColorStateList? = null
        set(list) {
            // The stored field is what the `type` setter replays into a newly created bar.
            field = list
            progressbar?.setProgressColorStateList(list)
        }

    /** The progress background tint color list of the EosUiProgressbar. */
    var progressBackgroundTintList: ColorStateList? = null
        set(list) {
            field = list
            progressbar?.setProgressBackgroundColorStateList(list)
        }

    /**
     * This is derived from type and decides layout, text style, and whether progress is shown as
     * text.
     */
    private var isCircular: Boolean = false

    /**
     * Runs after the view has been added to this FrameLayout, so both casts see
     * FrameLayout.LayoutParams.
     */
    private fun handleLayout(view: View) {
        view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
            // Circular bars wrap their size and are centred both ways; linear bars span the full
            // width, centred horizontally.
            width = if (isCircular) {
                LayoutParams.WRAP_CONTENT
            } else {
                LayoutParams.MATCH_PARENT
            }
            height = LayoutParams.WRAP_CONTENT
            gravity = if (isCircular) {
                Gravity.CENTER
            } else {
                Gravity.CENTER_HORIZONTAL
            }
            setMargins(0, 0, 0, 0)
        }

        // For circular types the text fills the frame centred over the ring; for linear types it
        // gets an 8dp top margin, converted with display density (e.g. density 2 gives 16px).
        textView.layoutParams = (textView.layoutParams as FrameLayout.LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = if (isCircular) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
            gravity = if (isCircular) Gravity.CENTER else Gravity.CENTER_HORIZONTAL
            setMargins(
                0,
                if (isCircular) 0 else TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    context.resources.displayMetrics
                ).toInt(),
                0,
                0
            )
        }

        // Reads the `type` field, so the setter must assign the field before calling this.
        val style = when (type) {
            CIRCULAR_BIG -> R.style.EosUiTextAppearance_Initials2
            CIRCULAR_MEDIUM, CIRCULAR_SMALL -> R.style.EosUiTextAppearance_Initials4
            else -> R.style.EosUiTextAppearance_Body4
        }
        textView.setTextAppearance(style)
    }

    /**
     * Dims the whole container, bar and caption together, through the alpha fraction resources.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) {
            ResourceUtils.fraction(R.fraction.eos_ui_alpha_enabled, context)
        } else {
            ResourceUtils.fraction(R.fraction.eos_ui_alpha_disabled, context)
        }
    }

    /** The type of the progressbar. See [EosUiProgressbarType] for more information. */
    @EosUiProgressbarType
    var type: Int = SIMPLE
        set(@EosUiProgressbarType type) {
            field = type
            // Drops the previous inner bar so only one bar child exists at a time.
            progressbar?.let {
                removeView(it.getView())
            }

            progressbar = when (type) {
                INDETERMINATE -> EosUiProgressbarSimple(context, null, R.attr.eosUiProgressbarIndeterminateStyle)
                STEPPED -> EosUiProgressbarStepped(context, null, R.attr.eosUiProgressbarSteppedStyle)
                CIRCULAR_SMALL -> EosUiProgressbarSimple(context, null, R.attr.eosUiProgressbarCircularSmallStyle)
                CIRCULAR_MEDIUM -> EosUiProgressbarSimple(context, null, R.attr.eosUiProgressbarCircularMediumStyle)
                CIRCULAR_BIG -> EosUiProgressbarSimple(context, null, R.attr.eosUiProgressbarCircularBigStyle)
                else -> EosUiProgressbarSimple(context, null, R.attr.eosUiProgressbarSimpleStyle)
            }

            // Index 0 draws the bar beneath the text view inflated in init.
            addView(progressbar!!.getView(), 0)

            // Max is applied before progress so the progress is taken against the new maximum; for
            // the stepped bar, setMax also rebuilds its steps.
            progressbar!!.setMax(maximum)
            progressbar!!.setProgress(progress)
            progressbar!!.setProgressBackgroundColorStateList(progressBackgroundTintList)
            progressbar!!.setProgressColorStateList(progressTintList)

            isCircular = (type == CIRCULAR_SMALL || type == CIRCULAR_MEDIUM || type == CIRCULAR_BIG)
            handleLayout(progressbar!!.getView())
        }

    /** The progress value of the EosUiProgressbar. */
    var progress: Int = 0
        set(progress) {
            // Circular types show the raw number, e.g. progress 40 displays "40", independent of
            // `maximum`.
            field = progress
            progressbar?.setProgress(progress)
            // Show progress as text if circular
            if (isCircular) textView.text = progress.toString()
        }

    /** The maximum value of the EosUiProgressbar. */
    var maximum: Int = 10
        set(maximum) {
            field = maximum
            progressbar?.setMax(maximum)
            // Keep showing progress as text if circular
            if (isCircular) textView.text = progress.toString()
        }

    /** The text that is shown on top of the EosUiProgressbar. */
    var text: CharSequence?
        get() = textView.text
        set(text) {
            // Only linear types accept caption text; null or blank text hides the view, so it
            // takes no space.
            if (!isCircular) {
                textView.text = text
                textView.isVisible = !text.isNullOrBlank()
            }
        }

    init {
        // The `type` field is still SIMPLE here, so this starts false until the `type` setter
        // recomputes it.
        isCircular = (type == CIRCULAR_SMALL || type == CIRCULAR_MEDIUM || type == CIRCULAR_BIG)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiProgressbar,
            defStyleAttr,
            defStyleRes
        )

        try {
            // Must come before `type` is assigned, because the setter's `handleLayout` uses
            // `textView`.
            inflate(context, R.layout.eos_ui_progressbar_text, this)
            textView = findViewById(R.id.eos_ui_progressbar_text)
            type = typedArray.getInt(R.styleable.EosUiProgressbar_eosUiProgressbarType, SIMPLE)
            // The attribute depends on the type already set: STEPPED without the attribute gives
            // 10, any other type without android:max gives 100.
            maximum = if (type == STEPPED) typedArray.getInt(
                R.styleable.EosUiProgressbar_eosUiProgressbarSteppedMaxSteps,
                DEFAULT_VALUE_MAX_STEPPED
            ) else typedArray.getInt(
                R.styleable.EosUiProgressbar_android_max, DEFAULT_VALUE_MAX_SIMPLE
            )
            progress = if (type == STEPPED) typedArray.getInt(
                R.styleable.EosUiProgressbar_eosUiProgressbarSteppedProgress, 0
            ) else typedArray.getInt(R.styleable.EosUiProgressbar_android_progress, 0)
            // Set after `type`, so for circular types this caption is discarded.
            text = typedArray.getString(R.styleable.EosUiProgressbar_eosUiProgressbarText)
        } finally {
            // Recycled even if inflation or a setter throws.
            typedArray.recycle()
        }
    }
}
