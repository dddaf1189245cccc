/*
 * Database access for the ticket table: it inserts or replaces a BaseTicketEntity, deletes rows by
 * ticket id, by one purchase id or by a list of purchase ids, and reads a single ticket either
 * once or as a Flow. Writes run through performSuspending on a writable connection inside a
 * transaction, and the one-shot read runs read-only. The observed query reruns whenever Room
 * invalidates the ticket table. SQL parameters are bound from index 1, columns are located by
 * name, and nullable columns are checked with isNull before they are read.
 */
package talnolor

import kotlin.Unit
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.rendavia.mticket.model.ticket.BaseTicketEntity
import kotlinx.coroutines.flow.Flow

public class TicketDaoImpl : TicketDao {
  /**
   * Supplies the connections for every query and the invalidation tracking that observeById relies
   * on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in the constructor and reused for every insert.
   */
  private val __insertAdapterOfBaseTicketEntity: EntityInsertAdapter<BaseTicketEntity>

  public constructor(__db: RoomDatabase) {
    this.__db = __db
    this.__insertAdapterOfBaseTicketEntity = TicketInsertAdapter()
  }

  /**
   * The arguments false, true request a writable connection inside a transaction.
   */
  public override suspend fun insert(ticket: BaseTicketEntity): Unit = performSuspending(__db,
      false, true) { __connection ->
    __insertAdapterOfBaseTicketEntity.insert(__connection, ticket)
  }

  /**
   * Returns nothing, so the number of deleted rows is not reported, unlike deleteByTicketId.
   */
  public override suspend fun deleteAllFor(purchaseId: String): Unit = performSuspending(__db,
      false, true) { __connection ->
    val _sql: String = "DELETE FROM ticket WHERE purchase_id = ?"
    // A fresh statement is prepared on each call, and the id is bound at position 1.
    val _stmt: SQLiteStatement = __connection.prepare(_sql)
    var _argIndex: Int = 1
    _stmt.bindText(_argIndex, purchaseId)
    _stmt.step()
  }

  public override suspend fun deleteByTicketId(ticketId: String): Int =
      performSuspending(__db, false, true) { __connection ->
    val _sql: String = "DELETE FROM ticket WHERE ticket_id = ?"
    val _stmt: SQLiteStatement = __connection.prepare(_sql)
    var _argIndex: Int = 1
    _stmt.bindText(_argIndex, ticketId)
    _stmt.step()
    // Reads the count of rows changed by the statement just stepped on this connection; it is zero
    // if no ticket had that id.
    getTotalChangedRows(__connection)
  }

  public override suspend fun deleteByPurchaseIds(purchaseIds: List<String>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM ticket WHERE purchase_id IN (")
    val _inputSize: Int = purchaseIds.size
    // Writes one placeholder per id, e.g. three ids give IN (?,?,?). An empty list gives IN (),
    // which SQLite accepts and which matches no row, so 0 is returned. The SQL is built before the
    // block, so its placeholder count matches the list at call time.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      var _argIndex: Int = 1
      // Binds each id in list order to positions 1..n, matching the placeholders; duplicate ids
      // just repeat a value.
      for (_item: String in purchaseIds) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
      getTotalChangedRows(__connection)
    }
  }

  public override suspend fun deleteExcept(purchaseIds: ArrayList<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM ticket WHERE purchase_id NOT IN (")
    val _inputSize: Int = purchaseIds.size
    // An empty list gives NOT IN (), which SQLite treats as true for every row, so all tickets are
    // deleted.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { __connection ->
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      var _argIndex: Int = 1
      for (_item: String in purchaseIds) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    }
  }

