/*
 * No-argument callback that sets its Counter's flag to true when invoked.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class FlagSetterLambda(val counter: Counter) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        counter.setFlag(true)
    }
}
