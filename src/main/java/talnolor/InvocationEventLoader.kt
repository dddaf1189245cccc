/*
 * One function object whose variant picks its job: one branch reads SQLite rows into entities, and
 * the other only checks its argument type and returns Unit.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import de.rendavia.mticket.peer.invocation.InvocationEventEntity
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Variant 0 loads all invocation events, newest first; any other variant is an empty
 * serial descriptor builder block.
 */
internal class InvocationEventLoader(val variant: Int) : (Any?) -> Any {

    override operator fun invoke(arg: Any?): Any {
        when (variant) {
            0 -> {
                val connection = arg as SQLiteConnection
                val _stmt = connection.prepare("SELECT * FROM invocation ORDER BY time DESC")
                try {
                    // Indices are looked up once by name before stepping, and
                    // getColumnIndexOrThrow fails if the result lacks any of the six columns.
                    val _columnIndexOfTime = getColumnIndexOrThrow(_stmt, "time")
                    val _columnIndexOfKind = getColumnIndexOrThrow(_stmt, "kind")
                    val _columnIndexOfMethod = getColumnIndexOrThrow(_stmt, "method")
                    val _columnIndexOfArgs = getColumnIndexOrThrow(_stmt, "args")
                    val _columnIndexOfResult = getColumnIndexOrThrow(_stmt, "result")
                    val _columnIndexOfException = getColumnIndexOrThrow(_stmt, "exception")
                    val _result = mutableListOf<InvocationEventEntity>()
                    // Each step moves to the next row and returns false after the last one, so an
                    // empty table yields an empty list.
                    while (_stmt.step()) {
                        val _item: InvocationEventEntity
                        val _tmpTime: Long
                        _tmpTime = _stmt.getLong(_columnIndexOfTime)
                        val _tmpKind: Int
                        // kind is read as a 64-bit integer and narrowed to Int, so any high bits
                        // are dropped.
                        _tmpKind = _stmt.getLong(_columnIndexOfKind).toInt()
                        val _tmpMethod: String
                        _tmpMethod = _stmt.getText(_columnIndexOfMethod)
                        val _tmpArgs: String
                        _tmpArgs = _stmt.getText(_columnIndexOfArgs)
                        val _tmpResult: String
                        _tmpResult = _stmt.getText(_columnIndexOfResult)
                        val _tmpException: String?
                        if (_stmt.isNull(_columnIndexOfException)) {
                            _tmpException = null
                        } else {
                            _tmpException = _stmt.getText(_columnIndexOfException)
                        }
                        _item = InvocationEventEntity(_tmpTime,_tmpKind,_tmpMethod,_tmpArgs,_tmpResult,_tmpException)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // The cast throws ClassCastException for any other argument type, and the builder
                // is not touched.
                arg as ClassSerialDescriptorBuilder
                return Unit
            }
        }
    }
}
