/*
 * Holds at most one cached instance for a definition. create runs InstanceBlock under this
 * object's lock and then requires instance to be non-null, throwing IllegalStateException
 * otherwise. get returns the cached instance when present and defers to the base class while it is
 * null.
 */
package talnolor

class SingleInstance<T> : BaseDefinition<T> {

    var instance: T? = null

    constructor() : super(null) {
        // The no-argument constructor passes null to the base class and then always throws
        // NullPointerException.
        throw NullPointerException()
    }

    constructor(definition: BeanDefinition?) : super(definition)

    override fun create(context: QueryLogTag): T? {
        synchronized(this) {
            InstanceBlock(this, context).invoke()
        }
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }

    override fun get(context: QueryLogTag): T? {
        return if (instance == null) {
            super.get(context)
        } else if (instance != null) {
            instance
        } else {
            throw IllegalStateException("Single instance created couldn't return value")
        }
    }
}
