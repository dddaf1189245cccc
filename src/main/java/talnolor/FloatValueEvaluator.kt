/*
 * Float evaluator that takes its start and end values from two providers instead of from the
 * arguments it is given. It stores each provider's result on the first call to evaluate and reuses
 * it afterwards.
 */
package talnolor

import android.animation.FloatEvaluator

class FloatValueEvaluator(
    val startValueProvider: ScreenHeightProvider,
    val endValueProvider: EndValueProvider
): FloatEvaluator() {
    private var startValue: Number? = null
    private var endValue: Number? = null

    /**
     * Once a stored value is non-null it is never computed again, so later start and end arguments
     * have no effect. While either provider gives null, no interpolation happens and the method
     * returns null.
     */
    override fun evaluate(fraction: Float, startValue: Number, endValue: Number): Float? {
        // 更新起始值
        if (this.startValue == null) {
            val result = startValueProvider(startValue);
            this.startValue = result
        }

        val finalStartValue = this.startValue

        // 更新结束值
        if (this.endValue == null) {
            // The provider's result becomes the end value.
            val result = endValueProvider(endValue)
            this.endValue = result
        }

        val finalEndValue = this.endValue

        // 返回计算结果
        return if (finalStartValue != null && finalEndValue != null) {
            super.evaluate(fraction, finalStartValue, finalEndValue) // 使用局部变量调用 super
        } else {
            null
        }
    }
}
