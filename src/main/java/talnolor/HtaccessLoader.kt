/*
 * Acts as a one-argument function whose behaviour depends on kind: kind 0 only casts its argument
 * to Boolean and returns Unit, while any other kind reads every row of the htaccess table through
 * the given SqlConnection into a list of SimpleHtaccessEntity.
 */
package talnolor

import de.rendavia.mticket.model.manifest.SimpleHtaccessEntity

class HtaccessLoader(@JvmField val kind: Int) : UnaryFunction<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // Throws if the argument is not a Boolean; the value itself is never used.
                val it = p0 as Boolean
                return Unit
            }

            else -> {
                val rawDb = p0 as SqlConnection
                val _stmt = rawDb.prepare("SELECT * FROM htaccess")
                val _result: ArrayList<SimpleHtaccessEntity> = arrayListOf<SimpleHtaccessEntity>()
                try {
                    // Column positions are looked up once, before the row loop, and reused for
                    // every row.
                    val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
                    val _columnIndexOfPort: Int = getColumnIndexOrThrow(_stmt, "port")
                    val _columnIndexOfHost: Int = getColumnIndexOrThrow(_stmt, "host")
                    val _columnIndexOfRealm: Int = getColumnIndexOrThrow(_stmt, "realm")
                    val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                    val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
                    while (_stmt.step()) {
                        val _tmpProtocol: String
                        _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
                        val _tmpPort: Int
                        // The port is read as Long and narrowed, so values beyond Int wrap:
                        // 4294967377 becomes 81.
                        _tmpPort = _stmt.getLong(_columnIndexOfPort).toInt()
                        val _tmpHost: String
                        _tmpHost = _stmt.getText(_columnIndexOfHost)
                        val _tmpRealm: String
                        _tmpRealm = _stmt.getText(_columnIndexOfRealm)
                        val _tmpUsername: String
                        _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                        val _tmpPassword: String
                        _tmpPassword = _stmt.getText(_columnIndexOfPassword)
                        _result.add(SimpleHtaccessEntity(_tmpProtocol, _tmpPort, _tmpHost, _tmpRealm, _tmpUsername, _tmpPassword))
                    }
                } finally {
                    // Closing in finally releases the statement even when a lookup or a row read
                    // throws.
                    _stmt.close()
                }
                // An empty table yields an empty list.
                return _result
            }
        }
    }
}
