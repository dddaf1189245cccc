/*
 * Runs one of three fixed behaviours on each invoke, chosen by the index given at construction.
 * Index 0 sets a flag property on a semantics receiver, index 1 reads every row of the log_message
 * table into entities, and any other index wraps a non-empty list in one item group. The caller
 * must pass a value whose type matches the index, because each branch casts it directly.
 */
package talnolor

import androidx.room.util.columnIndexOf

import kotlin.Unit
import de.rendavia.mticket.model.log.LogMessageEntity

class SwitchingFunction(private val index: Int) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                // A value of any other type makes this cast throw ClassCastException; the same
                // holds for the casts in the other branches.
                val receiver = value as SemanticsReceiver
                receiver.set(SemanticsKeys.flagProperty, Unit)
                Unit
            }
            1 -> {
                val _connection = value as DatabaseConnection
                val _stmt = _connection.prepare("SELECT * FROM log_message")
                try {
                    // Column positions are resolved once by name before stepping, so each row is
                    // read by index rather than by repeated name lookups.
                    val _columnIndexOfMessageId = columnIndexOf(_stmt, "message_id")
                    val _columnIndexOfMessageCode = columnIndexOf(_stmt, "message_code")
                    val _columnIndexOfMessage = columnIndexOf(_stmt, "message")
                    val _columnIndexOfDate = columnIndexOf(_stmt, "date")
                    val _columnIndexOfParams = columnIndexOf(_stmt, "params")
                    val _result: MutableList<LogMessageEntity> = mutableListOf<LogMessageEntity>()
                    // step() moves to the next row and returns false after the last one, so an
                    // empty table yields an empty list.
                    while (_stmt.step()) {
                        val _item: LogMessageEntity
                        _item = LogMessageEntity(
                            _stmt.getLong(_columnIndexOfMessageId).toInt(),
                            _stmt.getText(_columnIndexOfMessageCode),
                            _stmt.getText(_columnIndexOfMessage),
                            _stmt.getText(_columnIndexOfDate),
                            _stmt.getText(_columnIndexOfParams)
                        )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // The finally block closes the statement whether the rows are read fully or a
                    // read throws, and it runs after the list has been produced as the try's
                    // value.
                    _stmt.close()
                }
            }
            else -> {
                val input = value as List<Any?>
                // ifEmpty turns an empty list into null, so the elvis returns emptyList(); for
                // example, [a, b] becomes [ItemGroup(null, [a, b])].
                input.ifEmpty { null }?.let { items ->
                    listOf(ItemGroup(null, items))
                } ?: emptyList()
            }
        }
    }
}
