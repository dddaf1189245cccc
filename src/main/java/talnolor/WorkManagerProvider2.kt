/*
 * Supplies the WorkManagerProvider instance for the context held by a constant supplier, checking
 * that it is non-null before returning it.
 */
package talnolor

import android.content.Context

class WorkManagerProvider2(private val contextHolder: ConstantSupplier2<*>) : Provider2<WorkManagerProvider> {
    override fun get(): WorkManagerProvider {
        val context = contextHolder.value as Context
        val instance = WorkManagerProvider.getInstance(context)
        instance.requireNonNullReturn()
        return instance
    }
}
