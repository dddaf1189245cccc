/*
 * Holds the scroll value and its maximum as functions, so both are read only when called.
 */
package talnolor

class ScrollAxisRange(
    value: Function0<Float>,
    maxValue: Function0<Float>
) {

    val valueProvider: Function0<Float> = value
    val maxValueProvider: Function0<Float> = maxValue

    override fun toString(): String {
        // Calls both providers, so it shows their current values; reverseScrolling is always
        // printed as false.
        return "ScrollAxisRange(value=${valueProvider().toFloat()}, maxValue=${maxValueProvider().toFloat()}, reverseScrolling=false)"
    }
}
