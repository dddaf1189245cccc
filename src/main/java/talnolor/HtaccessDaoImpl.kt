/*
 * Stores and reads host credentials in the htaccess table: protocol, port, host, realm, user name
 * and password. Writes go through one insert adapter that replaces any row conflicting on the
 * table's key. Reads bind their arguments to prepared statements and map each row into a
 * SimpleHtaccessEntity by column name. getAll returns a Flow that queries again whenever the table
 * changes, while the lookups and writes run once per suspending call. Every statement is closed in
 * a finally block, so a failing read still releases it.
 */
package talnolor

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.rendavia.mticket.model.manifest.SimpleHtaccessEntity
import kotlinx.coroutines.flow.Flow

class `HtaccessDaoImpl`(
  `__db`: RoomDatabase,
) : HtaccessDao {
  private val `__db`: RoomDatabase

  /**
   * Built once in init and used by insertAll. It binds the six entity fields to the six
   * placeholders in column order.
   */
  private val `__insertionAdapterOfSimpleHtaccessEntity`: EntityInsertAdapter<SimpleHtaccessEntity>
  init {
    this.`__db` = `__db`
    this.`__insertionAdapterOfSimpleHtaccessEntity` = object : EntityInsertAdapter<SimpleHtaccessEntity>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `htaccess` (`protocol`,`port`,`host`,`realm`,`username`,`password`) VALUES (?,?,?,?,?,?)"

      // Parameter indexes are 1-based and must follow the column list in createQuery. The Int port
      // is widened to Long for bindLong.
      override fun bind(statement: SQLiteStatement, entity: SimpleHtaccessEntity) {
        statement.bindText(1, entity.protocol)
        statement.bindLong(2, entity.port.toLong())
        statement.bindText(3, entity.host)
        statement.bindText(4, entity.realm)
        statement.bindText(5, entity.username)
        statement.bindText(6, entity.password)
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so an error partway leaves none of the list written. An
   * empty list writes nothing.
   */
  public override suspend fun insertAll(htaccess: ArrayList<SimpleHtaccessEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfSimpleHtaccessEntity.insert(_connection, htaccess)
  }

  public override fun getAll(): Flow<List<SimpleHtaccessEntity>> {
    // Highest port first. Rows with equal ports come in no fixed order.
    val _sql: String = "SELECT * FROM htaccess order by port DESC"
    // createFlow reruns the block after each change to the listed table, so collectors get a fresh
    // full list after every write. The false means the read runs without a transaction.
    return createFlow(__db, false, arrayOf("htaccess")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name, so they do not depend on the column order of SELECT *. A
        // missing column throws.
        val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
        val _columnIndexOfPort: Int = getColumnIndexOrThrow(_stmt, "port")
        val _columnIndexOfHost: Int = getColumnIndexOrThrow(_stmt, "host")
        val _columnIndexOfRealm: Int = getColumnIndexOrThrow(_stmt, "realm")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _result: MutableList<SimpleHtaccessEntity> = mutableListOf()
        // step() returns false once rows run out. An empty table yields an empty list, not null.
        while (_stmt.step()) {
          val _item: SimpleHtaccessEntity
          val _tmpProtocol: String
          _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
          val _tmpPort: Int
          // Read as Long and narrowed to Int, matching the Int port of the entity.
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
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun loadByKey(
    protocol: String,
    port: Int,
    host: String,
  ): SimpleHtaccessEntity? {
    // All three key parts must match. limit 1 returns at most one row.
    val _sql: String = "select * from htaccess where protocol=? and port=? and host=? limit 1"
    // Runs read-only and outside a transaction, as a single-statement lookup.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, protocol)
        _argIndex = 2
        _stmt.bindLong(_argIndex, port.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, host)
        val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
        val _columnIndexOfPort: Int = getColumnIndexOrThrow(_stmt, "port")
        val _columnIndexOfHost: Int = getColumnIndexOrThrow(_stmt, "host")
        val _columnIndexOfRealm: Int = getColumnIndexOrThrow(_stmt, "realm")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _result: SimpleHtaccessEntity?
        if (_stmt.step()) {
          _result = SimpleHtaccessEntity(_stmt.getText(_columnIndexOfProtocol),_stmt.getLong(_columnIndexOfPort).toInt(),_stmt.getText(_columnIndexOfHost),_stmt.getText(_columnIndexOfRealm),_stmt.getText(_columnIndexOfUsername),_stmt.getText(_columnIndexOfPassword))
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * step() runs the delete once inside a write transaction. Collectors of getAll then receive an
   * empty list.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("delete from htaccess")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun loadByHost(protocol: String, host: String): SimpleHtaccessEntity? {
    // Like loadByKey but without the port. If one protocol and host have rows for several ports,
    // which row returns is not fixed, since the query has no ORDER BY.
    val _sql: String = "select * from htaccess where protocol=? and host=? limit 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, protocol)
        _argIndex = 2
        _stmt.bindText(_argIndex, host)
        val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
        val _columnIndexOfPort: Int = getColumnIndexOrThrow(_stmt, "port")
        val _columnIndexOfHost: Int = getColumnIndexOrThrow(_stmt, "host")
        val _columnIndexOfRealm: Int = getColumnIndexOrThrow(_stmt, "realm")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _result: SimpleHtaccessEntity?
        if (_stmt.step()) {
          _result = SimpleHtaccessEntity(_stmt.getText(_columnIndexOfProtocol),_stmt.getLong(_columnIndexOfPort).toInt(),_stmt.getText(_columnIndexOfHost),_stmt.getText(_columnIndexOfRealm),_stmt.getText(_columnIndexOfUsername),_stmt.getText(_columnIndexOfPassword))
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
