package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import talnolor.ResourceUtils

/** The implementation of the stepped version of the EosUiProgressbar.*/
class EosUiProgressbarStepped @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.EosUi_Widget_Progressbar
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), EosUiProgressbarInterface {

    /** The color state list of the progress background in case of certain childviews are not [isEnabled]. */
    private var progressBackgroundColorList: ColorStateList? = null

    /** The color state list of the progress in case of certain childviews are [isEnabled]. */
    private var progressColorList: ColorStateList? = null

    /** The view that contains all steps. */
    private val progressStepsLayout: LinearLayout

    /** The current progress which should be less than or equal to [maximum]. */
    var progress: Int = 0
        private set

    /** The maximum number of steps. */
    var maximum: Int = 0
        private set

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiProgressbarStepped,
            defStyleAttr,
            defStyleRes
        )

        try {
            inflate(context, R.layout.eos_ui_progressbar_steps, this)
            progressStepsLayout = findViewById(R.id.progress_steps)
            // Without the attribute there is one step. Steps are built before the progress is
            // applied, because setProgress reads the child count.
            setMax(
                typedArray.getInt(
                    R.styleable.EosUiProgressbarStepped_eosUiProgressbarSteppedMaxSteps,
                    1
                )
            )
            setProgress(
                typedArray.getInt(
                    R.styleable.EosUiProgressbarStepped_eosUiProgressbarSteppedProgress,
                    0
                )
            )
        } finally {
            typedArray.recycle()
        }
    }

    /** Adds a new view as a step. */
    private fun addElement(marginStart: Int, marginEnd: Int, background: Int) {
        val view = View(context)

        val layoutParams = LinearLayout.LayoutParams(
            0,
            LayoutParams.MATCH_PARENT
        ).apply {
            // Zero width with weight 1 gives every step an equal share of the width.
            weight = 1F
            this.marginStart = marginStart
            this.marginEnd = marginEnd
        }

        view.background = context.getDrawable(background)
        view.layoutParams = layoutParams
        progressStepsLayout.addView(view)
    }

    /**
     * All old steps are removed first, so calling this again never accumulates views.
     */
    private fun setupSteps(maxSteps: Int) {
        progressStepsLayout.removeAllViews()

        // A single step gets its own drawable, rounded at both ends. This is checked before the
        // loop, where index 0 would otherwise also be the last index.
        if (maxSteps == 1) {
            addElement(0, 0, R.drawable.eos_ui_progressbar_step_single_selector)
            updateProgress()
            return
        }

        // Steps are separated by a 2dp gap on each inner side, with no margin at the outer edges.
        // For example, 3 steps get margins of 0/2, 2/2 and 2/0.
        for (i in 0 until maxSteps) {
            when (i) {
                // Case that it is the first step where a rounded edge has to be applied.
                0 -> addElement(0, 2, R.drawable.eos_ui_progressbar_step_start_selector)
                // Case that it is the last step where a rounded edge has to be applied.
                (maxSteps - 1) -> addElement(
                2,
                    0,
                    R.drawable.eos_ui_progressbar_step_end_selector
                )
                // Case that it is a step in between.
                else -> addElement(2, 2, R.drawable.eos_ui_progressbar_step_middle_selector)
            }
        }

        updateProgress()
    }

    /** Iterates through all steps and changes the isEnabled flag. */
    private fun updateProgress() {
        for (i in 0 until progressStepsLayout.childCount) {
            // Steps with an index below progress count as done. For example, progress 2 of 4
            // enables steps 0 and 1.
            val isEnabled = i < progress
            val elem = progressStepsLayout.getChildAt(i)
            elem.isEnabled = isEnabled

            // A null list clears the tint, so the selector drawable's own colours show.
            elem.backgroundTintList = if (isEnabled) progressColorList else progressBackgroundColorList
        }
    }

    override fun getView(): View {
        return this
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) {
            ResourceUtils.fraction(R.fraction.eos_ui_alpha_enabled, context)
        } else {
            ResourceUtils.fraction(R.fraction.eos_ui_alpha_disabled, context)
        }
    }

    override fun setMax(maximum: Int) {
        // An unchanged maximum leaves the existing step views untouched.
        if (maximum != this.maximum) {
            this.maximum = maximum
            setupSteps(maximum)
            setProgress(progress)
        }
    }

    override fun setProgress(progress: Int) {
        this.progress = progress
        // The description reports the number of step views actually built, not a stored maximum.
        contentDescription = context.getString(
            R.string.eos_ui_content_description_progressbar_stepped,
            progress,
            progressStepsLayout.childCount
        )
        updateProgress()
    }

    override fun setProgressBackgroundColorStateList(list: ColorStateList?) {
        progressBackgroundColorList = list
        updateProgress()
    }

    override fun setProgressColorStateList(list: ColorStateList?) {
        progressColorList = list
        updateProgress()
    }
}
