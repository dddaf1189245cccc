/*
 * Calling it creates a SessionState from source with default settings and stores it in resultRef
 * for the caller.
 */
package talnolor

import kotlin.jvm.internal.Ref

class LoadSessionLambda(
    private val resultRef: Ref.ObjectRef<SessionState>,
    private val source: SessionSource,
) : Function0<Unit> {

    override fun invoke(): Unit {
        val placeholder = SessionStateDefaults.defaultSettings
        resultRef.element = SessionStateKt.create(source, placeholder)
    }
}
