package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import talnolor.ResourceUtils

/** A component to increment and decrement a value between given min and max range. */
class EosUiNumberStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE_MIN = 0
        const val DEFAULT_VALUE_MAX = 20
    }

    /** The interface which has to be implemented for reacting to value changes. */
    interface NumberStepperListener {

        /** Interface definition for callbacks to be invoked when the value changes. */
        fun onNumberStepperValueChange(value: Int)
    }

    private val valueView: TextView
    private val decreaseView: View
    private val increaseView: View

    private var listener: NumberStepperListener? = null

    /** The minimum value of the EosUiNumberSteppers range. */
    var minValue: Int = DEFAULT_VALUE_MIN
        set(value) {
            field = value
            // Only the button states are refreshed; the current value is left as it is.
            updateButtonState()
        }

    /** The maximum value of the EosUiNumberSteppers range. */
    var maxValue: Int = DEFAULT_VALUE_MAX
        set(value) {
            field = value
            updateButtonState()
        }

    /**
     * The current value of the EosUiNumberStepper in the range of minValue and maxValue.
     * Clicking on the plus and minus buttons keeps the value in the set range.
     */
    var value: Int = DEFAULT_VALUE_MIN
        set(value) {
            // Setting an equal value does nothing, so no text update, button refresh or listener
            // call happens.
            if (field != value) {
                field = value
                valueView.text = value.toString()
                updateButtonState()
                // The listener is told only after the text and buttons already show the new value.
                listener?.onNumberStepperValueChange(value)
            }
        }

    /**
     * Defines if the EosUiNumberStepper is drawn with or without the current value.
     * By default it is visible.
     */
    var isValueVisible: Boolean
        get() = valueView.isVisible
        set(value) {
            valueView.isVisible = value
        }

    /**
     * The views must be looked up before any property is assigned, because each setter touches
     * them.
     */
    init {
        inflate(context, R.layout.eos_ui_number_stepper_layout, this)
        valueView = findViewById(R.id.eos_ui_stepper_value)
        decreaseView = findViewById(R.id.eos_ui_stepper_decrease)
        increaseView = findViewById(R.id.eos_ui_stepper_increase)
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiNumberStepper,
            defStyleAttr,
            0
        )
        minValue = typedArray.getInt(R.styleable.EosUiNumberStepper_eosUiNumberStepperMinValue, DEFAULT_VALUE_MIN)
        maxValue = typedArray.getInt(R.styleable.EosUiNumberStepper_eosUiNumberStepperMaxValue, DEFAULT_VALUE_MAX)
        // minValue and maxValue are read first, so the default initial value is minValue and the
        // result is clamped to the range. For example, an initial value of 25 with the default
        // range becomes 20.
        value = typedArray.getInt(R.styleable.EosUiNumberStepper_eosUiNumberStepperInitialValue, minValue).coerceIn(minValue..maxValue)
        // No listener can be registered yet, so the value assigned during init never reaches a
        // listener.
        isValueVisible = typedArray.getBoolean(R.styleable.EosUiNumberStepper_eosUiNumberStepperValueIsVisible, true)
        typedArray.recycle()

        decreaseView.setOnClickListener { decrease() }
        increaseView.setOnClickListener { increase() }
        // The value setter skips equal values. When the initial value equals the default 0, it
        // never writes the text, so the text is set here explicitly.
        valueView.text = value.toString()
    }

    private fun decrease() {
        // Clamping keeps the value at minValue even if the disabled state of the button is
        // bypassed.
        value = (value - 1).coerceIn(minValue..maxValue)
    }

    private fun increase() {
        value = (value + 1).coerceIn(minValue..maxValue)
    }

    private fun updateButtonState() {
        // A button is enabled only while the whole stepper is enabled and there is room to move in
        // that direction.
        decreaseView.isEnabled = isEnabled && value > minValue
        increaseView.isEnabled = isEnabled && value < maxValue
    }

    /**
     * The alpha signals the disabled state visually, and the buttons are then recomputed so they
     * follow the new enabled flag.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val alpha = if (enabled) {
            ResourceUtils.fraction(R.fraction.eos_ui_alpha_enabled, context)
        } else {
            ResourceUtils.fraction(R.fraction.eos_ui_alpha_disabled, context)
        }
        increaseView.alpha = alpha
        decreaseView.alpha = alpha

        updateButtonState()
    }

    /** Sets a listener which gets notified when the value of the EosUiNumberStepper changes. */
    fun setNumberStepperListener(listener: NumberStepperListener) {
        this.listener = listener
    }
}
