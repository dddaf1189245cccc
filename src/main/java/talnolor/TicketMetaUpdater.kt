/*
 * Runs a batched UPDATE of ticket_meta rows on one connection. Each non-null item is bound through
 * the DAO's update adapter, and the changed rows are summed.
 */
package talnolor

import androidx.room.util.getTotalChangedRows

import androidx.sqlite.SQLiteConnection

class TicketMetaUpdater(
  val owner: TicketMetaDao,
  val items: ArrayList<Any?>,
) : UnaryFunction<SQLiteConnection, Int> {

  @Override
  override fun invoke(_connection: SQLiteConnection): Int {
    val _adapter = owner.__updateAdapterOfTicketMeta
    // With UPDATE OR ABORT, a constraint failure ends the statement with an error instead of
    // skipping the row.
    val _st = _connection.prepare(
      "UPDATE OR ABORT `ticket_meta` SET `meta_id` = ?,`purchase_id` = ?,`title` = ?,`description` = ?,`anonymous` = ?,`customer_code` = ?,`validity_begin` = ?,`validity_end` = ?,`display_validity_end` = ?,`display_ticket_template_end` = ?,`valid_date_time` = ?,`purchase_timestamp` = ?,`distribution_method` = ?,`next_actions` = ?,`price` = ?,`vat` = ?,`currency` = ?,`device_identifier` = ?,`activation` = ?,`return_trip_validity_begin` = ?,`return_trip_validity_end` = ?,`has_template` = ?,`loading` = ?,`download_error` = ?,`ticket_security_enabled` = ?,`ticket_security_fallback` = ? WHERE `meta_id` = ?",
    )
    // use closes the statement after the loop, including when an exception is thrown.
    _st.use {
      var _result = 0
      for (_item in items) {
        if (_item != null) {
          _adapter.bind(_st, _item)
          _st.step()
          // reset lets the single prepared statement be bound again for the next item. Null items
          // are skipped and add nothing.
          _st.reset()
          // The changed-row count after each step is added to the total. For example, three
          // matched items give 3.
          _result += getTotalChangedRows(_connection)
        }
      }
      return _result
    }
  }
}
