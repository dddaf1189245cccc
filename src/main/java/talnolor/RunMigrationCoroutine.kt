/*
 * A suspend task that runs one migration's clean-up step when invoked.
 */
package talnolor

import kotlin.Unit

class RunMigrationCoroutine(val migration: DataMigration<*>) : suspend () -> Unit {
    override suspend fun invoke() {
        migration.cleanUp()

    }
}
