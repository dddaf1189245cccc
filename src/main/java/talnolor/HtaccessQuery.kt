/*
 * Runs a SQL query for htaccess rows that match one protocol, port and host, and returns each row
 * as a SimpleHtaccessEntity. It works as a function over the given connection object. It prepares
 * the statement, fills the three placeholders, resolves column positions by name, copies rows into
 * a list, and closes the statement in finally.
 */
package talnolor

import de.rendavia.mticket.model.manifest.SimpleHtaccessEntity

internal class HtaccessQuery(
    @JvmField val protocol: String,
    @JvmField val port: Int,
    @JvmField val host: String
) :
    Function1<mue, List<SimpleHtaccessEntity>> {
    override fun invoke(_connection: mue): List<SimpleHtaccessEntity> {
        val _stmt: pue =
            _connection.s2("SELECT * FROM htaccess WHERE protocol = ? AND port = ? AND host = ?")
        try {
            // Indices 1 to 3 follow the order of the placeholders: protocol, port, host.
            var _argIndex: Int = 1
            _stmt.R(_argIndex, protocol)
            _argIndex = 2
            _stmt.v(_argIndex, port.toLong())
            _argIndex = 3
            _stmt.R(_argIndex, host)
            // Column positions are resolved once by name before the loop, and the username and
            // password columns feed the user and pass fields.
            val _cursorIndexOfProtocol: Int = pvi.c(_stmt, "protocol")
            val _cursorIndexOfPort: Int = pvi.c(_stmt, "port")
            val _cursorIndexOfHost: Int = pvi.c(_stmt, "host")
            val _cursorIndexOfRealm: Int = pvi.c(_stmt, "realm")
            val _cursorIndexOfUser: Int = pvi.c(_stmt, "username")
            val _cursorIndexOfPass: Int = pvi.c(_stmt, "password")
            val _result: MutableList<SimpleHtaccessEntity> = ArrayList<SimpleHtaccessEntity>()
            while (_stmt.m2()) {
                val _item: SimpleHtaccessEntity
                val _tmpProtocol: String
                _tmpProtocol = _stmt.L1(_cursorIndexOfProtocol)
                val _tmpPort: Int
                // The port is read as a Long and narrowed with toInt, which mirrors the toLong
                // used when filling the placeholder.
                _tmpPort = _stmt.getLong(_cursorIndexOfPort).toInt()
                val _tmpHost: String
                _tmpHost = _stmt.L1(_cursorIndexOfHost)
                val _tmpRealm: String
                _tmpRealm = _stmt.L1(_cursorIndexOfRealm)
                val _tmpUser: String
                _tmpUser = _stmt.L1(_cursorIndexOfUser)
                val _tmpPass: String
                _tmpPass = _stmt.L1(_cursorIndexOfPass)
                _item = SimpleHtaccessEntity(_tmpProtocol, _tmpPort, _tmpHost, _tmpRealm, _tmpUser, _tmpPass)
                _result.add(_item)
            }
            // With no matching rows, the list is returned empty.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
