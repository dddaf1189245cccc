/*
 * Passes each result to the consumer first, then to the callback, skipping the callback when it is
 * null.
 */
package talnolor

import kotlin.Unit
import kotlin.jvm.internal.Lambda

public class ResultCallbackLambda(private val consumer : ResultConsumer, private val callback : ResultCallback<Any?>?) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        consumer.accept(result)
        callback?.onResult(result)
    }
}
