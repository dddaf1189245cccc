/*
 * Keeps a WorkDatabase reference in a public field for direct access.
 */
package talnolor

import androidx.work.impl.WorkDatabase

class WorkDatabaseHolder(workDatabase: WorkDatabase) {
    @JvmField
    val database: WorkDatabase = workDatabase
}
