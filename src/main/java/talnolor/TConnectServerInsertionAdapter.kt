package talnolor

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import de.rendavia.mticket.model.tconnect.TConnectServerEntity

/**
 * Turns a TConnectServerEntity into one row of a 13-column INSERT into tconnect_server. The
 * position of each column name in createQuery must match the index passed to bind, so a column
 * added or moved in one place has to change in the other as well. INSERT OR ABORT makes a row that
 * breaks a constraint, such as a duplicate primary key, fail with a constraint error; the existing
 * row is not replaced.
 */
class TConnectServerInsertionAdapter() : EntityInsertAdapter<TConnectServerEntity>() {
  override fun createQuery(): String = "INSERT OR ABORT INTO `tconnect_server` (`id`,`label`,`authUri`,`doneUri`,`registrationDoneUri`,`requestCodeParam`,`requestErrorParam`,`requestErrorDescriptionParam`,`logoIdentifier`,`personalDataUri`,`personalDataDoneUri`,`personalDataCancelUri`,`hasPKCE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: TConnectServerEntity) {
    // The first four columns are bound as text with no null check, because the entity exposes them
    // as non-null.
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.label)
    statement.bindText(3, entity.authUri)
    statement.bindText(4, entity.doneUri)
    // Each nullable column from index 5 to 12 binds SQL NULL when the value is absent, and its
    // text otherwise.
    val _tmpRegistrationDoneUri: String? = entity.registrationDoneUri
    if (_tmpRegistrationDoneUri == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpRegistrationDoneUri)
    }
    val _tmpRequestCodeParam: String? = entity.requestCodeParam
    if (_tmpRequestCodeParam == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpRequestCodeParam)
    }
    val _tmpRequestErrorParam: String? = entity.requestErrorParam
    if (_tmpRequestErrorParam == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpRequestErrorParam)
    }
    val _tmpRequestErrorDescriptionParam: String? = entity.requestErrorDescriptionParam
    if (_tmpRequestErrorDescriptionParam == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpRequestErrorDescriptionParam)
    }
    val _tmpLogoIdentifier: String? = entity.logoIdentifier
    if (_tmpLogoIdentifier == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpLogoIdentifier)
    }
    val _tmpPersonalDataUri: String? = entity.personalDataUri
    if (_tmpPersonalDataUri == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpPersonalDataUri)
    }
    val _tmpPersonalDataDoneUri: String? = entity.personalDataDoneUri
    if (_tmpPersonalDataDoneUri == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpPersonalDataDoneUri)
    }
    val _tmpPersonalDataCancelUri: String? = entity.personalDataCancelUri
    if (_tmpPersonalDataCancelUri == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpPersonalDataCancelUri)
    }
    // SQLite has no boolean type, so hasPKCE is stored as 1 for true and 0 for false.
    val _tmp: Int = if (entity.hasPKCE) 1 else 0
    statement.bindLong(13, _tmp.toLong())
  }
}
