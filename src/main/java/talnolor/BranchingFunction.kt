/*
 * A function object whose branch number, fixed at construction, picks the work it does, with first
 * and second as that branch's extra inputs. The query branch turns matching rows into
 * SimpleHtaccessEntity objects in row order. The other branch takes its drawable from the
 * SmartLocation itself or from a LocationResourceProvider.
 */
package talnolor

import de.rendavia.mticket.model.manifest.SimpleHtaccessEntity
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location
import de.talnolor.utils.LocationResourceProvider

/**
 * The fields are untyped so one class can carry two strings or a ContextHolder and a Location; a
 * wrong type only fails as a ClassCastException on invoke.
 */
class BranchingFunction(
    private val branch: Int,
    private val first: Any?,
    private val second: Any?
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Branch 0 loads htaccess entries for host and realm, any other branch resolves a location icon.
        return when (branch) {
            0 -> {
                val _connection = p1 as DatabaseConnection
                val _stmt = _connection.prepare("SELECT * FROM htaccess WHERE host = ? AND realm = ?")
                try {
                    // Statement parameters count from 1: first fills the host placeholder and
                    // second fills the realm placeholder.
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, first as String)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, second as String)
                    val _columnIndexOfProtocol = ViewModelScopes.columnIndexOf(_stmt, "protocol")
                    val _columnIndexOfPort = ViewModelScopes.columnIndexOf(_stmt, "port")
                    val _columnIndexOfHost = ViewModelScopes.columnIndexOf(_stmt, "host")
                    val _columnIndexOfRealm = ViewModelScopes.columnIndexOf(_stmt, "realm")
                    val _columnIndexOfUsername = ViewModelScopes.columnIndexOf(_stmt, "username")
                    val _columnIndexOfPassword = ViewModelScopes.columnIndexOf(_stmt, "password")
                    val _result = mutableListOf<SimpleHtaccessEntity>()
                    // Each step() moves to the next row and returns false once none remain, so no
                    // match gives an empty list.
                    while (_stmt.step()) {
                        val _item: SimpleHtaccessEntity
                        val _tmpProtocol: String
                        _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
                        val _tmpPort: Int
                        // The port is read as a Long and narrowed with toInt(), so values beyond
                        // the Int range wrap instead of failing.
                        _tmpPort = _stmt.getLong(_columnIndexOfPort).toInt()
                        val _tmpHost: String
                        _tmpHost = _stmt.getText(_columnIndexOfHost)
                        val _tmpRealm: String
                        _tmpRealm = _stmt.getText(_columnIndexOfRealm)
                        val _tmpUsername: String
                        _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                        val _tmpPassword: String
                        _tmpPassword = _stmt.getText(_columnIndexOfPassword)
                        _item = SimpleHtaccessEntity(_tmpProtocol,_tmpPort,_tmpHost,_tmpRealm,_tmpUsername,_tmpPassword)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Runs after the early return and after any cast or read failure inside try,
                    // so the statement is always closed.
                    _stmt.close()
                }
            }

            else -> {
                val smartLocation = p1 as SmartLocation
                // A location with its own icon needs only the context; second is not read here and
                // may be anything.
                if (smartLocation.hasCustomIcon) {
                    smartLocation.getDrawable((first as ContextHolder).context)
                } else {
                    // Here first must hold a ContextHolder and second a Location, or the casts
                    // throw.
                    LocationResourceProvider((first as ContextHolder).context,(second as Location)).drawable
                }
            }
        }
    }
}
