/*
 * Maps each input to a LiveData and makes the mediator follow it. When the mapped source changes,
 * the old source is removed and the new one is added with a value setter; Unit is returned.
 */
package talnolor

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import kotlin.jvm.internal.Ref

class SourceSwitcher(
    private val mapper: UnaryFunction<Any?, Any?>,
    private val currentSource: Ref.ObjectRef<LiveData<*>?>,
    private val mediator: MediatorLiveData<Any?>
) : UnaryFunction<Any?, Any?> {
    override fun invoke(
        input: Any?
    ): Any? {
        val newSource = mapper.invoke(input) as LiveData<*>?

        val oldSource = currentSource.element

        if (oldSource !== newSource) {
            oldSource?.let { mediator.removeSource(it) }
            currentSource.element = newSource
            newSource?.let {
                mediator.addSource(it, ValueSetterFunction(mediator)::invoke)
            }
        }
        return Unit
    }
}
