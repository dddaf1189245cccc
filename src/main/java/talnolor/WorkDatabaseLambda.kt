/*
 * Defers running block on the given WorkDatabase until invoked, then returns the block's result.
 */
package talnolor

import androidx.work.impl.WorkDatabase

class WorkDatabaseLambda(val block: Function1<WorkDatabase, Any?>, val database: WorkDatabase) : Function0<Any?> {
    override fun invoke(): Any? = block(database)
}
