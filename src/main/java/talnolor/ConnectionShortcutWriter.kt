/*
 * Inserts the captured shortcut candidates through the DAO's insert adapter, using whatever SQLite
 * connection it is invoked with.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import de.talnolor.shortcuts.ShortcutCandidate

class ConnectionShortcutWriter(
    val `$store`: ShortcutCandidateDao,
    val `$shortcuts`: Array<out ShortcutCandidate>
) : Function1<SQLiteConnection, kotlin.Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        `$store`.insertAdapter.insert(_connection, `$shortcuts`)
    }
}