  public override fun observeById(ticketId: String): Flow<BaseTicketEntity?> {
    val _sql: String = "SELECT * FROM ticket WHERE ticket_id = ? LIMIT 1"
    // Room reruns this block and emits a new value whenever the ticket table is invalidated, e.g.
    // after the insert or any delete here. The first false means the query runs outside a
    // transaction.
    return createFlow(__db, false, arrayOf("ticket"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ticketId)
      // Column positions are looked up by name, so the column order of SELECT * doesn't matter; a
      // missing column throws.
      val _columnIndexOfTicketId: Int = getColumnIndexOrThrow(_stmt, "ticket_id")
      val _columnIndexOfPurchaseId: Int = getColumnIndexOrThrow(_stmt, "purchase_id")
      val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
      val _columnIndexOfMetaSignature: Int = getColumnIndexOrThrow(_stmt, "meta_signature")
      val _columnIndexOfTemplate: Int = getColumnIndexOrThrow(_stmt, "template")
      val _columnIndexOfTemplateSignature: Int = getColumnIndexOrThrow(_stmt, "template_signature")
      val _columnIndexOfCertificate: Int = getColumnIndexOrThrow(_stmt, "certificate")
      val _columnIndexOfAztecContent: Int = getColumnIndexOrThrow(_stmt, "aztec_content")
      val _result: BaseTicketEntity?
      if (_stmt.step()) {
        val _tmpTicketId: String
        // ticket_id, purchase_id and meta are read with getText directly, whereas the five later
        // columns go through isNull first.
        _tmpTicketId = _stmt.getText(_columnIndexOfTicketId)
        val _tmpPurchaseId: String
        _tmpPurchaseId = _stmt.getText(_columnIndexOfPurchaseId)
        val _tmpMeta: String
        _tmpMeta = _stmt.getText(_columnIndexOfMeta)
        val _tmpMetaSignature: String?
        if (_stmt.isNull(_columnIndexOfMetaSignature)) {
          _tmpMetaSignature = null
        } else {
          _tmpMetaSignature = _stmt.getText(_columnIndexOfMetaSignature)
        }
        val _tmpTemplate: String?
        if (_stmt.isNull(_columnIndexOfTemplate)) {
          _tmpTemplate = null
        } else {
          _tmpTemplate = _stmt.getText(_columnIndexOfTemplate)
        }
        val _tmpTemplateSignature: String?
        if (_stmt.isNull(_columnIndexOfTemplateSignature)) {
          _tmpTemplateSignature = null
        } else {
          _tmpTemplateSignature = _stmt.getText(_columnIndexOfTemplateSignature)
        }
        val _tmpCertificate: String?
        if (_stmt.isNull(_columnIndexOfCertificate)) {
          _tmpCertificate = null
        } else {
          _tmpCertificate = _stmt.getText(_columnIndexOfCertificate)
        }
        val _tmpAztecContent: String?
        if (_stmt.isNull(_columnIndexOfAztecContent)) {
          _tmpAztecContent = null
        } else {
          _tmpAztecContent = _stmt.getText(_columnIndexOfAztecContent)
        }
        // Arguments follow the constructor's order. The same mapping is repeated in
        // getByPurchaseId, so a column change must be made in both.
        _result =
            BaseTicketEntity(_tmpTicketId,_tmpPurchaseId,_tmpMeta,_tmpMetaSignature,_tmpTemplate,_tmpTemplateSignature,_tmpCertificate,_tmpAztecContent)
      } else {
        _result = null
      }
      _result
    })
  }

  public override suspend fun getByPurchaseId(purchaseId: String): BaseTicketEntity? {
    // If several tickets share the purchase id, only the row SQLite returns first is mapped, since
    // there is no ORDER BY.
    val _sql: String = "SELECT * FROM ticket WHERE purchase_id = ? LIMIT 1"
    // true, false: a read-only connection without a transaction, for a single read rather than a
    // Flow.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, purchaseId)
      val _columnIndexOfTicketId: Int = getColumnIndexOrThrow(_stmt, "ticket_id")
      val _columnIndexOfPurchaseId: Int = getColumnIndexOrThrow(_stmt, "purchase_id")
      val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
      val _columnIndexOfMetaSignature: Int = getColumnIndexOrThrow(_stmt, "meta_signature")
      val _columnIndexOfTemplate: Int = getColumnIndexOrThrow(_stmt, "template")
      val _columnIndexOfTemplateSignature: Int = getColumnIndexOrThrow(_stmt, "template_signature")
      val _columnIndexOfCertificate: Int = getColumnIndexOrThrow(_stmt, "certificate")
      val _columnIndexOfAztecContent: Int = getColumnIndexOrThrow(_stmt, "aztec_content")
      val _result: BaseTicketEntity?
      if (_stmt.step()) {
        val _tmpTicketId: String
        _tmpTicketId = _stmt.getText(_columnIndexOfTicketId)
        val _tmpPurchaseId: String
        _tmpPurchaseId = _stmt.getText(_columnIndexOfPurchaseId)
        val _tmpMeta: String
        _tmpMeta = _stmt.getText(_columnIndexOfMeta)
        val _tmpMetaSignature: String?
        if (_stmt.isNull(_columnIndexOfMetaSignature)) {
          _tmpMetaSignature = null
        } else {
          _tmpMetaSignature = _stmt.getText(_columnIndexOfMetaSignature)
        }
        val _tmpTemplate: String?
        if (_stmt.isNull(_columnIndexOfTemplate)) {
          _tmpTemplate = null
        } else {
          _tmpTemplate = _stmt.getText(_columnIndexOfTemplate)
        }
        val _tmpTemplateSignature: String?
        if (_stmt.isNull(_columnIndexOfTemplateSignature)) {
          _tmpTemplateSignature = null
        } else {
          _tmpTemplateSignature = _stmt.getText(_columnIndexOfTemplateSignature)
        }
        val _tmpCertificate: String?
        if (_stmt.isNull(_columnIndexOfCertificate)) {
          _tmpCertificate = null
        } else {
          _tmpCertificate = _stmt.getText(_columnIndexOfCertificate)
        }
        val _tmpAztecContent: String?
        if (_stmt.isNull(_columnIndexOfAztecContent)) {
          _tmpAztecContent = null
        } else {
          _tmpAztecContent = _stmt.getText(_columnIndexOfAztecContent)
        }
        _result =
            BaseTicketEntity(_tmpTicketId,_tmpPurchaseId,_tmpMeta,_tmpMetaSignature,_tmpTemplate,_tmpTemplateSignature,_tmpCertificate,_tmpAztecContent)
      } else {
        _result = null
      }
      _result
    }
  }

  private class TicketInsertAdapter : EntityInsertAdapter<BaseTicketEntity>() {
    /**
     * OR REPLACE makes an insert that violates a unique or primary key constraint replace the
     * existing row instead of failing.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ticket` (`ticket_id`,`purchase_id`,`meta`,`meta_signature`,`template`,`template_signature`,`certificate`,`aztec_content`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: BaseTicketEntity) {
      // Positions 1 to 8 follow the column list in createQuery; nullable fields bind SQL NULL when
      // absent.
      statement.bindText(1, entity.getTicketId())
      statement.bindText(2, entity.getPurchaseId())
      statement.bindText(3, entity.getMeta())
      val _tmpMetaSignature: String? = entity.getMetaSignature()
      if (_tmpMetaSignature == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpMetaSignature)
      }
      val _tmpTemplate: String? = entity.getTemplate()
      if (_tmpTemplate == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpTemplate)
      }
      val _tmpTemplateSignature: String? = entity.getTemplateSignature()
      if (_tmpTemplateSignature == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpTemplateSignature)
      }
      val _tmpCertificate: String? = entity.getCertificate()
      if (_tmpCertificate == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpCertificate)
      }
      val _tmpAztecContent: String? = entity.getAztecContent()
      if (_tmpAztecContent == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpAztecContent)
      }
    }
  }
}
