package talnolor

import talnolor.ph3
import kotlin.jvm.internal.Lambda

// Empty format block passed to alternativeParsing; it adds nothing to the builder
class AlternativeParsingLambda2(arity: Int) : Lambda<Unit>(arity), (ph3.d) -> Unit {
    override fun invoke(builder: ph3.d) {
    }

    companion object {
        /**
         * One shared instance is enough because the block holds no state.
         */
        @JvmField
        val INSTANCE = AlternativeParsingLambda2(1)
    }
}
