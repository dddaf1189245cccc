/*
 * Runs one of two database operations on the given SQLite connection, chosen by the integer fixed
 * at construction. The delete branch steps one statement and returns Unit. The read branch
 * resolves column positions once, then walks every row and maps it into a TConnectServerEntity,
 * returning the list. Both branches close their prepared statement in a finally block. The
 * declared return type is Any, so the caller must cast the result to what its chosen action
 * produces: Unit for 0, an ArrayList of entities otherwise.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import de.rendavia.mticket.model.tconnect.TConnectServerEntity

import java.util.ArrayList

// action 0 clears the location table, any other value reads all tconnect servers
public class ConnectionAction(@JvmField public val action: Int) : Function1<SQLiteConnection, Any> {
    /**
     * Takes the connection as its only input and keeps no state between calls, so one instance can
     * be invoked repeatedly; the connection itself is neither opened nor closed here.
     */
    override fun invoke(it: SQLiteConnection): Any {
        when (action) {
            0 -> {
                val _stmt = it.prepare("DELETE FROM location")
                try {
                    // A DELETE produces no rows, so the boolean from step is ignored; the single
                    // call executes the whole statement.
                    _stmt.step()
                }
                finally {
                    // Closing in finally releases the statement even when step throws, for example
                    // on a locked or missing table.
                    _stmt.close()
                }
                return Unit
            }
            else -> {
                val _stmt = it.prepare("SELECT * FROM tconnect_server")
                try {
                    // All thirteen column positions are resolved by name before the loop;
                    // getColumnIndexOrThrow throws if any column is absent, so a schema mismatch
                    // fails before any row is read and the finally still closes the statement.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfLabel = getColumnIndexOrThrow(_stmt, "label")
                    val _columnIndexOfAuthUri = getColumnIndexOrThrow(_stmt, "authUri")
                    val _columnIndexOfDoneUri = getColumnIndexOrThrow(_stmt, "doneUri")
                    val _columnIndexOfRegistrationDoneUri = getColumnIndexOrThrow(_stmt, "registrationDoneUri")
                    val _columnIndexOfRequestCodeParam = getColumnIndexOrThrow(_stmt, "requestCodeParam")
                    val _columnIndexOfRequestErrorParam = getColumnIndexOrThrow(_stmt, "requestErrorParam")
                    val _columnIndexOfRequestErrorDescriptionParam = getColumnIndexOrThrow(_stmt, "requestErrorDescriptionParam")
                    val _columnIndexOfLogoIdentifier = getColumnIndexOrThrow(_stmt, "logoIdentifier")
                    val _columnIndexOfPersonalDataUri = getColumnIndexOrThrow(_stmt, "personalDataUri")
                    val _columnIndexOfPersonalDataDoneUri = getColumnIndexOrThrow(_stmt, "personalDataDoneUri")
                    val _columnIndexOfPersonalDataCancelUri = getColumnIndexOrThrow(_stmt, "personalDataCancelUri")
                    val _columnIndexOfHasPKCE = getColumnIndexOrThrow(_stmt, "hasPKCE")
                    val _result = ArrayList<TConnectServerEntity>()
                    // step returns true while another row is available, so an empty table skips
                    // the loop and returns an empty list rather than null.
                    while (_stmt.step()) {
                        // id, label, authUri and doneUri are read with no null check, so these
                        // four are treated as always present.
                        val _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                        val _tmpAuthUri = _stmt.getText(_columnIndexOfAuthUri)
                        val _tmpDoneUri = _stmt.getText(_columnIndexOfDoneUri)
                        // Each nullable column is checked with isNull first, so a SQL NULL becomes
                        // Kotlin null instead of being read as text.
                        val _tmpRegistrationDoneUri: String? =
                            if (_stmt.isNull(_columnIndexOfRegistrationDoneUri)) null else _stmt.getText(_columnIndexOfRegistrationDoneUri)
                        val _tmpRequestCodeParam: String? =
                            if (_stmt.isNull(_columnIndexOfRequestCodeParam)) null else _stmt.getText(_columnIndexOfRequestCodeParam)
                        val _tmpRequestErrorParam: String? =
                            if (_stmt.isNull(_columnIndexOfRequestErrorParam)) null else _stmt.getText(_columnIndexOfRequestErrorParam)
                        val _tmpRequestErrorDescriptionParam: String? =
                            if (_stmt.isNull(_columnIndexOfRequestErrorDescriptionParam)) null else _stmt.getText(_columnIndexOfRequestErrorDescriptionParam)
                        val _tmpLogoIdentifier: String? =
                            if (_stmt.isNull(_columnIndexOfLogoIdentifier)) null else _stmt.getText(_columnIndexOfLogoIdentifier)
                        val _tmpPersonalDataUri: String? =
                            if (_stmt.isNull(_columnIndexOfPersonalDataUri)) null else _stmt.getText(_columnIndexOfPersonalDataUri)
                        val _tmpPersonalDataDoneUri: String? =
                            if (_stmt.isNull(_columnIndexOfPersonalDataDoneUri)) null else _stmt.getText(_columnIndexOfPersonalDataDoneUri)
                        val _tmpPersonalDataCancelUri: String? =
                            if (_stmt.isNull(_columnIndexOfPersonalDataCancelUri)) null else _stmt.getText(_columnIndexOfPersonalDataCancelUri)
                        // The flag is stored as an integer: a stored 1 becomes true and 0 becomes
                        // false.
                        val _tmpHasPKCE = _stmt.getLong(_columnIndexOfHasPKCE).toInt() != 0
                        _result.add(TConnectServerEntity(_tmpId, _tmpLabel, _tmpAuthUri, _tmpDoneUri,
                            _tmpRegistrationDoneUri, _tmpRequestCodeParam, _tmpRequestErrorParam,
                            _tmpRequestErrorDescriptionParam, _tmpLogoIdentifier, _tmpPersonalDataUri,
                            _tmpPersonalDataDoneUri, _tmpPersonalDataCancelUri, _tmpHasPKCE))
                    }
                    // Returning from inside try still runs the finally, so the statement is closed
                    // before the list reaches the caller.
                    return _result
                }
                finally {
                    _stmt.close()
                }
            }
        }
    }
}
