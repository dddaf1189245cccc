/*
 * Calls db.a with IMMEDIATE and a block that passes its argument to the tracker's a, then returns
 * the resulting set. It returns an empty set instead when db.b() is true or an SQLException is
 * thrown.
 */
package talnolor

import android.database.SQLException

internal class TriggerInvalidation(
    private val invalidationTracker: m7i
) {

    suspend operator fun invoke(
        db: j3i
    ): Set<Int> {
        if (db.b()) {
            return emptySet()
        }
        return try {
            db.a(j3i.a.IMMEDIATE) {
                invalidationTracker.a(it)
            }
        } catch (closedException: SQLException) {
            // Report no invalidated tables if the transaction fails.
            emptySet()
        }
    }
}
