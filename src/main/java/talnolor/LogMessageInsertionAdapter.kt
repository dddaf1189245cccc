/*
 * Binds a LogMessageEntity's five fields, in column order, to the insert statement given by
 * createQuery.
 */
package talnolor

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.rendavia.mticket.model.log.LogMessageEntity

public class LogMessageInsertionAdapter : EntityInsertAdapter<LogMessageEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: LogMessageEntity) {
        statement.bindLong(1, entity.messageId.toLong())
        statement.bindText(2, entity.messageCode)
        statement.bindText(3, entity.message)
        statement.bindText(4, entity.date)
        statement.bindText(5, entity.params)
    }

    /**
     * nullif binds a messageId of 0 as NULL. OR ABORT makes a constraint conflict fail this
     * insert.
     */
    public override fun createQuery(): String = "INSERT OR ABORT INTO `log_message` (`message_id`,`message_code`,`message`,`date`,`params`) VALUES (nullif(?, 0),?,?,?,?)"
}
