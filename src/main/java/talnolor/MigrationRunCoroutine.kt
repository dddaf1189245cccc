/*
 * Goes through the migrations in order. Each one that reports it should run has its clean-up
 * queued into collectedMigrations, and its migrate result replaces the data. Skipped migrations
 * leave the data unchanged, and an empty list returns the input as is.
 */
package talnolor

import java.util.ArrayList

suspend fun runMigrations(
    input: Any?,
    migrations: List<DataMigration<*>>,
    collectedMigrations: ArrayList<suspend () -> Unit>
): Any? {
    var data = input
    for (migration in migrations) {
        val previous = data
        val shouldMigrate = migration.shouldMigrate()
        if (shouldMigrate) {
            collectedMigrations.add(RunMigrationCoroutine(migration))
            data = migration.migrate()
        } else {
            data = previous
        }
    }
    return data
}
