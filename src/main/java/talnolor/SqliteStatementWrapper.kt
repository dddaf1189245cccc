/*
 * Adapts an Android SQLiteStatement to SqlStatement by forwarding each call directly.
 * executeInsert returns the new row id, and executeUpdateDelete returns the number of affected
 * rows.
 */
package talnolor

import android.database.sqlite.SQLiteStatement

class SqliteStatementWrapper(delegate: SQLiteStatement) : SqliteProgramWrapper(delegate), SqlStatement {

    @JvmField
    val statement: SQLiteStatement = delegate

    override fun executeInsert(): Long {
        return this.statement.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return this.statement.executeUpdateDelete()
    }

    override fun execute() {
        this.statement.execute()
    }

}
