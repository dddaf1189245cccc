/*
 * Each call returns the owner's factory result for the owner's config.
 */
package talnolor

class DeferredInvoker3(val owner: FlowBase) : Function0<Any?> {
    override fun invoke(): Any? {
        val base = owner
        return base.factory.create(base.config)
    }

}
