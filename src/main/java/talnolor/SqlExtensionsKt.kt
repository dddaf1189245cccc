/*
 * SQLite helpers. executeSql prepares a statement, steps it once and closes it through use.
 * throwSqlError always throws SQLException with the code and any message.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

import android.database.SQLException

fun SQLiteConnection.executeSql(sql: String) {
    prepare(sql).use { it.step() }
}

/**
 * For example, code 5 with a null message gives "Error code: 5".
 */
fun throwSqlError(i: Int, errorMessage: String?): Nothing = throw SQLException(buildString {
    append("Error code: $i")
    if (errorMessage != null) {
        append(", message: $errorMessage")
    }
})
