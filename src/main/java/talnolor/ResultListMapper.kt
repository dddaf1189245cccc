package talnolor

import kotlin.Unit
import kotlin.jvm.internal.Ref

/**
 * Maps a result list, hands it to the current guarded callback, if any,
 * and then to the change handler.
 */
internal class ResultListMapper(
    private val mapper: ResultMapper,
    private val callback: ValueChangeHandler,
    private val resultRef: Ref.ObjectRef<GuardedCallback?>,
) : (Any?) -> Unit {
    override operator fun invoke(o: Any?) {
        // Input must be a List, otherwise the cast throws before anyone is notified.
        val requestResult = o as List<*>
        val guarded = resultRef.element
        val action = mapper.map(requestResult)
        // Skipped when no guarded callback is set. The change handler is always called afterwards.
        guarded?.notifyIfCurrent(null, action)
        callback.invoke(action)
    }
}
