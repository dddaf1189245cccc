/*
 * Function object that renders LoadingIndicator.Indicator with the stored modifier state and
 * animated flag, passing null or zero for the remaining arguments.
 */
package talnolor

class ModifierStateLambda(private val modifierState: ModifierState, private val animated: Boolean) :
    (IndicatorScope, Composer, Int) -> Unit {

    override fun invoke(p1: IndicatorScope, p2: Composer, p3: Int) {
        LoadingIndicator.Indicator(
            p1,
            null,
            animated,
            modifierState,
            null,
            null,
            0.0f,
            0.0f,
            p2,
            p3 and 0xe or 0x6000000,
        )
    }

}
